/*
 * The detail body of a product or service, built on MSeckillBaseData. Prices are strings in single
 * form (price, marketPrice) and in min/max range form. Flags such as isProdServe, isVip and
 * buyVipType are ints, while isChoose is a string. Every field has only a getter.
 */
package com.galvenix.shb.redesign.base.model;

import java.util.List;

/**
 * 服务详情的主体（价格都是字符串）
 */
public class MContinuityData extends MSeckillBaseData {
    private String categoryCode;
    private String cname;
    private String ename;
    private String fullName;
    private String topString;
    /**
     * A string, not an int like the flags below, so compare it as text.
     */
    private String isChoose;
    private int isProdServe;
    private int isVip;
    private int buyVipType;
    private String vipString;
    /**
     * All prices from here to maxMarketPrice are strings; parse them before doing arithmetic.
     */
    private String price;
    private String marketPrice;
    private String minPrice;
    private String maxPrice;
    private String minMarketPrice;
    private String maxMarketPrice;
    private String minUnit;
    private String subscribeCount;
    private String brandUrl;
    private String detailUrl;
    private String sharingProductImg;
    /**
     * No initializer, so it is null unless filled in.
     */
    private List<String> imgAssistList;
    /**
     * Guarantee and delivery labels, each an MLabel; like imgAssistList, null unless filled in.
     */
    private List<MLabel> labelList;

    public String getCategoryCode() {
        return categoryCode;
    }

    public String getCname() {
        return cname;
    }

    public String getEname() {
        return ename;
    }

    public String getFullName() {
        return fullName;
    }

    public String getTopString() {
        return topString;
    }

    public String getIsChoose() {
        return isChoose;
    }

    public int getIsProdServe() {
        return isProdServe;
    }

    public int getIsVip() {
        return isVip;
    }

    public int getBuyVipType() {
        return buyVipType;
    }

    public String getVipString() {
        return vipString;
    }

    public String getPrice() {
        return price;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public String getMinMarketPrice() {
        return minMarketPrice;
    }

    public String getMaxMarketPrice() {
        return maxMarketPrice;
    }

    public String getMinUnit() {
        return minUnit;
    }

    public String getSubscribeCount() {
        return subscribeCount;
    }

    public String getBrandUrl() {
        return brandUrl;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public String getSharingProductImg() {
        return sharingProductImg;
    }

    public List<String> getImgAssistList() {
        return imgAssistList;
    }

    public List<MLabel> getLabelList() {
        return labelList;
    }
}
