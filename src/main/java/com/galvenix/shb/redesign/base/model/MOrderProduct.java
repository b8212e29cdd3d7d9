/*
 * Pairs one MProduct with a list of Integer values in showHouly. Both start null and are stored as
 * passed.
 */
package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseModel;

import java.util.List;

public class MOrderProduct extends BaseModel {

    private MProduct product;
    /**
     * The setter keeps the caller's list by reference, so later changes to that list show through
     * here.
     */
    private List<Integer> showHouly;

    public MProduct getProduct() {
        return product;
    }

    public void setProduct(MProduct product) {
        this.product = product;
    }

    public List<Integer> getShowHouly() {
        return showHouly;
    }

    public void setShowHouly(List<Integer> showHouly) {
        this.showHouly = showHouly;
    }
}
