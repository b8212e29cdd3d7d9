/*
 * Data for confirming a service plan: the plan name, its products as MSolutionProduct sorts, the
 * contract amount, the contract address, a favPrice value and a firstTimeLog value. Every amount
 * is a string and is passed through without parsing, so the totals are neither checked nor
 * computed here.
 */
package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseModel;

import java.util.List;

public class MConfirmSolutionData extends BaseModel {
    private String name;
    /**
     * Holds the plan's products; null until set.
     */
    private List<MSolutionProduct> sorts;
    private String totalMoney;//合同金额
    private String agreementUrl;//合同地址
    private String favPrice;
    private String firstTimeLog;

    public String getFirstTimeLog() {
        return firstTimeLog;
    }

    public void setFirstTimeLog(String firstTimeLog) {
        this.firstTimeLog = firstTimeLog;
    }

    public String getFavPrice() {
        return favPrice;
    }

    public void setFavPrice(String favPrice) {
        this.favPrice = favPrice;
    }

    public String getAgreementUrl() {
        return agreementUrl;
    }

    public void setAgreementUrl(String agreementUrl) {
        this.agreementUrl = agreementUrl;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the list itself as set, so changes through it show up in this object.
     */
    public List<MSolutionProduct> getSorts() {
        return sorts;
    }

    public void setSorts(List<MSolutionProduct> sorts) {
        this.sorts = sorts;
    }
}
