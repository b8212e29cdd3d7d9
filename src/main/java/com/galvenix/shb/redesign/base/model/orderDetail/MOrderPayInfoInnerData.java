/*
 * Model for one payment record line, with a label, amount text and a remark.
 */
package com.galvenix.shb.redesign.base.model.orderDetail;

import com.galvenix.common.common_model.BaseModel;

/**
 * 一条已付/支付记录: 名称, 金额文字和备注.
 */
public class MOrderPayInfoInnerData extends BaseModel {

    private String name;
    /**
     * The amount is text and may carry formatting, so parse it before doing any arithmetic.
     */
    private String value;
    private String remark;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getRemark() {
        return remark;
    }
}
