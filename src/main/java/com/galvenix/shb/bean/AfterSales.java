/*
 * After-sales detail reply extending Return. Its DataBean carries the order code, kind, audit
 * flag, the refund bank account and a PayInfoBean. Every field except payInfo is a string, so
 * kinds and flags are compared as text.
 */
package com.galvenix.shb.bean;

import java.util.List;

/**
 * 售后详情 (loadAfter)
 */
public class AfterSales extends Return {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Has getters only, so each value comes from deserialization and stays null when absent from
     * the data.
     */
    public static class DataBean {
        private String orderCode;
        private String afterSalesKind;
        private String auditFlag;
        private String bankName;
        private String bankCard;
        private String bankUserName;
        private String bankIcon;
        private PayInfoBean payInfo;

        public String getOrderCode() {
            return orderCode;
        }

        public String getAfterSalesKind() {
            return afterSalesKind;
        }

        public String getAuditFlag() {
            return auditFlag;
        }

        public String getBankName() {
            return bankName;
        }

        public String getBankCard() {
            return bankCard;
        }

        public String getBankUserName() {
            return bankUserName;
        }

        public String getBankIcon() {
            return bankIcon;
        }

        public PayInfoBean getPayInfo() {
            return payInfo;
        }
    }

    /** 退款信息：remark 为明细，value 为合计 */
    public static class PayInfoBean {
        private List<NameValueBean> remark;
        private String value;

        public List<NameValueBean> getRemark() {
            return remark;
        }

        public String getValue() {
            return value;
        }
    }
}
