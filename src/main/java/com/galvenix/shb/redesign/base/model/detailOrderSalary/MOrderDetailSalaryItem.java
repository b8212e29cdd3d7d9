/*
 * Carries one salary line of the salary-detail data as twelve String fields, each with a plain
 * getter and setter. Nothing here parses, validates or links the fields, so dates, day counts,
 * flags and fee amounts reach callers exactly as the text that was set, including null.
 */
package com.galvenix.shb.redesign.base.model.detailOrderSalary;

import com.galvenix.common.common_model.BaseModel;

public class MOrderDetailSalaryItem extends BaseModel {

    /**
     * Kept as a String rather than a boolean or enum, as isDay also is, so any text set comes back
     * unchanged and callers must compare the text themselves.
     */
    private String isYearOrMonthOrOther;
    private String createTime;
    /**
     * A count held as text, so any arithmetic needs the caller to parse it and handle null or
     * non-numeric values first.
     */
    private String attendanceDays;
    private String newDate;
    private String state;
    private String servicePersonName;
    /**
     * workEndTime and workStartTime are independent strings, and no order between them is enforced
     * here.
     */
    private String workEndTime;
    private String isDay;
    private String workStartTime;
    /**
     * Both fee fields are Strings, unlike the BigDecimal amounts in MOrderDetailPayInfo, so no
     * scale or rounding applies until a caller converts them.
     */
    private String shouldLabourFee;
    private String serviceLabourFee;
    private String reportedTime;

    public String getIsYearOrMonthOrOther() {
        return isYearOrMonthOrOther;
    }

    public void setIsYearOrMonthOrOther(String isYearOrMonthOrOther) {
        this.isYearOrMonthOrOther = isYearOrMonthOrOther;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getAttendanceDays() {
        return attendanceDays;
    }

    public void setAttendanceDays(String attendanceDays) {
        this.attendanceDays = attendanceDays;
    }

    public String getNewDate() {
        return newDate;
    }

    public void setNewDate(String newDate) {
        this.newDate = newDate;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getServicePersonName() {
        return servicePersonName;
    }

    public void setServicePersonName(String servicePersonName) {
        this.servicePersonName = servicePersonName;
    }

    public String getWorkEndTime() {
        return workEndTime;
    }

    public void setWorkEndTime(String workEndTime) {
        this.workEndTime = workEndTime;
    }

    public String getIsDay() {
        return isDay;
    }

    public void setIsDay(String isDay) {
        this.isDay = isDay;
    }

    public String getWorkStartTime() {
        return workStartTime;
    }

    public void setWorkStartTime(String workStartTime) {
        this.workStartTime = workStartTime;
    }

    public String getShouldLabourFee() {
        return shouldLabourFee;
    }

    public void setShouldLabourFee(String shouldLabourFee) {
        this.shouldLabourFee = shouldLabourFee;
    }

    public String getServiceLabourFee() {
        return serviceLabourFee;
    }

    public void setServiceLabourFee(String serviceLabourFee) {
        this.serviceLabourFee = serviceLabourFee;
    }

    public String getReportedTime() {
        return reportedTime;
    }

    public void setReportedTime(String reportedTime) {
        this.reportedTime = reportedTime;
    }
}
