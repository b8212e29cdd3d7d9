/*
 * Model for one salary settlement period, with its time, total and item list.
 */
package com.galvenix.shb.redesign.base.model.detailOrderSalary;

import com.galvenix.common.common_model.BaseModel;

import java.util.List;

/**
 * 一个结算期的工资：time 结算时间，sumMoney 合计，value 明细
 */
public class MOrderDetailSalaryGroup extends BaseModel {
    private String time;
    /**
     * The total comes already formatted as text and is not summed from value here.
     */
    private String sumMoney;
    /**
     * Line items of the period; may be null when there are none.
     */
    private List<MOrderDetailSalaryItem> value;

    public String getTime() {
        return time;
    }

    public String getSumMoney() {
        return sumMoney;
    }

    public List<MOrderDetailSalaryItem> getValue() {
        return value;
    }
}
