/*
 * Reply model extending Return. Its data holds two BigDecimal amounts, the unit price and the
 * available money, and both are read only through getters.
 */
package com.galvenix.shb.bean;

import java.math.BigDecimal;

/**
 * 增加产品页数据：单价和可用金额
 */
public class AddPlanBean extends Return {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private BigDecimal unitPrice;//单价
        private BigDecimal activeMoney;//可用金额

        public BigDecimal getUnitPrice() {
            return unitPrice;
        }

        public BigDecimal getActiveMoney() {
            return activeMoney;
        }
    }
}
