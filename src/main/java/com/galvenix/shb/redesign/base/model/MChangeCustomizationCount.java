/*
 * Read-only result of changing a quantity in the custom cart: the item's new amount, the cart's
 * item count, and the total and discount prices as strings.
 */
package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseModel;

/**
 * 定制购物车数量变化的结果：amount 为该商品的数量，size 为购物车商品数，价格为字符串
 */
public class MChangeCustomizationCount extends BaseModel {
    private int amount;
    private int size;
    private String totalPrice;
    private String discountsPrice;

    public int getAmount() {
        return amount;
    }

    public int getSize() {
        return size;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getDiscountsPrice() {
        return discountsPrice;
    }
}
