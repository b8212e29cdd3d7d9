/*
 * Gives the typed shapes for a single-service schedule. The outer class, DataBean and DaysBean
 * hold no fields; they only group the nested types. Time slots (QuantumsBean with its ModelsBean
 * list), hours (HoursBean), days (DayBean) and quantity options (QuantityBean) are each built
 * through setters by the code that reads the JSON, and are then read through the getters they
 * expose. All scalar values, including statuses and flags, are kept as strings exactly as they
 * arrive.
 */
package com.galvenix.shb.bean;

import java.util.List;

/**
 * 单次服务排期（由 QuickScheduleFragment 从 JSON 逐项填入）
 */
public class QuickScheduleBean {

    public static class DataBean {

        /**
         * A group of time-slot models; the list is replaced whole through setModels rather than
         * built up item by item.
         */
        public static class QuantumsBean {
            private List<ModelsBean> models;

            public List<ModelsBean> getModels() {
                return models;
            }

            public void setModels(List<ModelsBean> models) {
                this.models = models;
            }

            /**
             * One time slot; codeX and status have setters only, so in this class only name can be
             * read back.
             */
            public static class ModelsBean {
                private String codeX;
                private String name;
                private String status;

                public void setCodeX(String codeX) {
                    this.codeX = codeX;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setStatus(String status) {
                    this.status = status;
                }
            }
        }

        /**
         * One selectable hour; clicked is a string flag and has only a setter, while codeX and
         * name can be read.
         */
        public static class HoursBean {
            private String codeX;
            private String name;
            private String clicked;

            public String getCodeX() {
                return codeX;
            }

            public void setCodeX(String codeX) {
                this.codeX = codeX;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setClicked(String clicked) {
                this.clicked = clicked;
            }
        }

        public static class DaysBean {

            /**
             * One calendar day with its status string; both fields can be set and read.
             */
            public static class DayBean {
                private String day;
                private String status;

                public String getDay() {
                    return day;
                }

                public void setDay(String day) {
                    this.day = day;
                }

                public String getStatus() {
                    return status;
                }

                public void setStatus(String status) {
                    this.status = status;
                }
            }
        }

        /**
         * One quantity option. It carries three value holders of different shape: a plain string
         * list (value), a min/max range (valueY) and a list of code/name pairs (valueX). Which of
         * them get filled is up to the code that builds the bean.
         */
        public static class QuantityBean {
            private String name;
            private String reField;
            private String repara;
            private String type;
            private List<String> value;
            private ScopeBean valueY;
            private List<ContentBean> valueX;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setReField(String reField) {
                this.reField = reField;
            }

            public void setRepara(String repara) {
                this.repara = repara;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setValue(List<String> value) {
                this.value = value;
            }

            public void setValueY(ScopeBean valueY) {
                this.valueY = valueY;
            }

            public void setValueX(List<ContentBean> valueX) {
                this.valueX = valueX;
            }

            /**
             * Range bounds, kept as unparsed strings, so any numeric check must convert them
             * first.
             */
            public static class ScopeBean {
                private String min;
                private String max;

                public void setMin(String min) {
                    this.min = min;
                }

                public void setMax(String max) {
                    this.max = max;
                }
            }

            /**
             * A code/name pair for one choice within valueX.
             */
            public static class ContentBean {
                private String codeX;
                private String nameX;

                public String getCodeX() {
                    return codeX;
                }

                public void setCodeX(String codeX) {
                    this.codeX = codeX;
                }

                public String getNameX() {
                    return nameX;
                }

                public void setNameX(String nameX) {
                    this.nameX = nameX;
                }
            }
        }
    }
}
