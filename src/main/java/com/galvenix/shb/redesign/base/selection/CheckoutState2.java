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
    private static CheckoutState2 instance;
    /*订单选择项*/
    private List<MConfirmOrderItem> items = new ArrayList<>();
    /*商品*/
    private MProduct product;
    /*收货地址*/
    private MAddressBean address;
    /*备注*/
    private String remark;
    /*优惠券码*/
    private String couponCode;
    /*购买渠道*/
    private String channel;

    private CheckoutState2() {
    }

    /**
     * Created lazily on the first call. Every caller shares this one state until reset or
     * clearItems.
     */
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
        // Relies on MConfirmOrderItem.equals, so an item equal to one already held is dropped.
        if(!items.contains(item)){
            items.add(item);
        }
    }

    /**
     * 获取备注
     */
    public String getRemark() {
        return remark;
    }

    /**
     * 设置备注
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * 设置优惠券
     */
    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    /**
     * 获取优惠券码
     */
    public String getCouponCode() {
        return couponCode;
    }

    /**
     * 设置购买渠道
     */
    public void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * 获取渠道号
     */
    public String getChannel() {
        return channel;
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
        // Returns the live list, so a caller's changes alter the checkout state.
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
     * 清除订单选项、优惠券码和渠道
     */
    public void reset() {
        // Product, address and remark survive reset; the coupon code and channel become empty
        // strings, not null.
        items.clear();
        couponCode = "";
        channel = "";
    }
}
