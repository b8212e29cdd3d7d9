/*
 * Describes one product line inside a solution order: quantities, scheduling fields, display text
 * and codes, each held as a plain field with a getter and setter. There are no derived values, so
 * frequency, frequencyName, frequencys and frequencyDate are set and read independently, and
 * nothing keeps them consistent.
 */
package com.galvenix.shb.redesign.base.model.solutionOrder;

import com.galvenix.common.common_model.BaseModel;

public class MSolutionOrderProductData extends BaseModel{
    /**
     * The int fields default to 0 when a setter is never called, so an unset qty or qtyOnce cannot
     * be told apart from a real 0.
     */
    private int frequency;
    /**
     * isProdServe and stopFlag are ints rather than booleans, and any value passed in is stored
     * unchanged.
     */
    private int isProdServe;
    /**
     * qty and qtyOnce are independent; nothing checks that qtyOnce fits within qty or that either
     * is positive.
     */
    private int qty;
    private int qtyOnce;
    private int stopFlag;
    /**
     * Dates and times, including startServiceTime and updateTime, are kept as strings and never
     * parsed in this class.
     */
    private String frequencyDate;
    private String frequencyName;
    private String productImp;
    private String productName;
    private String startServiceTime;
    private String spec;
    private String frequencys;
    private String proudctCode;
    private String updateTime;

    public int getFrequency() {
        return frequency;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public String getFrequencyDate() {
        return frequencyDate;
    }

    public void setFrequencyDate(String frequencyDate) {
        this.frequencyDate = frequencyDate;
    }

    public String getFrequencyName() {
        return frequencyName;
    }

    public void setFrequencyName(String frequencyName) {
        this.frequencyName = frequencyName;
    }

    public int getIsProdServe() {
        return isProdServe;
    }

    public void setIsProdServe(int isProdServe) {
        this.isProdServe = isProdServe;
    }

    public String getProductImp() {
        return productImp;
    }

    public void setProductImp(String productImp) {
        this.productImp = productImp;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public int getQtyOnce() {
        return qtyOnce;
    }

    public void setQtyOnce(int qtyOnce) {
        this.qtyOnce = qtyOnce;
    }

    public String getStartServiceTime() {
        return startServiceTime;
    }

    public void setStartServiceTime(String startServiceTime) {
        this.startServiceTime = startServiceTime;
    }

    public int getStopFlag() {
        return stopFlag;
    }

    public void setStopFlag(int stopFlag) {
        this.stopFlag = stopFlag;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getFrequencys() {
        return frequencys;
    }

    public void setFrequencys(String frequencys) {
        this.frequencys = frequencys;
    }

    public String getProudctCode() {
        return proudctCode;
    }

    public void setProudctCode(String proudctCode) {
        this.proudctCode = proudctCode;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

}
