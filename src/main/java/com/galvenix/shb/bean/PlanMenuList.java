/*
 * Holds one page of plan packages. Each DataBean item keeps the fields parsed from the response
 * plus three fields the screen fills in locally: the chosen delivery date, the chosen weekday and
 * a selected flag. PageBean tells the caller which page this is and how many pages exist, so it
 * can decide whether to request another. DataBean is Serializable so a chosen package can travel
 * in a Bundle or Intent.
 */
package com.galvenix.shb.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 方案套餐列表（分页）
 */
public class PlanMenuList extends Return {
    private PageBean page;
    private List<DataBean> data;

    public PageBean getPage() {
        return page;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Paging state for this response; curPage and maxPage are read-only, and an int missing from
     * the JSON reads 0.
     */
    public static class PageBean {
        private int curPage;
        private int maxPage;

        public int getCurPage() {
            return curPage;
        }

        public int getMaxPage() {
            return maxPage;
        }
    }

    /**
     * One package in the list; only time, week and check have setters, so every other field comes
     * from parsing alone.
     */
    public static class DataBean implements Serializable {
        private String combosName;
        private String frequencyName;
        private String unit;
        private String timeName;
        private String time;//所选配送日期（本地）
        private String week;//所选星期（本地）
        private String spec;
        private String pic;
        private int qtyOnce;
        private int qty;
        private int isProdServe;
        /**
         * BigDecimal keeps the total and market prices exact for display and arithmetic, without
         * float rounding.
         */
        private BigDecimal totalPrice;
        private BigDecimal market_price;
        private boolean check;//是否选中（本地）

        public String getCombosName() {
            return combosName;
        }

        public String getFrequencyName() {
            return frequencyName;
        }

        public String getUnit() {
            return unit;
        }

        public String getTimeName() {
            return timeName;
        }

        public String getTime() {
            return time;
        }

        /**
         * Written by the selection screen after the user picks a date; the response does not fill
         * it.
         */
        public void setTime(String time) {
            this.time = time;
        }

        public String getWeek() {
            return week;
        }

        public void setWeek(String week) {
            this.week = week;
        }

        public String getSpec() {
            return spec;
        }

        public String getPic() {
            return pic;
        }

        public int getQtyOnce() {
            return qtyOnce;
        }

        public int getQty() {
            return qty;
        }

        public int getIsProdServe() {
            return isProdServe;
        }

        public BigDecimal getTotalPrice() {
            return totalPrice;
        }

        public BigDecimal getMarket_price() {
            return market_price;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
