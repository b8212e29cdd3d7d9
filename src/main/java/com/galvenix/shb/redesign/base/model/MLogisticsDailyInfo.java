/*
 * Holds one entry of a package's tracking timeline, the element type of MLogistics.logiticsInfo.
 * It carries a state code, a show flag, a name/value pair and a state label, each with a plain
 * accessor.
 */
package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseModel;

/**
 * 物流数据
 *
 */
public class MLogisticsDailyInfo extends BaseModel {

    /**
     * 0=暂存，1-8=各种状态
     */
    private int logisticsState;
    /**
     * Defaults to false. The accessors isShowStatus and setShowStatus expose it as the property
     * showStatus.
     */
    private boolean isShowStatus;
    private String name;
    private String value;
    /**
     * Kept apart from logisticsState. Nothing here fills one from the other.
     */
    private String logisticsStateString;
    
    
    public String getLogisticsStateString() {
		return logisticsStateString;
	}

	public void setLogisticsStateString(String logisticsStateString) {
		this.logisticsStateString = logisticsStateString;
	}

	/**
	 * Unset, this returns 0, the code the field comment gives for a held entry.
	 */
	public int getLogisticsState() {
		return logisticsState;
	}

	public void setLogisticsState(int logisticsState) {
		this.logisticsState = logisticsState;
	}

	public boolean isShowStatus() {
		return isShowStatus;
	}

	public void setShowStatus(boolean isShowStatus) {
		this.isShowStatus = isShowStatus;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
