/*
 * Carries the payment state of one order: paid, unpaid, prepaid and total amounts as BigDecimal,
 * display names for three of them, an int status for the prepaid part, a remaining balance and its
 * name as strings, and a list of MOrderPayInfoInnerData. No field is derived from another, so paid
 * plus unpaid is not checked against totalPay here, and callers get exactly what was set.
 */
package com.galvenix.shb.redesign.base.model.orderDetail;

import com.galvenix.common.common_model.BaseModel;

import java.math.BigDecimal;
import java.util.List;

public class MOrderDetailPayInfo extends BaseModel {

    /**
     * These amounts default to null, not zero, so arithmetic such as paid.add(unpaid) needs a null
     * guard first.
     */
    private BigDecimal paid;
    private BigDecimal unpaid;
    private BigDecimal deliverPay;  //预交金额
    private BigDecimal totalPay;    //订单总额

    private String paidName;
    private String unpaidName;
    private String totalPayName;
    /**
     * An int, so an unset status reads as 0.
     */
    private int    deliverPayStatus;
    /**
     * remainingBalance is a String while the other amounts are BigDecimal, so it cannot be added
     * to them without parsing.
     */
    private String remainingBalance;
    private String remainingBalanceName;


    /**
     * Held by reference: setPaidInfo does not copy the list, and getPaidInfo returns null until
     * one is set.
     */
    private List<MOrderPayInfoInnerData> paidInfo;

    public String getRemainingBalanceName() {
        return remainingBalanceName;
    }

    public void setRemainingBalanceName(String remainingBalanceName) {
        this.remainingBalanceName = remainingBalanceName;
    }

    public String getRemainingBalance() {
        return remainingBalance;
    }

    public void setRemainingBalance(String remainingBalance) {
        this.remainingBalance = remainingBalance;
    }

    public int getDeliverPayStatus() {
        return deliverPayStatus;
    }

    public void setDeliverPayStatus(int deliverPayStatus) {
        this.deliverPayStatus = deliverPayStatus;
    }

    public BigDecimal getPaid() {
        return paid;
    }

    public void setPaid(BigDecimal paid) {
        this.paid = paid;
    }

    public BigDecimal getUnpaid() {
        return unpaid;
    }

    public void setUnpaid(BigDecimal unpaid) {
        this.unpaid = unpaid;
    }

    public BigDecimal getDeliverPay() {
        return deliverPay;
    }

    public void setDeliverPay(BigDecimal deliverPay) {
        this.deliverPay = deliverPay;
    }

    public BigDecimal getTotalPay() {
        return totalPay;
    }

    public void setTotalPay(BigDecimal totalPay) {
        this.totalPay = totalPay;
    }

    public String getPaidName() {
        return paidName;
    }

    public void setPaidName(String paidName) {
        this.paidName = paidName;
    }

    public String getUnpaidName() {
        return unpaidName;
    }

    public void setUnpaidName(String unpaidName) {
        this.unpaidName = unpaidName;
    }

    public String getTotalPayName() {
        return totalPayName;
    }

    public void setTotalPayName(String totalPayName) {
        this.totalPayName = totalPayName;
    }

    public List<MOrderPayInfoInnerData> getPaidInfo() {
        return paidInfo;
    }

    public void setPaidInfo(List<MOrderPayInfoInnerData> paidInfo) {
        this.paidInfo = paidInfo;
    }
}
