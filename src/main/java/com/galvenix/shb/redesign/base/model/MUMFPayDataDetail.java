/*
 * Wraps one MWechatUMFPayData in a field named data, null until setData stores the given
 * reference.
 */
package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseModel;

public class MUMFPayDataDetail extends BaseModel {

    private MWechatUMFPayData data;

    public MWechatUMFPayData getData() {
        return data;
    }

    public void setData(MWechatUMFPayData data) {
        this.data = data;
    }
}
