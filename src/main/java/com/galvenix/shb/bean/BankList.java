package com.galvenix.shb.bean;

import java.io.Serializable;

/**
 * 银行卡；BankBean 经 extra "bankBean" 从银行卡列表返回
 */
public class BankList extends Return {

    public static class BankBean implements Serializable {
        private long id;
        private String icon, cardName, bankCard, bankBranch, bankName;

        public long getId() { return id; }
        public String getIcon() { return icon; }
        public String getCardName() { return cardName; }
        public String getBankCard() { return bankCard; }
        public String getBankBranch() { return bankBranch; }
        public String getBankName() { return bankName; }
    }
}
