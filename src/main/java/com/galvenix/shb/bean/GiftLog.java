/*
 * Reply listing housekeeping-card purchases. data is the list itself, with no page object. Each
 * entry carries the card number, buy time, phone, remark, category range and card value.
 */
package com.galvenix.shb.bean;

import java.math.BigDecimal;
import java.util.List;

/**
 * 家政卡购买记录（已绑定 / 未绑定）
 */
public class GiftLog extends Return {
    private List<GiftLogBean> data;

    public List<GiftLogBean> getData() {
        return data;
    }

    public static class GiftLogBean {
        /**
         * Primitive long, so it is 0 if absent.
         */
        private long id;
        private String cardNum;
        private String buyTime;
        private String clientPhone;
        private String remark;
        private String categoryRange;
        /**
         * BigDecimal keeps the card value exact. Compare amounts with compareTo, because equals
         * also compares scale (for example 1.0 and 1.00 are not equal under equals).
         */
        private BigDecimal cardVoucherMoney;

        public long getId() {
            return id;
        }

        public String getCardNum() {
            return cardNum;
        }

        public String getBuyTime() {
            return buyTime;
        }

        public String getClientPhone() {
            return clientPhone;
        }

        public String getRemark() {
            return remark;
        }

        public String getCategoryRange() {
            return categoryRange;
        }

        public BigDecimal getCardVoucherMoney() {
            return cardVoucherMoney;
        }
    }
}
