/*
 * Groups combo, price, product code, quantity, frequency and start-date values as plain
 * properties; nothing is validated or derived, and prices and dates stay as strings.
 */
package com.galvenix.shb.bean;

import com.galvenix.common.common_model.BaseModel;

public class ConfirmSolutionOrder extends BaseModel {

    private String combosName;//方案名
    /**
     * The field name is capitalised, but getTimeName and setTimeName still make the bean property
     * timeName, and the setter assigns the field directly without this.
     */
    private String TimeName;//套餐时长
    /**
     * Stored as a String, so any arithmetic on the price must parse it first; no format is
     * enforced here.
     */
    private String totalPrice;//套餐价格
    private String proudctCode;//购物车code
    /**
     * Primitive int fields such as this default to 0 when never set, so a real 0 cannot be told
     * apart from a missing value.
     */
    private int qty;//商品个数
    private String comboId;
    private int frequency; //服务周期
    private String frequencyDate;//服务周期日期
    private int qtyOnce; //产品单位
    private String startServiceTime;//开始服务日期


    public String getCombosName() {
        return combosName;
    }

    public void setCombosName(String combosName) {
        this.combosName = combosName;
    }

    public String getComboId() {
        return comboId;
    }

    public void setComboId(String comboId) {
        this.comboId = comboId;
    }

    public String getTimeName() {
        return TimeName;
    }

    public void setTimeName(String timeName) {
        TimeName = timeName;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getProudctCode() {
        return proudctCode;
    }

    public void setProudctCode(String proudctCode) {
        this.proudctCode = proudctCode;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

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
}
