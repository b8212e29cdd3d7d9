/*
 * Turns one of the user's tickets into a gift-pack item by copying values out of an MTicketData in
 * the constructor. The outer CouponsListBean and DataBean declare no members of their own and
 * serve to group ResultBean.
 */
package com.galvenix.shb.bean;

import com.galvenix.shb.redesign.base.model.MTicketData;
import com.galvenix.shb.tools.BigDecimalUtils;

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

            /** 由我的代金券（getTicketsByProductCodes 的一项）得到礼包中的一项 */
            public ResultBean(MTicketData ticket) {
                // BigDecimalUtils.format2 turns the money into text, so ticketValue is a String
                // and not a number. A null ticket fails here with NullPointerException before any
                // field is set.
                ticketValue = BigDecimalUtils.format2(ticket.getMoney());
                userRule = ticket.getAvailableConditions();
                ticketName = ticket.getName();
                vaildEndTime = ticket.getEndTime();
                // The ticket's city is stored as areaCode.
                areaCode = ticket.getCity();
                productRanage = ticket.getProductRanage();
            }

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
