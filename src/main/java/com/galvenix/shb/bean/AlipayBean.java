/*
 * Alipay order reply extending Return; its data is a single string, not an object.
 */
package com.galvenix.shb.bean;

/**
 * 支付宝下单结果，data 为签名后的订单串
 */
public class AlipayBean extends Return {
    private String data;

    public String getData() {
        return data;
    }
}
