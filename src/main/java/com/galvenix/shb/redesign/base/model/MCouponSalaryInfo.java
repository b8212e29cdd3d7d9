/*
 * One payment option at checkout: the payment-method code, balance, a flag for paying without a
 * password, an extra id, a selection flag, and the amount as text, as money and as real money. The
 * amounts are stored apart, so nothing here keeps moneyString, money and realMoney in step.
 */
package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseModel;

public class MCouponSalaryInfo extends BaseModel {

    private String payString;// 服务端识别的支付方式 US 省钱卡等优惠券    WX 微信   ZFB   支付宝   HFB    和房宝   YE  余额
    private double balance;
    /**    判断是否免密 */
    private boolean freePay;
    /** 拓展属性的ID */
    private String extraID;

    private boolean isSelect;
    private String moneyString;
    private double money;

    private double realMoney;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getExtraID() {
        return extraID;
    }

    public void setExtraID(String extraID) {
        this.extraID = extraID;
    }

    public boolean isFreePay() {
        return freePay;
    }

    public void setFreePay(boolean freePay) {
        this.freePay = freePay;
    }

    public String getMoneyString() {
        return moneyString;
    }

    public void setMoneyString(String moneyString) {
        this.moneyString = moneyString;
    }

    public double getMoney() {
        return money;
    }

    /**
     * Takes a long and widens it to the double field, so only whole amounts can be set here; 15
     * reads back as 15.0.
     */
    public void setMoney(long money) {
        this.money = money;
    }

    public double getBalance() {
        return balance;
    }

    /**
     * Like setMoney, takes a long and widens it to double.
     */
    public void setBalance(long balance) {
        this.balance = balance;
    }

    public String getPayString() {
        return payString;
    }

    public void setPayString(String payString) {
        this.payString = payString;
    }

    public double getRealMoney() {
        return realMoney;
    }

    /**
     * Unlike money and balance, this setter takes a double, so a value such as 9.5 is kept.
     */
    public void setRealMoney(double realMoney) {
        this.realMoney = realMoney;
    }
}
