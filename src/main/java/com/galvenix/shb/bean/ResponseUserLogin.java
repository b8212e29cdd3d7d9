/*
 * Holds the login and user-info response. UserData bundles the oauthCode, the customer record, a
 * list of amount labels and the order counts. Each label is a key/name/amount triple kept as
 * strings, so amounts are shown as given. OrderCountEntity gives three integer badge counts.
 */
package com.galvenix.shb.bean;

import com.galvenix.common.common_model.BaseModel;
import com.galvenix.common.common_model.BaseResponse;

import java.util.List;

/**
 * 登录 / 用户信息接口的返回 {code, msg, data}：data 含 oauthCode、客户信息、账户金额标签和订单数
 */
public class ResponseUserLogin extends BaseResponse<ResponseUserLogin.UserData> {

    /**
     * Payload of a login; oauthCode is the value returned for the session, and customerInfor is
     * passed through as given.
     */
    public static class UserData extends BaseModel {
        private String oauthCode;
        private CustomerInfor customerInfor;
        /**
         * Callers match an entry by key; the list order follows the JSON, and a key may be absent.
         */
        private List<LabelsEntity> labels;
        private OrderCountEntity orderCount;

        public String getOauthCode() {
            return oauthCode;
        }

        public CustomerInfor getCustomerInfor() {
            return customerInfor;
        }

        public List<LabelsEntity> getLabels() {
            return labels;
        }

        public OrderCountEntity getOrderCount() {
            return orderCount;
        }

        /**
         * 金额标签，key 为 partner / balance / coupon / Card / profit
         */
        public static class LabelsEntity extends BaseModel {
            /**
             * LabelsEntity has setters as well as getters, so a label can be changed locally after
             * parsing.
             */
            private String key;
            private String name;
            /**
             * Kept as a string, so formatting and currency text arrive from the server unchanged.
             */
            private String amount;

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }
        }

        /**
         * 待付款、进行中、售后订单数
         */
        public static class OrderCountEntity extends BaseModel {
            /**
             * Counts are plain ints and read 0 if the JSON leaves them out.
             */
            private int payCount;
            private int orderCount;
            private int afterCount;

            public int getPayCount() {
                return payCount;
            }

            public int getOrderCount() {
                return orderCount;
            }

            public int getAfterCount() {
                return afterCount;
            }
        }
    }
}
