/*
 * Response for salary renewal tiers whose data list holds the selectable MCouponSalaryInfo tiers,
 * with order details alongside it.
 */
package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseResponse;

import java.util.List;

/**
 * 续费工资档位：data 为可选档位，其余为订单信息
 */
public class ResponsePaySalaryData extends BaseResponse<List<MCouponSalaryInfo>> {
    private String cityCode;
    /**
     * Integer flag kept as received; its meaning comes from the server.
     */
    private int flag;
    /**
     * A double, unlike the string amounts elsewhere, so it can be used in sums directly but
     * carries floating-point rounding.
     */
    private double informationMoney;
    private String productCode;

    public String getCityCode() {
        return cityCode;
    }

    public int getFlag() {
        return flag;
    }

    public double getInformationMoney() {
        return informationMoney;
    }

    public String getProductCode() {
        return productCode;
    }
}
