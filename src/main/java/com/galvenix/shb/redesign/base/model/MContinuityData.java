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
    private String isChoose;
    private int isProdServe;
    private int prodServer;
    private int isVip;
    private int buyVipType;
    private String vipString;
    private String price;
    private String marketPrice;
    private String minPrice;
    private String maxPrice;
    private String minMarketPrice;
    private String maxMarketPrice;
    private String minUnit;
    private String leastUnit;
    private String subscribeCount;
    private String inventory;
    private String brandUrl;
    private String detailUrl;
    private String sharingProductImg;
    private List<String> imgAssistList;
    private List<MLabel> labelList;

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getEname() {
        return ename;
    }

    public void setEname(String ename) {
        this.ename = ename;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getTopString() {
        return topString;
    }

    public void setTopString(String topString) {
        this.topString = topString;
    }

    public String getIsChoose() {
        return isChoose;
    }

    public void setIsChoose(String isChoose) {
        this.isChoose = isChoose;
    }

    public int getIsProdServe() {
        return isProdServe;
    }

    public void setIsProdServe(int isProdServe) {
        this.isProdServe = isProdServe;
    }

    public int getProdServer() {
        return prodServer;
    }

    public void setProdServer(int prodServer) {
        this.prodServer = prodServer;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public int getBuyVipType() {
        return buyVipType;
    }

    public void setBuyVipType(int buyVipType) {
        this.buyVipType = buyVipType;
    }

    public String getVipString() {
        return vipString;
    }

    public void setVipString(String vipString) {
        this.vipString = vipString;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    public String getMinMarketPrice() {
        return minMarketPrice;
    }

    public void setMinMarketPrice(String minMarketPrice) {
        this.minMarketPrice = minMarketPrice;
    }

    public String getMaxMarketPrice() {
        return maxMarketPrice;
    }

    public void setMaxMarketPrice(String maxMarketPrice) {
        this.maxMarketPrice = maxMarketPrice;
    }

    public String getMinUnit() {
        return minUnit;
    }

    public void setMinUnit(String minUnit) {
        this.minUnit = minUnit;
    }

    public String getLeastUnit() {
        return leastUnit;
    }

    public void setLeastUnit(String leastUnit) {
        this.leastUnit = leastUnit;
    }

    public String getSubscribeCount() {
        return subscribeCount;
    }

    public void setSubscribeCount(String subscribeCount) {
        this.subscribeCount = subscribeCount;
    }

    public String getInventory() {
        return inventory;
    }

    public void setInventory(String inventory) {
        this.inventory = inventory;
    }

    public String getBrandUrl() {
        return brandUrl;
    }

    public void setBrandUrl(String brandUrl) {
        this.brandUrl = brandUrl;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public String getSharingProductImg() {
        return sharingProductImg;
    }

    public void setSharingProductImg(String sharingProductImg) {
        this.sharingProductImg = sharingProductImg;
    }

    public List<String> getImgAssistList() {
        return imgAssistList;
    }

    public void setImgAssistList(List<String> imgAssistList) {
        this.imgAssistList = imgAssistList;
    }

    public List<MLabel> getLabelList() {
        return labelList;
    }

    public void setLabelList(List<MLabel> labelList) {
        this.labelList = labelList;
    }
}
