/*
 * Holds the membership description payload carried by ResponseQueryVipInfo: a list of cities, one
 * rights section and one notes section. Both sections share a shape, a name plus a list of text
 * items. They still use separate item classes.
 */
package com.galvenix.shb.redesign.model;

import com.galvenix.common.common_model.BaseModel;

import java.util.List;

/**
 * 会员说明：适用城市、权益、注意事项
 */
public class QueryVipInfoBean {

    public static class DataBean extends BaseModel {
        /**
         * Reads null, not empty, when never filled, so callers need a null check before iterating.
         */
        private List<CitysBean> citys;
        private EquitysBean equitys;
        private NotesBean notes;

        public List<CitysBean> getCitys() {
            return citys;
        }

        public EquitysBean getEquitys() {
            return equitys;
        }

        public NotesBean getNotes() {
            return notes;
        }

        public static class CitysBean {
            private String cityName;

            public String getCityName() {
                return cityName;
            }
        }

        public static class EquitysBean {
            private String name;
            private List<InfoBeanX> info;

            public String getName() {
                return name;
            }

            public List<InfoBeanX> getInfo() {
                return info;
            }

            /**
             * Has the same fields as NotesBean.InfoBean, but the two are distinct types and cannot
             * be assigned to each other.
             */
            public static class InfoBeanX {
                private String contant;
                /**
                 * color and isBig stay as raw strings. No parsing or validation happens here.
                 */
                private String color;
                private String isBig;

                public String getContant() {
                    return contant;
                }

                public String getColor() {
                    return color;
                }

                public String getIsBig() {
                    return isBig;
                }
            }
        }

        public static class NotesBean {
            private String name;
            private List<InfoBean> info;

            public String getName() {
                return name;
            }

            public List<InfoBean> getInfo() {
                return info;
            }

            public static class InfoBean {
                private String contant;
                /**
                 * As in InfoBeanX, color and isBig are kept as unparsed strings.
                 */
                private String color;
                private String isBig;

                public String getContant() {
                    return contant;
                }

                public String getColor() {
                    return color;
                }

                public String getIsBig() {
                    return isBig;
                }
            }
        }
    }
}
