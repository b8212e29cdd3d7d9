/*
 * Carries the values for one jump target as plain fields with accessors and no logic: several
 * URLs, category, SKU and product codes, and a boolean flag.
 */
package com.galvenix.shb.redesign.base.model.serviceCategory;

import com.galvenix.common.common_model.BaseModel;

public class MJumpParamsData extends BaseModel{
    /**
     * Every string field is null until its setter is called, and nothing here checks that a URL is
     * well formed.
     */
    private String desCribUrl;
    private String orderUrl;
    private String cateName;
    private String categoryCode;
    private String skuCode;
    private String hhrOrderUrl;
    private String url;
    private String productCode;
    /**
     * The bean-style accessors isShowHhr() and setShowHhr() name this property showHhr, while the
     * field is named isShowHhr, so a field-based mapper and an accessor-based one would use
     * different keys; it defaults to false.
     */
    private boolean isShowHhr;
    /**
     * Stored independently of productCode; nothing keeps the two in sync.
     */
    private String productid;


    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getOrderUrl() {
        return orderUrl;
    }

    public void setOrderUrl(String orderUrl) {
        this.orderUrl = orderUrl;
    }

    public String getDesCribUrl() {
        return desCribUrl;
    }

    public void setDesCribUrl(String desCribUrl) {
        this.desCribUrl = desCribUrl;
    }

    public String getCateName() {
        return cateName;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public String getHhrOrderUrl() {
        return hhrOrderUrl;
    }

    public void setHhrOrderUrl(String hhrOrderUrl) {
        this.hhrOrderUrl = hhrOrderUrl;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public boolean isShowHhr() {
        return isShowHhr;
    }

    public void setShowHhr(boolean showHhr) {
        isShowHhr = showHhr;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
