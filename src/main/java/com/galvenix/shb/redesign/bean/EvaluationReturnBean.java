/*
 * Evaluation data of an order, holding a star-rating flag and the list of people to rate;
 * Serializable so it can travel inside an order model.
 */
package com.galvenix.shb.redesign.bean;

import com.galvenix.shb.redesign.base.model.orderDetail.MOrderItemVoData;

import java.io.Serializable;
import java.util.List;

/**
 * 订单的评价信息：isStar 为 true 时可评星，personList 为被评价的服务人员
 */
public class EvaluationReturnBean implements Serializable {
    private boolean isStar;
    private List<MOrderItemVoData> personList;

    /**
     * The accessor name repeats the is prefix of the field isStar.
     */
    public boolean isIsStar() {
        return isStar;
    }

    /**
     * People to rate; may be null when there are none.
     */
    public List<MOrderItemVoData> getPersonList() {
        return personList;
    }
}
