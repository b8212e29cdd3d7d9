/*
 * Typed BaseResponse whose payload is the nested DataBean, with an MPage for paging. DataBean
 * holds a string membership flag and a list of MCategoryProduct. Each MCategoryProduct extends
 * MSeckillBaseData with its own product fields. Its getMarketPrice and getPrice override the
 * parent's, so code holding an MSeckillBaseData reads the values this class stores.
 */
package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseModel;
import com.galvenix.common.common_model.BaseResponse;

import java.util.List;

public class ResponseFAListCategory extends BaseResponse<ResponseFAListCategory.DataBean> {
    private MPage page;

    public MPage getPage() {
        return page;
    }

    public void setPage(MPage page) {
        this.page = page;
    }

    public static class DataBean extends BaseModel {

        /**
         * The flag is a String, not a boolean, so callers compare its text; it is null until set.
         */
        private String isVip;    //是不是企业会员
        /**
         * The list is kept by reference and is null until setProducts; an empty list and null are
         * distinct states.
         */
        private List<MCategoryProduct> products;

        public String getIsVip() {
            return isVip;
        }

        public void setIsVip(String isVip) {
            this.isVip = isVip;
        }

        public List<MCategoryProduct> getProducts() {
            return products;
        }

        public void setProducts(List<MCategoryProduct> products) {
            this.products = products;
        }

        /**
         * Static nested class, so instances can be created without an enclosing DataBean or
         * response object.
         */
        public static class MCategoryProduct extends MSeckillBaseData {
            private String productId;
            private String price;
            private String marketPrice;
            /**
             * pageCount and productCartCount are ints that read 0 until set; no other method here
             * updates either one.
             */
            private int pageCount;
            private int productCartCount;
            private String productCode;
            private String productImgMain;
            private String productName;
            /**
             * Sales volume and spec value are kept as text, not numbers.
             */
            private String salesVolume;
            private String specValue;

            public String getProductId() {
                return productId;
            }

            public String getProductCode() {
                return productCode;
            }

            public String getProductImgMain() {
                return productImgMain;
            }

            public String getProductName() {
                return productName;
            }

            /**
             * Overrides the MSeckillBaseData getter, so even through a parent-typed reference
             * callers get this class's marketPrice field as written by setMarketPrice.
             */
            @Override
            public String getMarketPrice() {
                return marketPrice;
            }

            public void setMarketPrice(String marketPrice) {
                this.marketPrice = marketPrice;
            }

            public int getPageCount() {
                return pageCount;
            }

            public void setPageCount(int pageCount) {
                this.pageCount = pageCount;
            }

            public int getProductCartCount() {
                return productCartCount;
            }

            public void setProductCartCount(int productCartCount) {
                this.productCartCount = productCartCount;
            }

            public void setProductCode(String productCode) {
                this.productCode = productCode;
            }

            public void setProductImgMain(String productImgMain) {
                this.productImgMain = productImgMain;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public String getSalesVolume() {
                return salesVolume;
            }

            public void setSalesVolume(String salesVolume) {
                this.salesVolume = salesVolume;
            }

            public String getSpecValue() {
                return specValue;
            }

            public void setSpecValue(String specValue) {
                this.specValue = specValue;
            }

            public void setProductId(String productId) {
                this.productId = productId;
            }

            /**
             * Same pattern as getMarketPrice: the override returns this class's price field, set
             * by setPrice below.
             */
            @Override
            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }
    }
}
