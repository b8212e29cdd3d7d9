/*
 * Model for one flash-sale list entry that adds price, stock and product fields to
 * MSeckillBaseData. Only type, isProdServe, price, inventory and unit have setters, so only these
 * can be changed after the object is filled; the product, category and city codes, image, name and
 * spec are read-only here.
 */
package com.galvenix.shb.redesign.base.model;

/**
 * 秒杀列表项；type 是所在的标签页（1 秒杀中，2 即将开始）
 */
public class MSeckillItemData extends MSeckillBaseData {
    private int type;
    /**
     * Integer flag kept as received; a caller reading it must compare against the server's values.
     */
    private int isProdServe;
    /**
     * Price and inventory are text, not numbers, so any sum or comparison has to parse them first
     * and must handle null or non-numeric text.
     */
    private String price;
    private String inventory;
    private String unit;
    private String productCode;
    private String categoryCode;
    private String cityCode;
    private String productImgMain;
    private String productName;
    private String specValue;

    public int getType() {
        return type;
    }

    /**
     * Lets a caller retag an entry to the other tab without building a new object.
     */
    public void setType(int type) {
        this.type = type;
    }

    public int getIsProdServe() {
        return isProdServe;
    }

    public void setIsProdServe(int isProdServe) {
        this.isProdServe = isProdServe;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getInventory() {
        return inventory;
    }

    public void setInventory(String inventory) {
        this.inventory = inventory;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getProductImgMain() {
        return productImgMain;
    }

    public String getProductName() {
        return productName;
    }

    public String getSpecValue() {
        return specValue;
    }
}
