/*
 * Data for a customization page: the cart count, the market and member total prices, a concession
 * price, share info and the category tabs. The prices are strings taken as given, and no total is
 * computed here. shareInfo reuses MBaseShareModel for the share title, text, image and link.
 */
package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseModel;

import java.util.List;

public class MCustomizationCategory extends BaseModel {
    /**
     * An int that reads 0 until set, kept apart from the tab contents.
     */
    private int cartNum;
    private String marketTotalPrice;
    private String memberTotalPrice;
    private String concessionPrice;
    private MBaseShareModel shareInfo;
    /**
     * Each MCustomizationTab is one tab; the list is null until set.
     */
    private List<MCustomizationTab> category;

    public MBaseShareModel getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(MBaseShareModel shareInfo) {
        this.shareInfo = shareInfo;
    }

    public String getConcessionPrice() {
        return concessionPrice;
    }

    public void setConcessionPrice(String concessionPrice) {
        this.concessionPrice = concessionPrice;
    }

    public int getCartNum() {
        return cartNum;
    }

    public void setCartNum(int cartNum) {
        this.cartNum = cartNum;
    }

    public String getMarketTotalPrice() {
        return marketTotalPrice;
    }

    public void setMarketTotalPrice(String marketTotalPrice) {
        this.marketTotalPrice = marketTotalPrice;
    }

    public String getMemberTotalPrice() {
        return memberTotalPrice;
    }

    public void setMemberTotalPrice(String memberTotalPrice) {
        this.memberTotalPrice = memberTotalPrice;
    }

    public List<MCustomizationTab> getCategory() {
        return category;
    }

    public void setCategory(List<MCustomizationTab> category) {
        this.category = category;
    }
}
