/*
 * Describes one spending record of a card: category name, amount, time spent and payment status,
 * all kept as strings.
 */
package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseModel;

public class MCardExpendse extends BaseModel {

    //支出类目
    private String name;
    //支出金额
    private String amonut;
    //消费时间
    private String costTime;
    /** 	
     	支付状态 0 支付失败	
     	1 支付成功	
     	2 支付中 3 已退款 4 已退款
     */
    private String payStatus;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The getter keeps the field's spelling amonut.
     */
    public String getAmonut() {
        return amonut;
    }

    public void setAmonut(String amonut) {
        this.amonut = amonut;
    }

    public String getCostTime() {
        return costTime;
    }

    public void setCostTime(String costTime) {
        this.costTime = costTime;
    }

    /**
     * Status is a string code, so callers compare text such as "1", not numbers.
     */
    public String getPayStatus() {
        return payStatus;
    }
    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }
}
