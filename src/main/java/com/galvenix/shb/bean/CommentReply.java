/*
 * Holds the reply to submitting an evaluation. Each submitted item has the same fields as an
 * appraisal in the evaluation list.
 */
package com.galvenix.shb.bean;

import java.util.List;

/**
 * 提交评价的结果 (insertComment)，data.list 为本次提交的评价
 */
public class CommentReply extends Return {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Adds no fields, so it carries exactly the inherited appraisal fields.
         */
        public static class ListBean extends CommentBean.DataBean.AppraiseBean {
        }
    }
}
