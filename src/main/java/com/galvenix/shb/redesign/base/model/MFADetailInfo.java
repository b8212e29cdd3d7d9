/*
 * Bundles a product list with membership state and link strings. The state is held in the int
 * codes buyVipType and isVip, the text isHave and a display name, and the links are URLs for
 * details, sharing and joining. Every field is reached only through a plain getter and setter, so
 * any reading of the numeric codes happens in callers.
 */
package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseModel;

import java.util.List;

public class MFADetailInfo extends BaseModel {

    /**
     * Reads 0 when unset, so an absent value cannot be told apart from an explicit 0.
     */
    private int buyVipType;  //是否可购买vip产品0:否 1:是 2:10015订阅产品，10021订阅产品, 10023订阅产品, 10022订阅产品(VIP)
    private List<MFAProduct> products;//商品
    private String detailUrl;//配送说明
    private String isHave; //是否是有效vip 无,有,无
    private String fullName; // 会员名称
    private String shareUrl;//分享
    /**
     * Holds an int code that nothing in this class checks; it reads 0 when unset.
     */
    private int isVip; //1非vip,2普通vip,3终身vip,4订阅vip
    private String becomeVipUrl;  //申请开通vip的链接
    /**
     * A list of MLabel entries that is null until set; the setter keeps the caller's reference.
     */
    private List<MLabel> dictPeiSong;

    public int getBuyVipType() {
        return buyVipType;
    }

    public void setBuyVipType(int buyVipType) {
        this.buyVipType = buyVipType;
    }

    public List<MFAProduct> getProducts() {
        return products;
    }

    public void setProducts(List<MFAProduct> products) {
        this.products = products;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public String getIsHave() {
        return isHave;
    }

    public void setIsHave(String isHave) {
        this.isHave = isHave;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public String getBecomeVipUrl() {
        return becomeVipUrl;
    }

    public void setBecomeVipUrl(String becomeVipUrl) {
        this.becomeVipUrl = becomeVipUrl;
    }

    public List<MLabel> getDictPeiSong() {
        return dictPeiSong;
    }

    public void setDictPeiSong(List<MLabel> dictPeiSong) {
        this.dictPeiSong = dictPeiSong;
    }
}
