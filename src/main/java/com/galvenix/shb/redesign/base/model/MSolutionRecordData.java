/*
 * Holds one usage record of a solution: remaining balance, price, product name, quantity used per
 * time with its unit, and service date. All values are text except qtyOnce, an int that reads 0
 * when unset.
 */
package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseModel;

public class MSolutionRecordData extends BaseModel {

    private String balance;
    private String price;
    private String productName;
    /**
     * Paired with qtyOnceUnit for display, e.g. qtyOnce 2 alongside its unit string; the two are
     * set independently.
     */
    private int qtyOnce;
    private String serviceDate;
    private String qtyOnceUnit;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getQtyOnce() {
        return qtyOnce;
    }

    public void setQtyOnce(int qtyOnce) {
        this.qtyOnce = qtyOnce;
    }

    public String getServiceDate() {
        return serviceDate;
    }

    public void setServiceDate(String serviceDate) {
        this.serviceDate = serviceDate;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getQtyOnceUnit() {
        return qtyOnceUnit;
    }

    public void setQtyOnceUnit(String qtyOnceUnit) {
        this.qtyOnceUnit = qtyOnceUnit;
    }
}
