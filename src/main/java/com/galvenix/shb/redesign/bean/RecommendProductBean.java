/*
 * Products suggested on the booking success page, as a data list added to the fields of Return.
 */
package com.galvenix.shb.redesign.bean;

import com.galvenix.shb.bean.Return;

import java.util.List;

/**
 * 预约成功页推荐的商品
 */
public class RecommendProductBean extends Return {
    /**
     * May be null when no products are suggested.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One suggested product, with category and product codes to open it, plus image, name, title
     * and price for display.
     */
    public static class DataBean {
        private String category;
        private String categoryCode;
        private String productCode;
        private String imgUrl;
        private String name;
        private String title;
        /**
         * Price as text, shown as given.
         */
        private String price;

        public String getCategory() {
            return category;
        }

        public String getCategoryCode() {
            return categoryCode;
        }

        public String getProductCode() {
            return productCode;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }
    }
}
