/*
 * Wraps one MWechatNativePayData in a field named data, null until setData stores the given
 * reference.
 */
package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseModel;

public class MWechatNativeDataDetail extends BaseModel {

    private MWechatNativePayData data;

    public MWechatNativePayData getData() {
        return data;
    }

    public void setData(MWechatNativePayData data) {
        this.data = data;
    }
}
