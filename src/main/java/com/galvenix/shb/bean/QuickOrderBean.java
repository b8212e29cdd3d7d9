/*
 * Holds the data for the quick-order form: the category name and type, a list of NameValueBean
 * buttons, two boolean switches and the products that can be chosen. Each product carries its
 * name, unit, a minimum unit count and the category code it belongs to. Nothing here is written
 * after parsing, so the bean is read-only to its callers.
 */
package com.galvenix.shb.bean;

import java.util.List;

/**
 * 快速下单页：表单按钮和可选商品
 */
public class QuickOrderBean extends Return {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String categoryName;
        private List<NameValueBean> buttonList;
        private boolean cleanKeeping;
        private List<ProductListBean> productList;
        /**
         * Gson maps fields by name, so the JSON key is isHourlyWorker, and the getter
         * isIsHourlyWorker keeps the field name after the is prefix.
         */
        private boolean isHourlyWorker;
        private String cateType;

        public String getCategoryName() {
            return categoryName;
        }

        public List<NameValueBean> getButtonList() {
            return buttonList;
        }

        public boolean isCleanKeeping() {
            return cleanKeeping;
        }

        public List<ProductListBean> getProductList() {
            return productList;
        }

        public boolean isIsHourlyWorker() {
            return isHourlyWorker;
        }

        public String getCateType() {
            return cateType;
        }

        public static class ProductListBean {
            private String name;
            private String unit;
            /**
             * Minimum number of units for this product, under the field name as spelled.
             */
            private int mimUnitCount;
            private String categoryCode;

            public String getName() {
                return name;
            }

            public String getUnit() {
                return unit;
            }

            public int getMimUnitCount() {
                return mimUnitCount;
            }

            public String getCategoryCode() {
                return categoryCode;
            }
        }
    }
}
