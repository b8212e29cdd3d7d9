/*
 * Types a BaseResponse with DataEntity, a BaseModel subclass holding an account id and a
 * BigDecimal payment amount, both only stored.
 */
package com.galvenix.shb.bean;

import com.galvenix.common.common_model.BaseModel;
import com.galvenix.common.common_model.BaseResponse;

import java.math.BigDecimal;

public class ResponseVipOrderId extends BaseResponse<ResponseVipOrderId.DataEntity> {

    public static class DataEntity extends BaseModel {

        private long accountId;
        /**
         * BigDecimal keeps the amount exact; compare with compareTo, since equals treats 5.0 and
         * 5.00 as different.
         */
        private BigDecimal payMoney;

        public long getAccountId() {
            return accountId;
        }

        public void setAccountId(long accountId) {
            this.accountId = accountId;
        }

        public BigDecimal getPayMoney() {
            return payMoney;
        }

        public void setPayMoney(BigDecimal payMoney) {
            this.payMoney = payMoney;
        }

    }
}
