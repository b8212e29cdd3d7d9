/*
 * List of banks a card can be added under. Each BankType is a Serializable id, name and icon, so a
 * chosen one can be returned in an Intent.
 */
package com.galvenix.shb.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 可选银行；BankType 经 extra "bankType" 返回添加银行卡页
 */
public class BankTypeList extends Return {
    private List<BankType> data;

    public List<BankType> getData() {
        return data;
    }

    public static class BankType implements Serializable {
        private long id;
        private String bankName;
        private String icon;

        public long getId() {
            return id;
        }

        public String getBankName() {
            return bankName;
        }

        public String getIcon() {
            return icon;
        }
    }
}
