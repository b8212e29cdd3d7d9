/*
 * Wraps a single list of MCustomizationProduct entries. The setter keeps the given reference and
 * the getter returns it as is, so the list is null until set.
 */
package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseModel;

import java.util.List;

public class MCustomizationRespData extends BaseModel {

    private List<MCustomizationProduct> products;

    public List<MCustomizationProduct> getProducts() {
        return products;
    }

    public void setProducts(List<MCustomizationProduct> products) {
        this.products = products;
    }
}
