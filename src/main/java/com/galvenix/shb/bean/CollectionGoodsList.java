/*
 * Saved goods list reply built on ReturnList. Each CollectionGoods carries a code, image, name,
 * category, creation time, two prices, spec values and a status.
 */
package com.galvenix.shb.bean;

import java.util.List;

/**
 * 收藏的商品列表；status 为 1 表示在售
 */
public class CollectionGoodsList extends ReturnList<CollectionGoodsList.CollectionGoods> {

    public static class CollectionGoods {
        private String productCode;
        private String productImg;
        private String name;
        private String categoryCode;
        private String createTime;
        /**
         * Both prices are kept as strings, not numbers, so any arithmetic needs parsing first.
         */
        private String memberPrice;
        private String marketPrice;
        private List<SpecBean> spec;
        /**
         * A plain int, so a missing status reads as 0, which the 1-means-on-sale rule treats as
         * not on sale.
         */
        private int status;

        public String getProductCode() {
            return productCode;
        }

        public String getProductImg() {
            return productImg;
        }

        public String getName() {
            return name;
        }

        public String getCategoryCode() {
            return categoryCode;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getMemberPrice() {
            return memberPrice;
        }

        public String getMarketPrice() {
            return marketPrice;
        }

        public List<SpecBean> getSpec() {
            return spec;
        }

        public int getStatus() {
            return status;
        }

        /**
         * Holds only the spec value text, with no spec name or id alongside it.
         */
        public static class SpecBean {
            private String typeSpecValue;

            public String getTypeSpecValue() {
                return typeSpecValue;
            }
        }
    }
}
