/*
 * Holds the order evaluation list reply: a DataBean with the appraisals, a person list and four
 * flags, and a PageBean with the paging position. The outer class extends Return and adds only
 * these two parts, each reachable through one getter. Every class here declares getters and no
 * setters, so other code can only read the values.
 */
package com.galvenix.shb.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单评价列表 (queryOrderPerson)
 */
public class CommentBean extends Return {
    /**
     * Starts as null, so check getData() before reading appraise or personList.
     */
    private DataBean data;
    private PageBean page;

    public DataBean getData() {
        return data;
    }

    public PageBean getPage() {
        return page;
    }

    /**
     * Paging position of this reply. curPage and maxPage are primitive ints, so an absent value
     * reads as 0, not null.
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

    public static class DataBean {
        private ArrayList<AppraiseBean> appraise;
        private List<PersonListBean> personList;
        /**
         * after and before are boxed Boolean, so each has three states: true, false or null when
         * not given. Unboxing a null one throws NullPointerException.
         */
        private Boolean after;
        private Boolean before;
        /**
         * isStar and ableAppraise are primitives, so they read as false when not set.
         */
        private boolean isStar;
        private boolean ableAppraise;

        public ArrayList<AppraiseBean> getAppraise() {
            return appraise;
        }

        public List<PersonListBean> getPersonList() {
            return personList;
        }

        public Boolean getAfter() {
            return after;
        }

        public Boolean getBefore() {
            return before;
        }

        public boolean isIsStar() {
            return isStar;
        }

        public boolean isAbleAppraise() {
            return ableAppraise;
        }

        public static class PersonListBean {
            private String interviewTypeName;
            private String personName;
            /**
             * Boxed Long, so a missing id stays null instead of becoming 0.
             */
            private Long personId;

            public String getInterviewTypeName() {
                return interviewTypeName;
            }

            public String getPersonName() {
                return personName;
            }

            public Long getPersonId() {
                return personId;
            }
        }

        /** 一条评价：isFisrt 1 为评论，2 为带星级的评价 */
        public static class AppraiseBean {
            private String createTime;
            private String ordContent;
            private String replyStr;
            private int isFisrt;
            /**
             * Boxed Double, so it may be null. Check it before unboxing for a star display.
             */
            private Double starLevel;
            private List<String> imgs;

            public String getCreateTime() {
                return createTime;
            }

            public String getOrdContent() {
                return ordContent;
            }

            public String getReplyStr() {
                return replyStr;
            }

            public int getIsFisrt() {
                return isFisrt;
            }

            public Double getStarLevel() {
                return starLevel;
            }

            public List<String> getImgs() {
                return imgs;
            }
        }
    }
}
