/*
 * The custom-service cart: a count and the list of MCustomizationProduct items. cartNum is stored
 * apart from products, so it is not derived from the list size.
 */
package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseModel;

import java.util.List;

public class MCustomizationCartData extends BaseModel {
    private int cartNum;
    private List<MCustomizationProduct> products;

    public int getCartNum() {
        return cartNum;
    }

    public void setCartNum(int cartNum) {
        this.cartNum = cartNum;
    }

    public List<MCustomizationProduct> getProducts() {
        return products;
    }

    public void setProducts(List<MCustomizationProduct> products) {
        this.products = products;
    }
}
