/*
 * A product shown on the home page: its price, name and spec value, all read-only strings, price
 * included.
 */
package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseModel;

/**
 * 首页楼层里的商品（价格、名称、规格）
 */
public class MHomeProduct extends BaseModel {
    private String price;
    private String productName;
    private String specValue;

    public String getPrice() {
        return price;
    }

    public String getProductName() {
        return productName;
    }

    public String getSpecValue() {
        return specValue;
    }
}
