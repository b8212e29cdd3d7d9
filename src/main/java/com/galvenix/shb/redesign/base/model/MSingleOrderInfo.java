/*
 * Holds one order's summary for display: category type and name, total paid, recharge mobile and
 * name, creation and serve times, order number and status. Each field is a plain value set on its
 * own through its setter. Nothing here keeps the status code, its name or the amounts consistent
 * with each other.
 */
package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseModel;

public class MSingleOrderInfo extends BaseModel {

    /**
     * Numeric category type; an unset value reads as 0.
     */
    private int cateType;

    /**
     * The amount paid is kept as text, so any arithmetic must parse it first.
     */
    private String totalPay;

    private String rechargeMoblie;

    private String creatTime;

    private String orderNum;

    /**
     * Numeric status code; setting it does not change orderStatusName, which must be set
     * separately to match.
     */
    private int orderStatus;

    private String orderStatusName;

    private String rechargeName;

    private String categoryName;

    private String serveTime;

    public String getServeTime() {
        return serveTime;
    }

    public void setServeTime(String serveTime) {
        this.serveTime = serveTime;
    }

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

    public String getTotalPay() {
        return totalPay;
    }

    public void setTotalPay(String totalPay) {
        this.totalPay = totalPay;
    }

    public String getRechargeMoblie() {
        return rechargeMoblie;
    }

    public void setRechargeMoblie(String rechargeMoblie) {
        this.rechargeMoblie = rechargeMoblie;
    }

    public String getCreatTime() {
        return creatTime;
    }

    public void setCreatTime(String creatTime) {
        this.creatTime = creatTime;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getRechargeName() {
        return rechargeName;
    }

    public void setRechargeName(String rechargeName) {
        this.rechargeName = rechargeName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
