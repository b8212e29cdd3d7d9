/*
 * Holds the list of recharge cards shown on the my page; the list is whatever was set, and null
 * until then.
 */
package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseModel;

import java.util.List;

/**
 * @ClassName MCardDataList
 * @Description 我的主页 充值卡、具体信息
 */

public class MCardDataList extends BaseModel {
    private List<MCardData> list;

    public List<MCardData> getList() {
        return list;
    }

    public void setList(List<MCardData> list) {
        this.list = list;
    }
}
