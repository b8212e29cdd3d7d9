/*
 * Wraps a list of MOrderDetailItem entries under one category name string; the list is stored and
 * returned by reference, so an unset list reads as null, not empty.
 */
package com.galvenix.shb.redesign.base.model.orderDetail;

import com.galvenix.common.common_model.BaseModel;

import java.util.List;

public class MOrderDetailItemList extends BaseModel {

    private String cateName;
    private List<MOrderDetailItem> items;

    public String getCateName() {
        return cateName;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public List<MOrderDetailItem> getItems() {
        return items;
    }

    public void setItems(List<MOrderDetailItem> items) {
        this.items = items;
    }
}
