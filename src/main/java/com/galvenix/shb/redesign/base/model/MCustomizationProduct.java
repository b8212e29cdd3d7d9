/*
 * Carries one listing entry as a mutable bean: identity and image fields, prices and sales figures
 * held as text, cart linkage, scheduling text, a selection flag and an image list. Each private
 * field has a plain getter and setter that store or return the value unchanged. There is no
 * validation, parsing or defaulting beyond Java's own, which gives null for references and 0 for
 * ints. MCustomizationRespData groups instances of this class into a list.
 */
package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseModel;

import java.util.List;

/**
 * Extends BaseModel, but nothing here overrides or calls into it, so every member below is plain
 * field access.
 */
public class MCustomizationProduct extends BaseModel {

    private String name; // 产品名称
    private String productImgMain; // 产品图片
    private String productCode; // 产品编码
    private String categoryCode; // 产品类别编码
    private String unit; //保洁留白需要额外显示单位
    private String cartId; // 购物车主键id
    /**
     * Kept as a String, so callers must match the text value, e.g. "1", not the int 1.
     */
    private String productType; // 0产品 1服务(产品名称前面添加分类前缀【产品】、【服务】)
    /**
     * An int that reads 0 when never set; nothing here checks it against cartAmount, so any
     * purchase limit is enforced by the caller.
     */
    private int productMaxQuantity; // 商品最大购买数限制
    private String saleVolume; // 销量
    /**
     * The page total is stored on each item rather than on a wrapper, and it reads 0 until its
     * setter is called.
     */
    private int pageCount; // 总页数
    private int solutionCount; // 解决方案数量(默认0)
    /**
     * Prices are held as text, so sums or comparisons need parsing by the caller; null means the
     * value was never set.
     */
    private String memberPrice; //产品会员价
    private String marketPrice; //划线价/市场价
    /**
     * Defaults to 0, which cannot be told apart from an explicitly stored zero count.
     */
    private int cartAmount; //购物车数量
    private String startServiceTime; //保洁按天服务时间处理
    private String serviceTime; //保洁按天服务时间处理(格式20:00-22:00)
    private String detail; //保洁按天模式描述
    private String frequency; //保洁按天编码
    private String ferqSerNum; //保洁按天下单次数
    /**
     * An int flag that defaults to 0; the class gives no meaning to any value, so callers decide
     * which numbers count as selected.
     */
    private int isSelect;// 是否选择
    /**
     * Null until set. The setter keeps the caller's list reference and the getter returns that
     * same list, so changes made through either side are shared.
     */
    private List<String> slideshowImgList;// 轮播图


    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public List<String> getSlideshowImgList() {
        return slideshowImgList;
    }

    public void setSlideshowImgList(List<String> slideshowImgList) {
        this.slideshowImgList = slideshowImgList;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public int getProductMaxQuantity() {
        return productMaxQuantity;
    }

    public void setProductMaxQuantity(int productMaxQuantity) {
        this.productMaxQuantity = productMaxQuantity;
    }

    public String getSaleVolume() {
        return saleVolume;
    }

    public void setSaleVolume(String saleVolume) {
        this.saleVolume = saleVolume;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProductImgMain() {
        return productImgMain;
    }

    public void setProductImgMain(String productImgMain) {
        this.productImgMain = productImgMain;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getSolutionCount() {
        return solutionCount;
    }

    public void setSolutionCount(int solutionCount) {
        this.solutionCount = solutionCount;
    }

    public String getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getCartId() {
        return cartId;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public int getCartAmount() {
        return cartAmount;
    }

    public void setCartAmount(int cartAmount) {
        this.cartAmount = cartAmount;
    }

    public String getStartServiceTime() {
        return startServiceTime;
    }

    public void setStartServiceTime(String startServiceTime) {
        this.startServiceTime = startServiceTime;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public String getFerqSerNum() {
        return ferqSerNum;
    }

    public void setFerqSerNum(String ferqSerNum) {
        this.ferqSerNum = ferqSerNum;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }
}
