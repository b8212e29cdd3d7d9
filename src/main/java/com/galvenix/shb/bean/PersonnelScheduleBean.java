/*
 * Reply with a worker's schedule: a list of service-day names and a list of StatusBean entries.
 * Each entry covers one year and month, with its own status and a months list of day entries.
 */
package com.galvenix.shb.bean;

import java.util.List;

/**
 * 阿姨档期：可选服务天数和逐月的每日状态（status 为 "1" 时可约）
 */
public class PersonnelScheduleBean extends Return {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<SerDaysBean> serDays;
        private List<StatusBean> status;

        public List<SerDaysBean> getSerDays() {
            return serDays;
        }

        public List<StatusBean> getStatus() {
            return status;
        }

        public static class SerDaysBean {
            private String name;

            public String getName() {
                return name;
            }
        }

        public static class StatusBean {
            private String month;
            /**
             * status appears both on the month and on each day. Both are Strings, so compare them
             * with "1".equals.
             */
            private String status;
            private int year;
            private List<MonthsBean> months;

            public String getMonth() {
                return month;
            }

            public String getStatus() {
                return status;
            }

            public int getYear() {
                return year;
            }

            public List<MonthsBean> getMonths() {
                return months;
            }

            /**
             * To test one day, pick the StatusBean with the wanted year and month, then the
             * MonthsBean whose day string matches, and read its status.
             */
            public static class MonthsBean {
                private String status;
                private String day;

                public String getStatus() {
                    return status;
                }

                public String getDay() {
                    return day;
                }
            }
        }
    }
}
