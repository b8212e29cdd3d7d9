/*
 * Holds one product line for an order submission. The caller fills it through setters, and Gson
 * turns it into one element of productList. Only valid can be read back in code.
 */
package com.galvenix.shb.bean;

import java.math.BigDecimal;

/**
 * 下单时提交的一件商品, 由 Gson 转成 productList 的元素 {valid, productCode, productName, nowPrice, quantity}.
 */
public class ProductCart {

    private boolean valid;
    private String productCode;
    private String productName;
    /**
     * BigDecimal keeps the unit price exact when it is serialized.
     */
    private BigDecimal nowPrice;
    private int quantity;

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setNowPrice(BigDecimal nowPrice) {
        this.nowPrice = nowPrice;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}
