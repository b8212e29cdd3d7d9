/*
 * A product or service in search results. It has a name, an image, a string market price, product
 * and category codes, an int isProdServe flag and a spec list. Spec is a nested serializable type
 * holding one spec value string, and cart rows in MFaProductSortData reuse it.
 */
package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseModel;
import java.util.List;

/**
 * 搜索结果的商品 / 服务；spec 是规格列表
 */
public class MSearchProduct extends BaseModel {
    private String name;
    private String productImg;
    private String marketPrice;
    private String productCode;
    private String categoryCode;
    private int isProdServe;
    private List<Spec> spec;

    public String getName() {
        return name;
    }

    public String getProductImg() {
        return productImg;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public int getIsProdServe() {
        return isProdServe;
    }

    public List<Spec> getSpec() {
        return spec;
    }

    /**
     * Static nested, so it can be created without an MSearchProduct instance.
     */
    public static class Spec implements java.io.Serializable {
        private String typeSpecValue;

        public String getTypeSpecValue() {
            return typeSpecValue;
        }
    }
}
