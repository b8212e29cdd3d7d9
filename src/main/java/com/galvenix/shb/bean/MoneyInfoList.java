/*
 * Paged list of income and spending rows. Each MoneyInfo has a name, time, amount and type. page
 * holds the paging data as an MPage.
 */
package com.galvenix.shb.bean;

import com.galvenix.shb.redesign.base.model.MPage;

import java.util.List;

/**
 * 收支明细（分页）
 */
public class MoneyInfoList extends Return {
    private List<MoneyInfo> data;
    private MPage page;

    public List<MoneyInfo> getData() {
        return data;
    }

    public MPage getPage() {
        return page;
    }

    public static class MoneyInfo {
        private String name;
        private String createTime;
        /**
         * The amount is kept as a String, so parse it before any arithmetic.
         */
        private String money;
        private int type;// 1 收入

        public String getName() {
            return name;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getType() {
            return type;
        }

        public String getMoney() {
            return money;
        }
    }
}
