/*
 * Holds one coupon list response: a code and message, plus a data block with paging numbers,
 * usable and unusable counts and a list of coupon entries. Every method only stores or returns one
 * field, with no checks or conversions. The outer class extends BaseModel, while the nested
 * classes extend nothing and do not implement Serializable.
 */
package com.galvenix.shb.redesign.bean;

import com.galvenix.common.common_model.BaseModel;

import java.util.List;

public class MineCouponsListBean extends BaseModel {

    /**
     * code and msg are Strings that are null until set; code must be compared with equals, and
     * putting the constant first, as in someValue.equals(getCode()), gives false rather than
     * throwing while it is null.
     */
    private String code;
    /**
     * Null until set; a chain such as getData().getData() throws a NullPointerException if either
     * level is still missing.
     */
    private DataBeanX data;
    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Holds its own field also named data, so reaching the coupon entries takes
     * response.getData().getData().
     */
    public static class DataBeanX {

        private PageBean page;
        /**
         * Both counts are ints stored as given, and nothing ties them to the size of the data
         * list: counts of 5 and 3 next to a list of 2 entries are kept exactly like that.
         */
        private int unUsableCounts;
        private int usableCounts;
        private List<DataBean> data;

        public PageBean getPage() {
            return page;
        }

        public void setPage(PageBean page) {
            this.page = page;
        }

        public int getUnUsableCounts() {
            return unUsableCounts;
        }

        public void setUnUsableCounts(int unUsableCounts) {
            this.unUsableCounts = unUsableCounts;
        }

        public int getUsableCounts() {
            return usableCounts;
        }

        public void setUsableCounts(int usableCounts) {
            this.usableCounts = usableCounts;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * Four independent ints with no rule between them; setters accept any value, so a curPage
         * of 3 with a maxPage of 2 is stored as is.
         */
        public static class PageBean {

            private int curPage;
            private int maxPage;
            private int pageCount;
            private int totalRecord;

            public int getCurPage() {
                return curPage;
            }

            public void setCurPage(int curPage) {
                this.curPage = curPage;
            }

            public int getMaxPage() {
                return maxPage;
            }

            public void setMaxPage(int maxPage) {
                this.maxPage = maxPage;
            }

            public int getPageCount() {
                return pageCount;
            }

            public void setPageCount(int pageCount) {
                this.pageCount = pageCount;
            }

            public int getTotalRecord() {
                return totalRecord;
            }

            public void setTotalRecord(int totalRecord) {
                this.totalRecord = totalRecord;
            }
        }

        /**
         * One coupon entry. Only ID, ISPRODSERVE and ROW_ID are numeric; times, value and status
         * are Strings, so any arithmetic or time comparison needs parsing by the reader.
         */
        public static class DataBean {

            private String AREA_CODE;
            private String BEGIN_TIME;
            private String CATEGORY;
            private String CITY;
            private String END_TIME;
            /**
             * A primitive long, unlike the boxed Long IDs in HomeBean, so an unset ID reads as 0
             * and cannot be told apart from a real 0.
             */
            private long ID;
            /**
             * Same name as the field in HomeBean.ContentList but a separate field on a separate
             * class; an unset value reads as 0.
             */
            private int ISPRODSERVE;
            private String REDUCTION_TERMS;
            private int ROW_ID;
            /**
             * Status is kept as a String, so checks on it need equals and must allow for null.
             */
            private String TICKETSTATUS;
            private String TICKET_BATCH_NUMB;
            private String TICKET_NAME;
            private String TICKET_NUMB;
            private String TICKET_VALUE;

            public String getCATEGORY() {
                return CATEGORY;
            }

            public void setCATEGORY(String CATEGORY) {
                this.CATEGORY = CATEGORY;
            }

            public String getAREA_CODE() {
                return AREA_CODE;
            }

            public void setAREA_CODE(String AREA_CODE) {
                this.AREA_CODE = AREA_CODE;
            }

            public String getBEGIN_TIME() {
                return BEGIN_TIME;
            }

            public void setBEGIN_TIME(String BEGIN_TIME) {
                this.BEGIN_TIME = BEGIN_TIME;
            }

            public String getCITY() {
                return CITY;
            }

            public void setCITY(String CITY) {
                this.CITY = CITY;
            }

            public String getEND_TIME() {
                return END_TIME;
            }

            public void setEND_TIME(String END_TIME) {
                this.END_TIME = END_TIME;
            }

            public long getID() {
                return ID;
            }

            public void setID(long ID) {
                this.ID = ID;
            }

            public int getISPRODSERVE() {
                return ISPRODSERVE;
            }

            public void setISPRODSERVE(int ISPRODSERVE) {
                this.ISPRODSERVE = ISPRODSERVE;
            }

            public String getREDUCTION_TERMS() {
                return REDUCTION_TERMS;
            }

            public void setREDUCTION_TERMS(String REDUCTION_TERMS) {
                this.REDUCTION_TERMS = REDUCTION_TERMS;
            }

            public int getROW_ID() {
                return ROW_ID;
            }

            public void setROW_ID(int ROW_ID) {
                this.ROW_ID = ROW_ID;
            }

            public String getTICKETSTATUS() {
                return TICKETSTATUS;
            }

            public void setTICKETSTATUS(String TICKETSTATUS) {
                this.TICKETSTATUS = TICKETSTATUS;
            }

            public String getTICKET_BATCH_NUMB() {
                return TICKET_BATCH_NUMB;
            }

            public void setTICKET_BATCH_NUMB(String TICKET_BATCH_NUMB) {
                this.TICKET_BATCH_NUMB = TICKET_BATCH_NUMB;
            }

            public String getTICKET_NAME() {
                return TICKET_NAME;
            }

            public void setTICKET_NAME(String TICKET_NAME) {
                this.TICKET_NAME = TICKET_NAME;
            }

            public String getTICKET_NUMB() {
                return TICKET_NUMB;
            }

            public void setTICKET_NUMB(String TICKET_NUMB) {
                this.TICKET_NUMB = TICKET_NUMB;
            }

            public String getTICKET_VALUE() {
                return TICKET_VALUE;
            }

            public void setTICKET_VALUE(String TICKET_VALUE) {
                this.TICKET_VALUE = TICKET_VALUE;
            }
        }
    }
}
