/*
 * Carries an order reply as a BaseResponse whose payload is the nested MOrderData, a mutable bean
 * with account and order ids, three money amounts, a pay flag and a finish flag.
 * ResponseFaSubmitOrder binds BaseResponse to this same MOrderData, so a field change here reaches
 * both reply types.
 */
package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseModel;
import com.galvenix.common.common_model.BaseResponse;

public class ResponseOrderID extends BaseResponse<ResponseOrderID.MOrderData> {
    public static class MOrderData extends BaseModel {
        private String accountId;
        private String otherMoney;
        private String innerMoney;
        /**
         * All three money amounts are kept as strings, and nothing here parses or checks them, so
         * any arithmetic is left to callers.
         */
        private String uiComputingMoney;
        private String isPay;
        private String orderId;
        /**
         * isFinish is a primitive int, so it reads 0 until set, while every String field here
         * reads null.
         */
        private int isFinish;

        public String getAccountId() {
            return accountId;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public String getOtherMoney() {
            return otherMoney;
        }

        public void setOtherMoney(String otherMoney) {
            this.otherMoney = otherMoney;
        }

        public String getInnerMoney() {
            return innerMoney;
        }

        public void setInnerMoney(String innerMoney) {
            this.innerMoney = innerMoney;
        }

        public int getIsFinish() {
            return isFinish;
        }

        public void setIsFinish(int isFinish) {
            this.isFinish = isFinish;
        }

        public String getUiComputingMoney() {
            return uiComputingMoney;
        }

        public void setUiComputingMoney(String uiComputingMoney) {
            this.uiComputingMoney = uiComputingMoney;
        }

        public String getIsPay() {
            return isPay;
        }

        public void setIsPay(String isPay) {
            this.isPay = isPay;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }
    }
}
