/*
 * Model that holds an MWechatPayData in its data field, reached from MLinkeAgeData through
 * linkage.
 */
package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseModel;

public class MPayDataDetail extends BaseModel {
    private MWechatPayData data;

    public MWechatPayData getData() {
        return data;
    }

    public void setData(MWechatPayData data) {
        this.data = data;
    }
}
