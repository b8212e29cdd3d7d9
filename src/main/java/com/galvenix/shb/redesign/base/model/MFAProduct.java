/*
 * Describes one product row on top of MSeckillBaseData, adding price, stock, sales, naming, image,
 * code and city fields. Every added field except prodServer and pageCount is a String. That means
 * price, inventory and salesVolume hold text and must be parsed before any arithmetic. The
 * accessors only store and return values.
 */
package com.galvenix.shb.redesign.base.model;

public class MFAProduct extends MSeckillBaseData {

    /**
     * An int that reads 0 when unset; nothing in this class reads it.
     */
    private int prodServer;
    private String price;//价格
    private String marketPrice;//市场价
    private String leastUnit;//单位
    /**
     * Kept as text, so any branching on the category code happens in callers that compare strings.
     */
    private String cateEname;//分类编码 1005:MIX厨房分类编码 其他都是MIX
    /**
     * productId and productCode are stored separately, and the class does not link them or check
     * one against the other.
     */
    private String productId; //产品id
    /**
     * Stock is held as a String, so a caller comparing it with a requested quantity must parse it
     * first and handle null or non-numeric text.
     */
    private String inventory;  //库存
    private String salesVolume;// 销量
    /**
     * The page total is stored on each row and reads 0 until set.
     */
    private int pageCount; // 总页数
    private String productCode; //商品编码
    private String productImgMain; // 产品图
    private String productName; // 产品名称
    /**
     * The quantity is stored as text rather than as an int, unlike pageCount.
     */
    private String specValue; // 数量
    private String cityCode;

    public int getProdServer() {
        return prodServer;
    }

    public void setProdServer(int prodServer) {
        this.prodServer = prodServer;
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

    public String getLeastUnit() {
        return leastUnit;
    }

    public void setLeastUnit(String leastUnit) {
        this.leastUnit = leastUnit;
    }

    public String getCateEname() {
        return cateEname;
    }

    public void setCateEname(String cateEname) {
        this.cateEname = cateEname;
    }

    public String getInventory() {
        return inventory;
    }

    public void setInventory(String inventory) {
        this.inventory = inventory;
    }

    public String getSalesVolume() {
        return salesVolume;
    }

    public void setSalesVolume(String salesVolume) {
        this.salesVolume = salesVolume;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductImgMain() {
        return productImgMain;
    }

    public void setProductImgMain(String productImgMain) {
        this.productImgMain = productImgMain;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getSpecValue() {
        return specValue;
    }

    public void setSpecValue(String specValue) {
        this.specValue = specValue;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }
}
