/*
 * Payment result: the payment type, account amount, charge code and a list of fee rows, each a
 * name with a BigDecimal value.
 */
package com.galvenix.shb.bean;

import java.math.BigDecimal;
import java.util.List;

/**
 * 支付结果 (loadPayFee)
 */
public class PaySuccessInfo extends Return {
    private PaySucessEntity data;

    public PaySucessEntity getData() {
        return data;
    }

    public static class PaySucessEntity {
        private int type;
        private BigDecimal accountAmount;
        private String chargeCode;
        private List<PayFeesEntity> payFees;

        public int getType() {
            return type;
        }

        public BigDecimal getAccountAmount() {
            // Reference type, so it is null when absent. Check it before calling BigDecimal
            // methods.
            return accountAmount;
        }

        public String getChargeCode() {
            return chargeCode;
        }

        public List<PayFeesEntity> getPayFees() {
            return payFees;
        }

        public static class PayFeesEntity {
            private String name;
            /**
             * Unlike NameValueBean, the value is a BigDecimal, so fees can be summed exactly with
             * add.
             */
            private BigDecimal value;

            public String getName() {
                return name;
            }

            public BigDecimal getValue() {
                return value;
            }
        }
    }
}
