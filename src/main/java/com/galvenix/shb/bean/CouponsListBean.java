package com.galvenix.shb.bean;

/**
 * 代金券列表（会员礼包）
 */
public class CouponsListBean {

    public static class DataBean {

        public static class ResultBean {
            private String ticketValue;
            private String userRule;
            private String ticketName;
            private String vaildEndTime;
            private String areaCode;
            private String productRanage;

            public String getTicketValue() {
                return ticketValue;
            }

            public String getUserRule() {
                return userRule;
            }

            public String getTicketName() {
                return ticketName;
            }

            public String getVaildEndTime() {
                return vaildEndTime;
            }

            public String getAreaCode() {
                return areaCode;
            }

            public String getProductRanage() {
                return productRanage;
            }
        }
    }
}
