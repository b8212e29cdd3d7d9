/*
 * Holds a month of scheduled services. Under data, plans groups the entries by serviceDate, and
 * each group's planList holds the individual services of that day with id, product name, delivery
 * text, quantity-and-unit text and image. Callers walk data, then plans, then planList to build
 * one section per date.
 */
package com.galvenix.shb.bean;

import java.util.List;

/**
 * 月排期：按服务日期分组的排期
 */
public class QueryPlanListBean extends Return {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<PlansBean> plans;

        public List<PlansBean> getPlans() {
            return plans;
        }

        /**
         * One date group; serviceDate stays the server's string and is not parsed here.
         */
        public static class PlansBean {
            private String serviceDate;
            private List<PlanListBean> planList;

            public String getServiceDate() {
                return serviceDate;
            }

            public List<PlanListBean> getPlanList() {
                return planList;
            }

            public static class PlanListBean {
                /**
                 * Identifier of a single scheduled service, kept as a long so large ids fit.
                 */
                private long id;
                private String productName;
                private String distribution;
                private String qtyOnceUnit;
                private String productImp;

                public long getId() {
                    return id;
                }

                public String getProductName() {
                    return productName;
                }

                public String getDistribution() {
                    return distribution;
                }

                public String getQtyOnceUnit() {
                    return qtyOnceUnit;
                }

                public String getProductImp() {
                    return productImp;
                }
            }
        }
    }
}
