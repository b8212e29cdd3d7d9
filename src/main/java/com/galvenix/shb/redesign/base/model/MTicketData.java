/*
 * Describes one coupon or ticket: number, amounts, name, rule, conditions, expiry, city, product
 * range, batch, status and selection state. Besides plain accessors it has isFromMePage, which
 * derives a flag from the from field. Two booleans, canWithCard and showByUseable, start true
 * while the other boolean starts false. Amounts are doubles, unlike the string prices in the other
 * models here.
 */
package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseModel;

public class MTicketData extends BaseModel {
    private String numb;
    private double money;
    private String availableConditions;
    private String name;
    private String endTime;
    private String city;
    private String rule;
    private String baseProductName;

    private String ruleName;
    private String batchNumb;
    /**
     * Selection state defaults to false; nothing in this class clears other coupons when one is
     * selected.
     */
    private boolean select;

    /**
     * initMoney and fullMoney are independent doubles, each 0.0 until set; no method here compares
     * an order total against them.
     */
    private double initMoney;
    private double fullMoney;
    /**
     * status and useableStatus are separate ints, both 0 until set; neither setter changes the
     * other or showByUseable.
     */
    private int status;

    private String productRanage;

    private int from;	//10086 分离页  我的优惠券
    private int useableStatus;

    /**
     * Card type code, 0 when unset.
     */
    private int couponCardType;

    /**
     * Both start true rather than false, so isCanWithCard and isShowByUseable return true on a new
     * instance until their setters pass false.
     */
    private boolean canWithCard = true;
    private boolean showByUseable = true;


    public boolean isShowByUseable() {
        return showByUseable;
    }

    public void setShowByUseable(boolean showByUseable) {
        this.showByUseable = showByUseable;
    }

    public int getUseableStatus() {
        return useableStatus;
    }

    public void setUseableStatus(int useableStatus) {
        this.useableStatus = useableStatus;
    }

    public boolean isCanWithCard() {
        return canWithCard;
    }

    public void setCanWithCard(boolean canWithCard) {
        this.canWithCard = canWithCard;
    }

    public String getBaseProductName() {
        return baseProductName;
    }

    public void setBaseProductName(String baseProductName) {
        this.baseProductName = baseProductName;
    }

    /**
     * Returns true only when from equals 10086, the value noted on the field; 0, the default, or
     * any other value gives false. JavaBeans introspection also sees this as a read-only property
     * fromMePage with no backing field.
     */
    public boolean isFromMePage() {
        return from == 10086;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public String getProductRanage() {
        return productRanage;
    }

    public void setProductRanage(String productRanage) {
        this.productRanage = productRanage;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getInitMoney() {
        return initMoney;
    }

    public void setInitMoney(double initMoney) {
        this.initMoney = initMoney;
    }

    public double getFullMoney() {
        return fullMoney;
    }

    public void setFullMoney(double fullMoney) {
        this.fullMoney = fullMoney;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getCouponCardType() {
        return couponCardType;
    }

    public void setCouponCardType(int couponCardType) {
        this.couponCardType = couponCardType;
    }

    public String getRuleName() {
        return ruleName;
    }

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }

    public String getBatchNumb() {
        return batchNumb;
    }

    public void setBatchNumb(String batchNumb) {
        this.batchNumb = batchNumb;
    }

    // numb is only filled in when the model is parsed
    public void setNumb(String numb) {
    }

    public String getNumb() {
        return numb;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getAvailableConditions() {
        return availableConditions;
    }

    public void setAvailableConditions(String availableConditions) {
        this.availableConditions = availableConditions;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }
}
