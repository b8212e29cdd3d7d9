/*
 * Describes one shipment package. It holds an int delivery-state code and a separate state string,
 * carrier and number fields, a list of detail lines, a list of MLogisticsDailyInfo entries and an
 * expand flag. Nothing here links logisticsState to logisticsStateString, so a caller that changes
 * one must update the other itself.
 */
package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseModel;

import java.util.List;

/**
 * 物流数据
 *
 */
public class MLogistics extends BaseModel {

    /**
     * 按照惯例，1=配送中，0=待配送 2=已送达
     */
    private int logisticsState;

    /**
     * Defaults to false. Its accessors isExpand and setExpand expose it as the bean property
     * expand.
     */
    private boolean isExpand;
    /**
     * 物流详细信息
     */
    private List<String> detailInfo;
    /**
     * 运单编号
     */
    private String packageNum;
    /**
     * 物流公司
     */
    private String logiticsCompany;
    /**
     * 物流单号
     */
    private String logiticsNumber;
    /**
     * 包裹商品
     */
    private String products;

    /**
     * Not derived from logisticsState. It stays null until it is set.
     */
    private String logisticsStateString;


    /**
     * Kept apart from detailInfo. Neither list is initialised here, so both return null until set
     * and need a null check before iterating.
     */
    private List<MLogisticsDailyInfo> logiticsInfo;


    /**
     * On an unset object this returns 0, which the field comment reads as awaiting delivery.
     */
    public int getLogisticsState() {
        return logisticsState;
    }

    public void setLogisticsState(int logisticsState) {
        this.logisticsState = logisticsState;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public List<String> getDetailInfo() {
        return detailInfo;
    }

    public void setDetailInfo(List<String> detailInfo) {
        this.detailInfo = detailInfo;
    }

    public String getPackageNum() {
        return packageNum;
    }

    public void setPackageNum(String packageNum) {
        this.packageNum = packageNum;
    }

    public String getLogiticsCompany() {
        return logiticsCompany;
    }

    public void setLogiticsCompany(String logiticsCompany) {
        this.logiticsCompany = logiticsCompany;
    }

    public String getLogiticsNumber() {
        return logiticsNumber;
    }

    public void setLogiticsNumber(String logiticsNumber) {
        this.logiticsNumber = logiticsNumber;
    }

    public String getProducts() {
        return products;
    }

    public void setProducts(String products) {
        this.products = products;
    }

    public String getLogisticsStateString() {
        return logisticsStateString;
    }

    public void setLogisticsStateString(String logisticsStateString) {
        this.logisticsStateString = logisticsStateString;
    }

	public List<MLogisticsDailyInfo> getLogiticsInfo() {
		return logiticsInfo;
	}

	public void setLogiticsInfo(List<MLogisticsDailyInfo> logiticsInfo) {
		this.logiticsInfo = logiticsInfo;
	}

    
}
