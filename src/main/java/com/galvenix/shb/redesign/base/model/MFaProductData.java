/*
 * Holds cart-level figures together with the list of MFaCategoryData groups. The figures are price
 * amounts stored as doubles, selection and cart counts, a select-all flag and a user identity
 * code. Nothing is computed here, so every total is returned exactly as it was set.
 */
package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseModel;

import java.util.List;

public class MFaProductData extends BaseModel {

    /**
     * All four amounts are doubles that default to 0.0. The class never derives totalMoney from
     * the others, so callers must keep them consistent.
     */
    private double priceShow;                //控制订阅类别
    private double favorablePrice;           //优惠金额
    private double deliver;                  //配送费
    private double totalMoney;               //总合计
    /**
     * Under the JavaBeans naming rules, the isSelectAll()/setSelectAll pair describes a property
     * named selectAll, not isSelectAll.
     */
    private boolean isSelectAll;            //是否全选
    private int selectNum;                  //选择提交的产品数量
    private int cartNum;                    //购物车产品数量

    public int getUserIdentity() {
        return userIdentity;
    }

    public void setUserIdentity(int userIdentity) {
        this.userIdentity = userIdentity;
    }

    /**
     * Declared after its accessors; Java resolves fields regardless of where they appear, so the
     * order has no effect.
     */
    private int userIdentity;               //用户身份

    private List<MFaCategoryData> categroy;

    public int getSelectNum() {
        return selectNum;
    }

    public void setSelectNum(int selectNum) {
        this.selectNum = selectNum;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }

    public double getDeliver() {
        return deliver;
    }

    public void setDeliver(double deliver) {
        this.deliver = deliver;
    }

    public int getCartNum() {
        return cartNum;
    }

    public void setCartNum(int cartNum) {
        this.cartNum = cartNum;
    }

    public double getFavorablePrice() {
        return favorablePrice;
    }

    public void setFavorablePrice(double favorablePrice) {
        this.favorablePrice = favorablePrice;
    }

    public double getPriceShow() {
        return priceShow;
    }

    public void setPriceShow(double priceShow) {
        this.priceShow = priceShow;
    }

    public boolean isSelectAll() {
        return isSelectAll;
    }

    public void setSelectAll(boolean selectAll) {
        isSelectAll = selectAll;
    }

    public List<MFaCategoryData> getCategroy() {
        return categroy;
    }

    public void setCategroy(List<MFaCategoryData> categroy) {
        this.categroy = categroy;
    }
}
