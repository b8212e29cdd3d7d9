/*
 * Describes the header of one order detail: status text and colour, a countdown, display strings,
 * an evaluation bean, a category type, times, counts, contact fields, a remark and a total amount.
 * Getters and setters pass values through unchanged. Only cateType (an int), totalPay (a
 * BigDecimal) and returnData (an EvaluationReturnBean) are not Strings, so the rest need parsing
 * by callers before any arithmetic or comparison. No field is computed from another.
 */
package com.galvenix.shb.redesign.base.model.orderDetail;

import com.galvenix.common.common_model.BaseModel;
import com.galvenix.shb.redesign.bean.EvaluationReturnBean;

import java.math.BigDecimal;

public class MOrderDetailInfo extends BaseModel {

    /**
     * The countdown is text, not a numeric duration or timestamp type, so any ticking or
     * formatting happens in callers.
     */
    private String                     orderCountDown;

    /**
     * orderStatus, orderStatusColor and orderStatusName are three independent strings; setting one
     * leaves the others as they were.
     */
    private String                     orderStatus;
    private String                     orderStatusColor;
    private String                     orderStatusName;

    /**
     * payWrite, displayText and displayTextButton are free text with no defaults, and each stays
     * null until set.
     */
    private String                     payWrite;
    private String                     displayText;
    private String                     displayTextButton;
    /**
     * Held by reference, so getReturnData hands back the same instance that was set.
     */
    private EvaluationReturnBean returnData;

    /**
     * A primitive int, so an absent value reads as 0 rather than null.
     */
    private int                        cateType;
    /**
     * creatTime and serveTime are unparsed strings, and no date format is enforced here.
     */
    private String                     creatTime;
    private String                     serveTime;
    private String                     orderNum;
    /**
     * personNum is a String, so it cannot be summed or compared numerically without parsing.
     */
    private String                     personNum;
    private String                     rechargeName;
    private String                     rechargeMoblie;
    private String                     remark;
    /**
     * cateName and categoryName are separate fields with no link kept between them;
     * MOrderDetailItemList carries its own cateName as well.
     */
    private String                     cateName;
    private String                     categoryName;
    private String                     unit;
    /**
     * serviceHours is text and independent of unit, and neither is validated.
     */
    private String                     serviceHours;


    /**
     * Its scale and exactness come from whatever BigDecimal was set. It is separate from
     * MOrderDetailPayInfo's totalPay, and nothing here keeps the two equal.
     */
    private BigDecimal                 totalPay;

    public String getOrderStatusName() {
        return orderStatusName;
    }

    public void setOrderStatusName(String orderStatusName) {
        this.orderStatusName = orderStatusName;
    }

    public int getCateType() {
        return cateType;
    }

    public void setCateType(int cateType) {
        this.cateType = cateType;
    }

    public String getCreatTime() {
        return creatTime;
    }

    public void setCreatTime(String creatTime) {
        this.creatTime = creatTime;
    }

    public String getServeTime() {
        return serveTime;
    }

    public void setServeTime(String serveTime) {
        this.serveTime = serveTime;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getCateName() {
        return cateName;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public BigDecimal getTotalPay() {
        return totalPay;
    }

    public void setTotalPay(BigDecimal totalPay) {
        this.totalPay = totalPay;
    }

    public String getPersonNum() {
        return personNum;
    }

    public void setPersonNum(String personNum) {
        this.personNum = personNum;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getRechargeName() {
        return rechargeName;
    }

    public void setRechargeName(String rechargeName) {
        this.rechargeName = rechargeName;
    }

    public String getRechargeMoblie() {
        return rechargeMoblie;
    }

    public void setRechargeMoblie(String rechargeMoblie) {
        this.rechargeMoblie = rechargeMoblie;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getOrderCountDown() {
        return orderCountDown;
    }

    public void setOrderCountDown(String orderCountDown) {
        this.orderCountDown = orderCountDown;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderStatusColor() {
        return orderStatusColor;
    }

    public void setOrderStatusColor(String orderStatusColor) {
        this.orderStatusColor = orderStatusColor;
    }

    public String getPayWrite() {
        return payWrite;
    }

    public void setPayWrite(String payWrite) {
        this.payWrite = payWrite;
    }

    public String getDisplayText() {
        return displayText;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }

    public EvaluationReturnBean getReturnData() {
        return returnData;
    }

    public void setReturnData(EvaluationReturnBean returnData) {
        this.returnData = returnData;
    }

    public String getDisplayTextButton() {
        return displayTextButton;
    }

    public void setDisplayTextButton(String displayTextButton) {
        this.displayTextButton = displayTextButton;
    }

    public String getServiceHours() {
        return serviceHours;
    }

    public void setServiceHours(String serviceHours) {
        this.serviceHours = serviceHours;
    }
}
