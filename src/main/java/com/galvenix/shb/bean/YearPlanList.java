/*
 * Holds three years of schedules. Each year has a key saying whether it can be tapped and a list
 * of months. Each month has its month number, a status and the service count as a string.
 */
package com.galvenix.shb.bean;

import java.util.List;

/**
 * 年排期：data 依次为上一年、当年、下一年
 */
public class YearPlanList extends Return {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String year;
        /**
         * An int left out of the JSON reads 0, which is neither clickable nor not clickable.
         */
        private int key;//1 可点，2 不可点
        private List<PlansBean> plans;

        public String getYear() {
            return year;
        }

        public int getKey() {
            return key;
        }

        public List<PlansBean> getPlans() {
            return plans;
        }

        /**
         * One month cell; value stays a string and must be parsed before use as a number.
         */
        public static class PlansBean {
            private int key;//月份
            private int status;
            private String value;//次数

            public int getKey() {
                return key;
            }

            public int getStatus() {
                return status;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
