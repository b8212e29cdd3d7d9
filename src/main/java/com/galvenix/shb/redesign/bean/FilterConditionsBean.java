/*
 * Mutable model for one group of filter options in a drawer: a heading, a condition name, and
 * options each holding its text, key/value pairs to submit and a selected flag.
 */
package com.galvenix.shb.redesign.bean;

import java.util.List;

/**
 * 筛选抽屉的一组条件：subtitle 为标题，type 为条件名，每个选项带要提交的 key/value
 */
public class FilterConditionsBean {
    private String subtitle;
    /**
     * Has a setter but no getter in this class.
     */
    private String type;
    private List<ContentBean> content;

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    /**
     * One option; its paramBeans are the pairs that choosing it adds to a request.
     */
    public static class ContentBean {
        private String content;
        /**
         * An option may carry several key/value pairs, all sent together.
         */
        private List<ParamBean> paramBeans;
        /**
         * Selection state; settable here with no getter in this class.
         */
        private boolean select;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<ParamBean> getParamBeans() {
            return paramBeans;
        }

        public void setParamBeans(List<ParamBean> paramBeans) {
            this.paramBeans = paramBeans;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        /**
         * One request parameter that an option contributes.
         */
        public static class ParamBean {
            private String key;
            private String value;

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}
