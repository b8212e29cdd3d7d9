/*
 * Holds the price of a single service: a price explanation page URL, the category name and the
 * price.
 */
package com.galvenix.shb.bean;

/**
 * 单次服务的价格（价格说明页地址、品类名、价格）
 */
public class ServicePrice extends Return {
    private ServicePriceBean data;

    public ServicePriceBean getData() {
        return data;
    }

    public static class ServicePriceBean {
        private String url;
        private String categoryName;
        /**
         * Kept as a string, so it is shown as sent and must be parsed before any arithmetic.
         */
        private String price;

        public String getUrl() {
            return url;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getPrice() {
            return price;
        }
    }
}
