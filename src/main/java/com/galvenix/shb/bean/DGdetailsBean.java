/*
 * Holds the reply listing an hourly worker's bookable weekdays, durations and time slots. weekDays
 * and hours are lists of code/name pairs. quantums groups the slots into models, and each model
 * carries a name and a status.
 */
package com.galvenix.shb.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 钟点工的可约排期：星期、时长和时段（status 为 "2" 时不可约）
 */
public class DGdetailsBean extends Return {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<WeekDaysBean> weekDays;
        private List<HoursBean> hours;
        private List<QuantumsBean> quantums;

        public List<WeekDaysBean> getWeekDays() {
            return weekDays;
        }

        public List<HoursBean> getHours() {
            return hours;
        }

        public List<QuantumsBean> getQuantums() {
            return quantums;
        }

        public static class WeekDaysBean {
            /**
             * Gson fills codeX from the JSON key "code". The field name can change only while this
             * annotation keeps that key.
             */
            @SerializedName("code")
            private String codeX;
            private String name;

            public String getCodeX() {
                return codeX;
            }

            public String getName() {
                return name;
            }
        }

        public static class HoursBean {
            /**
             * Same "code" to codeX mapping as in WeekDaysBean.
             */
            @SerializedName("code")
            private String codeX;
            private String name;

            public String getCodeX() {
                return codeX;
            }

            public String getName() {
                return name;
            }
        }

        public static class QuantumsBean {
            /**
             * Each QuantumsBean holds a list of slot models. To reach a slot, walk quantums first,
             * then models.
             */
            private List<ModelsBean> models;

            public List<ModelsBean> getModels() {
                return models;
            }

            public static class ModelsBean {
                private String name;
                /**
                 * A String, so compare with "2".equals(status), not ==.
                 */
                private String status;

                public String getName() {
                    return name;
                }

                public String getStatus() {
                    return status;
                }
            }
        }
    }
}
