/*
 * Reply for one plan's detail: the order header, the address, the payment summary, plan-level
 * buttons and the package items, each item with its own buttons. The address reuses MAddressBean
 * and the payment rows reuse NameValueBean, so their fields and rules apply here too. Money values
 * are BigDecimal, while most other values are Strings.
 */
package com.galvenix.shb.bean;

import java.math.BigDecimal;
import java.util.List;

/**
 * 我的方案详情：订单、地址、支付信息、按钮和套餐项
 */
public class MyPlanDetailBean extends Return {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private OrdersBean orders;
        private MAddressBean address;
        private PayInfoBean payInfo;
        /**
         * Buttons for the whole plan. Each entry in items carries its own buttons list, and both
         * lists use ButtonsBean.
         */
        private List<ButtonsBean> button;
        private List<ItemsBean> items;
        private String iouFlag;//余额不足提示

        public OrdersBean getOrders() {
            return orders;
        }

        public MAddressBean getAddress() {
            return address;
        }

        public PayInfoBean getPayInfo() {
            return payInfo;
        }

        public List<ButtonsBean> getButton() {
            return button;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public String getIouFlag() {
            return iouFlag;
        }

        public static class OrdersBean {
            /**
             * All order fields are Strings except activeMoney.
             */
            private String id;
            private String statusName;
            private String orderCode;
            private String orderTiem;
            private BigDecimal activeMoney;//可用定制余额

            public String getId() {
                return id;
            }

            public String getStatusName() {
                return statusName;
            }

            public String getOrderCode() {
                return orderCode;
            }

            public String getOrderTiem() {
                return orderTiem;
            }

            public BigDecimal getActiveMoney() {
                return activeMoney;
            }
        }

        public static class PayInfoBean {
            /**
             * payMoney is the total as a BigDecimal. payInfos holds labeled rows whose values are
             * Strings, so those need parsing before any arithmetic.
             */
            private BigDecimal payMoney;
            private List<NameValueBean> payInfos;

            public BigDecimal getPayMoney() {
                return payMoney;
            }

            public List<NameValueBean> getPayInfos() {
                return payInfos;
            }
        }

        /**
         * One package item, described by productName, spec, frequencys, distribution, productImp
         * and proudctCode, all as Strings.
         */
        public static class ItemsBean {
            private String id;
            private String productName;
            private String spec;
            private String frequencys;
            private String distribution;
            private String productImp;
            private String proudctCode;
            /**
             * Null when not filled, so check it before iterating.
             */
            private List<ButtonsBean> buttons;

            public String getId() {
                return id;
            }

            public String getProductName() {
                return productName;
            }

            public String getSpec() {
                return spec;
            }

            public String getFrequencys() {
                return frequencys;
            }

            public String getDistribution() {
                return distribution;
            }

            public String getProductImp() {
                return productImp;
            }

            public String getProudctCode() {
                return proudctCode;
            }

            public List<ButtonsBean> getButtons() {
                return buttons;
            }
        }
    }
}
