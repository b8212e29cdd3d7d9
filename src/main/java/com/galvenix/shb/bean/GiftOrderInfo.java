/*
 * The outer class only groups GiftOrder, which carries the order total, amount and account id and
 * is Serializable.
 */
package com.galvenix.shb.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 购买家政卡生成的订单，GiftOrder 经 extra "order" 交给支付页
 */
public class GiftOrderInfo {

    public static class GiftOrder implements Serializable {
        /**
         * BigDecimal is Serializable, so default serialization covers every field.
         */
        private BigDecimal totalMoney;
        private int amount;
        private long accountId;

        public BigDecimal getTotalMoney() {
            return totalMoney;
        }

        public int getAmount() {
            return amount;
        }

        public long getAccountId() {
            return accountId;
        }
    }
}
