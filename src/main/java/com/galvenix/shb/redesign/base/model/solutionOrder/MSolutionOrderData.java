/*
 * Describes one solution order as plain fields: order time, customer, payment and status values, a
 * list of MCommonKeyValueData buttons and the list of MSolutionOrderProductData items in the
 * order. Accessors only store and return values, so nothing derives statusName from solutionStatus
 * or checks realPay against totalPay.
 */
package com.galvenix.shb.redesign.base.model.solutionOrder;

import com.galvenix.common.common_model.BaseModel;
import com.galvenix.shb.redesign.base.model.MCommonKeyValueData;

import java.util.List;

public class MSolutionOrderData extends BaseModel{
    private String orderTime;
    private String custId;
    private int payStatus;
    /**
     * Amounts are held as strings, so no arithmetic or rounding happens in this class.
     */
    private String realPay;
    private String solutionCode;
    /**
     * payStatus and solutionStatus are raw int codes; statusName is a separate field set on its
     * own.
     */
    private int solutionStatus;
    private String statusName;
    private String totalPay;
    /**
     * The explicit 0 matches the default for a long, so an unset id reads as 0.
     */
    private long aslesId = 0;
    /**
     * Both lists are null until set, and the setters keep the passed reference, so callers that
     * iterate them must handle null.
     */
    private List<MCommonKeyValueData> button;
    private List<MSolutionOrderProductData> custSolutionItemList;

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }


    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public String getRealPay() {
        return realPay;
    }

    public void setRealPay(String realPay) {
        this.realPay = realPay;
    }

    public String getSolutionCode() {
        return solutionCode;
    }

    public void setSolutionCode(String solutionCode) {
        this.solutionCode = solutionCode;
    }

    public int getSolutionStatus() {
        return solutionStatus;
    }

    public void setSolutionStatus(int solutionStatus) {
        this.solutionStatus = solutionStatus;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getTotalPay() {
        return totalPay;
    }

    public void setTotalPay(String totalPay) {
        this.totalPay = totalPay;
    }

    public long getAslesId() {
        return aslesId;
    }

    public void setAslesId(long aslesId) {
        this.aslesId = aslesId;
    }

    public List<MCommonKeyValueData> getButton() {
        return button;
    }

    public void setButton(List<MCommonKeyValueData> button) {
        this.button = button;
    }

    public List<MSolutionOrderProductData> getCustSolutionItemList() {
        return custSolutionItemList;
    }

    public void setCustSolutionItemList(List<MSolutionOrderProductData> custSolutionItemList) {
        this.custSolutionItemList = custSolutionItemList;
    }
}
