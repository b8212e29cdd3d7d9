/*
 * Carries one product sent along when adding to the shopping cart: its code, service date,
 * quantities, frequency, week and unit price. Every field is a plain bean property with no
 * validation, so the caller fills in each value and it passes through unchanged.
 */
package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseModel;

/**
 * @ClassName MAddProduct
 * @Description 添加购物车时携带的商品
 */

public class MAddProduct extends BaseModel {

    //商品编码
    private String proudctCode;
    //服务日期
    private String serviceDate;
    /**
     * Count as an int, defaulting to 0 when never set.
     */
    private int qty;
    /**
     * Kept as a string, unlike qty, so it is not parsed or checked here.
     */
    private String qtyOnce;
    private String frequency;
    private String week;
    //商品单价
    private String soluPrice;

    /**
     * Getter and setter keep the field's spelling proudctCode, so they stay paired as one bean
     * property.
     */
    public String getProudctCode() {
        return proudctCode;
    }

    public void setProudctCode(String proudctCode) {
        this.proudctCode = proudctCode;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public String getQtyOnce() {
        return qtyOnce;
    }

    public void setQtyOnce(String qtyOnce) {
        this.qtyOnce = qtyOnce;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public String getServiceDate() {
        return serviceDate;
    }

    public void setServiceDate(String serviceDate) {
        this.serviceDate = serviceDate;
    }

    public String getSoluPrice() {
        return soluPrice;
    }

    public void setSoluPrice(String soluPrice) {
        this.soluPrice = soluPrice;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }
}
