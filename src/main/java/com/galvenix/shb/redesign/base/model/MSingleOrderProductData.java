/*
 * Bundles the data for one order's product view: the MProduct itself, a price-rule string, info
 * lines, a user identity code, a flag for showing time, and the list of order buttons. Setters
 * store the given references, so the list getters hand back the same lists the caller set.
 */
package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseModel;

import java.util.List;

public class MSingleOrderProductData extends BaseModel {

    private MProduct product;
    private String priceRules;
    private List<String> info;

    private int userIdentity;
    /**
     * Defaults to false when never set.
     */
    private boolean showTime;

    /**
     * Null until set; the list is kept by reference, so changes the caller makes after
     * setOrderButton show through getOrderButton.
     */
    private List<MSingleOrderHolderInfo> orderButton;

    public int getUserIdentity() {
        return userIdentity;
    }

    public void setUserIdentity(int userIdentity) {
        this.userIdentity = userIdentity;
    }

    public boolean isShowTime() {
        return showTime;
    }

    public void setShowTime(boolean showTime) {
        this.showTime = showTime;
    }

    public List<MSingleOrderHolderInfo> getOrderButton() {
        return orderButton;
    }

    public void setOrderButton(List<MSingleOrderHolderInfo> orderButton) {
        this.orderButton = orderButton;
    }


    public MProduct getProduct() {
        return product;
    }

    public void setProduct(MProduct product) {
        this.product = product;
    }

    public String getPriceRules() {
        return priceRules;
    }

    public void setPriceRules(String priceRules) {
        this.priceRules = priceRules;
    }

    public List<String> getInfo() {
        return info;
    }

    public void setInfo(List<String> info) {
        this.info = info;
    }
}
