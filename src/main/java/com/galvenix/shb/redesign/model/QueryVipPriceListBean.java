/*
 * Holds the membership price payload of ResponseVipPriceList: an image, a red-envelope text and a
 * list of plans. Each plan has an id, price, month name and activity text.
 */
package com.galvenix.shb.redesign.model;

import com.galvenix.common.common_model.BaseModel;

import java.util.List;

/**
 * 会员套餐价格
 */
public class QueryVipPriceListBean {

    public static class DataBean extends BaseModel {
        private String vipImage;
        private String redRnvelopes;
        private List<VipListBean> vipList;

        public String getVipImage() {
            return vipImage;
        }

        public String getRedRnvelopes() {
            return redRnvelopes;
        }

        public List<VipListBean> getVipList() {
            return vipList;
        }

        public static class VipListBean {
            private String id;
            /**
             * The price is a String here, not a number. BigDecimalUtils.formatString(String) can
             * format it and returns non-numeric text unchanged.
             */
            private String price;
            private String monthName;
            private String activityDescribe;

            public String getId() {
                return id;
            }

            public String getPrice() {
                return price;
            }

            public String getMonthName() {
                return monthName;
            }

            public String getActivityDescribe() {
                return activityDescribe;
            }
        }
    }
}
