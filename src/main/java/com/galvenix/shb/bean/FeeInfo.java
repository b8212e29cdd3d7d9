/*
 * Wraps fee details in a Return-derived response; the nested FeeInfoEntity keeps a callback
 * string, an amount and a fee id, all as Strings, so the amount is never parsed or checked here.
 */
package com.galvenix.shb.bean;

public class FeeInfo extends Return {
    private FeeInfo.FeeInfoEntity data;

    public FeeInfo.FeeInfoEntity getData() {
        return data;
    }

    public void setData(FeeInfo.FeeInfoEntity data) {
        this.data = data;
    }

    public static class FeeInfoEntity {
        private String callBack;
        /**
         * Unlike the BigDecimal amounts elsewhere, this is kept as text; parse it before
         * arithmetic.
         */
        private String payMoney;
        private String payFeeId;

        public String getCallBack() {
            return callBack;
        }

        public void setCallBack(String callBack) {
            this.callBack = callBack;
        }

        public String getPayMoney() {
            return payMoney;
        }

        public void setPayMoney(String payMoney) {
            this.payMoney = payMoney;
        }

        public String getPayFeeId() {
            return payFeeId;
        }

        public void setPayFeeId(String payFeeId) {
            this.payFeeId = payFeeId;
        }
    }

}
