/*
 * Holds the recommended-goods payload. DataBean, the payload type of ResponseInterViewGoods, wraps
 * a list of ProductBean items that expose only getters.
 */
package com.galvenix.shb.redesign.model;

import java.math.BigDecimal;
import java.util.List;

/**
 * 下单/支付成功页推荐的商品
 */
public class InterViewGoodsData {

    public static class DataBean {
        /**
         * Reads null when the list was never filled. The getter hands out the stored list itself.
         */
        private List<ProductBean> product;

        public List<ProductBean> getProduct() {
            return product;
        }

        public static class ProductBean {
            private String isSolution;
            /**
             * Being a primitive long, this reads 0 rather than null when unset.
             */
            private long solutionId;
            private String isProdServe;
            private String productCode;
            private String categoryCode;
            private String img;
            private String name;
            private String spec;
            /**
             * BigDecimal keeps the price as an exact decimal.
             * BigDecimalUtils.formatString(BigDecimal) can format it and turns null into "0.00".
             */
            private BigDecimal price;

            public String getIsSolution() {
                return isSolution;
            }

            public long getSolutionId() {
                return solutionId;
            }

            public String getIsProdServe() {
                return isProdServe;
            }

            public String getProductCode() {
                return productCode;
            }

            public String getCategoryCode() {
                return categoryCode;
            }

            public String getImg() {
                return img;
            }

            public String getName() {
                return name;
            }

            public String getSpec() {
                return spec;
            }

            public BigDecimal getPrice() {
                return price;
            }
        }
    }
}
