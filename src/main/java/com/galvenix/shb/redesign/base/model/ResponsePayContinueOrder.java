/*
 * Wraps a continue-payment reply whose payload is the nested MContinueOrderData, holding an
 * account id, two money amounts as strings and an int finish flag.
 */
package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseModel;
import com.galvenix.common.common_model.BaseResponse;

public class ResponsePayContinueOrder extends BaseResponse<ResponsePayContinueOrder.MContinueOrderData> {


    /**
     * Its four fields match MOrderData by name and type, but the two classes share no type, so
     * neither can stand in for the other and a change to one does not carry over.
     */
    public static class MContinueOrderData extends BaseModel {
        private String otherMoney;
        private int isFinish;
        private String innerMoney;
        private String accountId;

        public String getOtherMoney() {
            return otherMoney;
        }

        public void setOtherMoney(String otherMoney) {
            this.otherMoney = otherMoney;
        }

        public int getIsFinish() {
            return isFinish;
        }

        public void setIsFinish(int isFinish) {
            this.isFinish = isFinish;
        }

        public String getInnerMoney() {
            return innerMoney;
        }

        public void setInnerMoney(String innerMoney) {
            this.innerMoney = innerMoney;
        }

        public String getAccountId() {
            return accountId;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }
    }
}
