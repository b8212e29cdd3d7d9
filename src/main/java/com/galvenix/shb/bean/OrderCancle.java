/*
 * Reply with two lists of label/value rows, one for the order and one for the payment, plus a
 * cardExist flag and a remark.
 */
package com.galvenix.shb.bean;

import java.util.List;

/**
 * 取消订单前的订单与支付信息 (loadOrderPayInfo)
 */
public class OrderCancle extends Return {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<NameValueBean> orderInfo;
        private List<NameValueBean> payInfo;
        /**
         * Primitive boolean, so a missing value reads as false.
         */
        private boolean cardExist;
        private String remark;

        public List<NameValueBean> getOrderInfo() {
            return orderInfo;
        }

        public List<NameValueBean> getPayInfo() {
            return payInfo;
        }

        public boolean isCardExist() {
            return cardExist;
        }

        public String getRemark() {
            return remark;
        }
    }
}
