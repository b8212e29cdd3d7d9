/*
 * Extra data for a single-service product, adding a market price and a user identity code to
 * MServiceExtraData.
 */
package com.galvenix.shb.redesign.base.model;

/**
 * 单次服务商品的附加信息（MProduct.extra）
 */
public class MSingleOrderExtra extends MServiceExtraData {
    /**
     * Has a setter here but no getter in this class.
     */
    private String marketPrice;
    /**
     * Integer code with a getter and setter, so it can be changed after the object is filled.
     */
    private int userIdentity;

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public int getUserIdentity() {
        return userIdentity;
    }

    public void setUserIdentity(int userIdentity) {
        this.userIdentity = userIdentity;
    }
}
