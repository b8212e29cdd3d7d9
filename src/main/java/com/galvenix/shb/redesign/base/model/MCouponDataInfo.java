/*
 * Details of one coupon: whether it is expired, its area code, usage rule, batch id, number,
 * status, name, value, type, product range, valid period, remark and a selection flag, plus RN and
 * RNN values. Most are strings passed through unchanged; ticketStatus, RN and RNN are doubles, and
 * couponType is an int. The selection flag defaults to false, so a coupon starts unselected.
 */
package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseModel;

public class MCouponDataInfo extends BaseModel {

    /**
     * A string, not a boolean, so callers compare its text.
     */
    private String isExpire;
    private String areaCode;
    private String userRule;
    private String ticketBatchId;
    private String ticketNumb;
    /**
     * Held as a double, so a status code of 1 reads back as 1.0.
     */
    private double ticketStatus;
    private String ticketName;
    private String ticketValue;
    /**
     * A new instance reads 0, the "other" type in the field's comment; 1 marks a savings card.
     */
    private int couponType;//优惠券类型 0 其他 1 省钱卡

    private String productRanage;
    /**
     * Begin and end of the valid period are strings; nothing here parses or compares them.
     */
    private String vaildBeginTime;
    private String vaildEndTime;
    private String remark;
    /**
     * The field name already starts with is, so the accessors are isSelect() and setSelect.
     */
    private boolean isSelect;

    private double RNN;
    private double  RN;


    public int getCouponType() {
        return couponType;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public double getRN() {
        return RN;
    }

    public void setRN(double RN) {
        this.RN = RN;
    }

    public double getRNN() {
        return RNN;
    }

    public void setRNN(double RNN) {
        this.RNN = RNN;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getIsExpire() {
        return isExpire;
    }

    public void setIsExpire(String isExpire) {
        this.isExpire = isExpire;
    }

    public String getProductRanage() {
        return productRanage;
    }

    public void setProductRanage(String productRanage) {
        this.productRanage = productRanage;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTicketBatchId() {
        return ticketBatchId;
    }

    public void setTicketBatchId(String ticketBatchId) {
        this.ticketBatchId = ticketBatchId;
    }

    public String getTicketName() {
        return ticketName;
    }

    public void setTicketName(String ticketName) {
        this.ticketName = ticketName;
    }

    public String getTicketNumb() {
        return ticketNumb;
    }

    public void setTicketNumb(String ticketNumb) {
        this.ticketNumb = ticketNumb;
    }

    public double getTicketStatus() {
        return ticketStatus;
    }

    public void setTicketStatus(double ticketStatus) {
        this.ticketStatus = ticketStatus;
    }

    public String getTicketValue() {
        return ticketValue;
    }

    public void setTicketValue(String ticketValue) {
        this.ticketValue = ticketValue;
    }

    public String getUserRule() {
        return userRule;
    }

    public void setUserRule(String userRule) {
        this.userRule = userRule;
    }

    public String getVaildBeginTime() {
        return vaildBeginTime;
    }

    public void setVaildBeginTime(String vaildBeginTime) {
        this.vaildBeginTime = vaildBeginTime;
    }

    public String getVaildEndTime() {
        return vaildEndTime;
    }

    public void setVaildEndTime(String vaildEndTime) {
        this.vaildEndTime = vaildEndTime;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
