/*
 * key and value are both strings with setters, so the amount must be parsed before it is used as a
 * number.
 */
package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseModel;

/**
 * 选中的优惠券/卡：id 区分种类，key 为券号或卡号，value 为金额
 */
public class MCouponCardData extends BaseModel {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
