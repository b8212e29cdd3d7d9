/*
 * Carries one product entry as ten String fields with plain getters and setters, and extends
 * BaseModel. Every value is text, including nowPrice. A caller that compares or adds prices must
 * parse them first and must handle null, because an unset field stays null.
 */
package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseModel;

public class MItem extends BaseModel{

    /**
     * Text rather than a number. Nothing here checks that it parses as a price.
     */
    private String nowPrice;
    private String productCode;
    private String quantityTitle;
    private String cityCode;
    private String productImg;
    private String productName;
    private String homeForests;
    private String dictName;
    private String categoryName;
    /**
     * A String, not a boolean, so any check on it is a text comparison against whatever value was
     * set.
     */
    private String isShowHhr;
    public String getNowPrice() {
        return nowPrice;
    }
    public void setNowPrice(String nowPrice) {
        this.nowPrice = nowPrice;
    }
    public String getProductCode() {
        return productCode;
    }
    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }
    public String getQuantityTitle() {
        return quantityTitle;
    }
    public void setQuantityTitle(String quantityTitle) {
        this.quantityTitle = quantityTitle;
    }
    public String getCityCode() {
        return cityCode;
    }
    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }
    public String getProductImg() {
        return productImg;
    }
    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }
    public String getHomeForests() {
        return homeForests;
    }
    public void setHomeForests(String homeForests) {
        this.homeForests = homeForests;
    }
    public String getDictName() {
        return dictName;
    }
    public void setDictName(String dictName) {
        this.dictName = dictName;
    }
    public String getCategoryName() {
        return categoryName;
    }
    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
    public String getIsShowHhr() {
        return isShowHhr;
    }
    public void setIsShowHhr(String isShowHhr) {
        this.isShowHhr = isShowHhr;
    }
    public String getProductName() {
        return productName;
    }
    public void setProductName(String productName) {
        this.productName = productName;
    }
}
