/*
 * Holds one cart addition: product code, amount and product type. It has setters only and is built
 * to be serialized into a request.
 */
package com.galvenix.shb.bean;

/**
 * 加入购物车的一项：商品编码、数量和商品类型
 */
public class Skus {
    private String productCode;
    private int amount;
    private int productType;

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }
}
