/*
 * Holds the payment order created by a recharge: the account id and the amount to pay.
 */
package com.galvenix.shb.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 充值生成的支付单，DataEntity 经 extra "data" 交给余额充值支付页
 */
public class RechargeInfo extends Return {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    /**
     * Serializable so it can be put into an Intent extra; payMoney is BigDecimal to keep the
     * amount exact.
     */
    public static class DataEntity implements Serializable {
        private long accountId;
        private BigDecimal payMoney;

        public long getAccountId() {
            return accountId;
        }

        public BigDecimal getPayMoney() {
            return payMoney;
        }
    }
}
