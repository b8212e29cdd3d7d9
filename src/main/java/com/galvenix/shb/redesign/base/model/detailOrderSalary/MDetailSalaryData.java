/*
 * Holds one salary-detail payload: an order amount and a mobile number as plain strings, plus a
 * list of MOrderDetailSalaryGroup entries. Getters and setters read and replace each field with no
 * checks.
 */
package com.galvenix.shb.redesign.base.model.detailOrderSalary;

import com.galvenix.common.common_model.BaseModel;

import java.util.List;

public class MDetailSalaryData extends BaseModel {

    private String               orderMoney;

    private String               housekeeperMobile;
    /**
     * The setter keeps the caller's list reference rather than a copy, so later changes to that
     * list show through getEmpSalary, and an unset list reads as null.
     */
    private List<MOrderDetailSalaryGroup> empSalary;

    public String getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(String orderMoney) {
        this.orderMoney = orderMoney;
    }

    public String getHousekeeperMobile() {
        return housekeeperMobile;
    }

    public void setHousekeeperMobile(String housekeeperMobile) {
        this.housekeeperMobile = housekeeperMobile;
    }

    public List<MOrderDetailSalaryGroup> getEmpSalary() {
        return empSalary;
    }

    public void setEmpSalary(List<MOrderDetailSalaryGroup> empSalary) {
        this.empSalary = empSalary;
    }
}
