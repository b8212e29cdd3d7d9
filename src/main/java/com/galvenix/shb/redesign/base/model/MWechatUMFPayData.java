/*
 * Model for order parameters of a WeChat payment made through UMF, read through getters only.
 */
package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseModel;

/**
 * 联动UMF微信支付的下单参数
 */
public class MWechatUMFPayData extends BaseModel {
    /**
     * The amount is text, passed on as given rather than parsed.
     */
    private String amount;
    private String merId;
    private String merCustId;
    private String payTradeNo;
    /**
     * Signature over the other parameters, passed to the payment call unchanged; changing any
     * field breaks it.
     */
    private String sign;

    public String getAmount() {
        return amount;
    }

    public String getMerId() {
        return merId;
    }

    public String getMerCustId() {
        return merCustId;
    }

    public String getPayTradeNo() {
        return payTradeNo;
    }

    public String getSign() {
        return sign;
    }
}
