/*
 * Bank card list reply. Its data is a list of BankBean, each a saved card with its holder name,
 * card number, bank, branch, city and icon. BankBean is Serializable so a chosen card can travel
 * as an Intent extra.
 */
package com.galvenix.shb.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 银行卡列表；BankBean 经 extra "bankBean" 从银行卡列表返回
 */
public class BankList extends Return {
    private List<BankBean> data;

    public List<BankBean> getData() {
        return data;
    }

    /**
     * Has no setters, so values come only from deserialization.
     */
    public static class BankBean implements Serializable {
        private long id;
        private long bankSupportId;
        /**
         * Kept as a raw int: callers compare getIsDefault() with 1 themselves, and a missing value
         * reads as 0.
         */
        private int isDefault;// 1 默认
        private String icon;
        private String cardName;
        private String bankCard;
        private String bankNumber;
        private String bankBranch;
        private String bankName;
        private String bankCity;

        public long getId() {
            return id;
        }

        public String getIcon() {
            return icon;
        }

        public String getCardName() {
            return cardName;
        }

        public String getBankCard() {
            return bankCard;
        }

        public String getBankBranch() {
            return bankBranch;
        }

        public String getBankName() {
            return bankName;
        }

        public String getBankNumber() {
            return bankNumber;
        }

        public String getBankCity() {
            return bankCity;
        }

        public long getBankSupportId() {
            return bankSupportId;
        }

        public int getIsDefault() {
            return isDefault;
        }
    }
}
