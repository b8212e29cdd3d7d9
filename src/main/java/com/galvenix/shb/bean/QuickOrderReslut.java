/*
 * Returns the orderId from a quick order inside data, next to the inherited code and msg.
 */
package com.galvenix.shb.bean;

/**
 * 快速下单结果（订单号）
 */
public class QuickOrderReslut extends Return {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String orderId;

        public String getOrderId() {
            return orderId;
        }
    }
}
