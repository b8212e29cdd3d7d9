/*
 * Holds the data for the reduce-plan screen. It lists each scheduled service that may be dropped,
 * with its date, delivery text, quantity-and-unit text and price, plus the account's available
 * money. Each plan also carries a local check flag for the user's selection, which the screen sets
 * and reads to work out which plans to submit.
 */
package com.galvenix.shb.bean;

import java.math.BigDecimal;
import java.util.List;

/**
 * 减少排期页数据：可减少的排期和可用金额
 */
public class ReducePlanBean extends Return {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<PlansBean> plans;
        private BigDecimal activeMoney;//可用金额

        public List<PlansBean> getPlans() {
            return plans;
        }

        public BigDecimal getActiveMoney() {
            return activeMoney;
        }

        public static class PlansBean {
            /**
             * Server identifier of the plan entry, kept as a long.
             */
            private long id;
            private String serviceDate;//服务时间
            private String distribution;
            private String qtyOnceUnit;
            /**
             * Price of this one service as an exact BigDecimal, so selected prices can be summed
             * without rounding.
             */
            private BigDecimal price;
            private boolean check;//是否选中（本地）

            public long getId() {
                return id;
            }

            public String getServiceDate() {
                return serviceDate;
            }

            public String getDistribution() {
                return distribution;
            }

            public String getQtyOnceUnit() {
                return qtyOnceUnit;
            }

            public BigDecimal getPrice() {
                return price;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }
        }
    }
}
