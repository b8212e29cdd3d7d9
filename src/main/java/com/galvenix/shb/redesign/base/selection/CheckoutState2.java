/*
 * Holds the checkout choices for one order in a single shared object: the product, delivery
 * address, city code, service time text, unit count and a list of order items with no repeats.
 * Callers fill it through the setters and addItem, then read the values back. clearItems drops
 * only the items. reset also blanks the two text fields but keeps the product, address and city
 * code.
 */
package com.galvenix.shb.redesign.base.selection;

import com.galvenix.shb.bean.MAddressBean;
import com.galvenix.shb.redesign.base.model.MConfirmOrderItem;
import com.galvenix.shb.redesign.base.model.MProduct;

import java.util.ArrayList;
import java.util.List;

/**
 * 结算状态
 */
public class CheckoutState2 {
    /**
     * Created on the first getInstance call, and every later call returns this same object, so all
     * callers share one checkout state.
     */
    private static CheckoutState2 instance;
    /*订单选择项*/
    private List<MConfirmOrderItem> items = new ArrayList<>();
    /*商品*/
    private MProduct product;
    /*收货地址*/
    private MAddressBean address;
    /*城市编码*/
    private String cityCode;
    /*服务时间文字*/
    private String serviceTimeText;
    /*数量（时长或最少单位数）*/
    private String unitCount;

    /**
     * Private, so getInstance is the only way to obtain the state.
     */
    private CheckoutState2() {
    }

    public static CheckoutState2 getInstance() {
        if (instance == null) {
            instance = new CheckoutState2();
        }
        return instance;
    }

    /**
     * 添加订单选项
     */
    public void addItem(MConfirmOrderItem item){
        // contains relies on MConfirmOrderItem.equals, so an item equal to one already stored is
        // ignored and the first-added order is kept.
        if(!items.contains(item)){
            items.add(item);
        }
    }

    /**
     * 获取城市编码
     */
    public String getCityCode() {
        return cityCode;
    }

    /**
     * 设置城市编码
     */
    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    /**
     * 设置服务时间文字
     */
    public void setServiceTimeText(String serviceTimeText) {
        this.serviceTimeText = serviceTimeText;
    }

    /**
     * 获取服务时间文字
     */
    public String getServiceTimeText() {
        return serviceTimeText;
    }

    /**
     * 设置数量
     */
    public void setUnitCount(String unitCount) {
        this.unitCount = unitCount;
    }

    /**
     * 获取数量
     */
    public String getUnitCount() {
        return unitCount;
    }

    /**
     * 设置购买商品
     */
    public void setProduct(MProduct product) {
        this.product = product;
    }

    /**
     * 获取订单选项
     */
    public List<MConfirmOrderItem> getItems() {
        // Returns the stored list itself, so a caller that adds or removes entries changes the
        // checkout items directly.
        return items;
    }

    public MProduct getProduct() {
        return product;
    }

    /**
     * 获取地址信息
     */
    public MAddressBean getAddress() {
        return address;
    }

    /**
     * 设置地址
     */
    public void setAddress(MAddressBean address) {
        this.address = address;
    }

    /**
     * 清除所有商品订单选项
     */
    public void clearItems() {
        items.clear();
    }

    /**
     * 清除订单选项、服务时间文字和数量
     */
    public void reset() {
        // Product, address and city code survive reset; the service time text and unit count
        // become empty strings, not null.
        items.clear();
        serviceTimeText = "";
        unitCount = "";
    }
}
