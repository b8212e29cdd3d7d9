/*
 * Carries the selected start time, hours, quantity, number of people, time interval and codes from
 * one page to the next as a Serializable object. Every field is a primitive or a String, so
 * default Java serialization covers the whole object.
 */
package com.galvenix.shb.bean;

import java.io.Serializable;

/**
 * 单次服务排期页选中的服务信息，交给确认订单页
 */
public class ConfirmServiceBean implements Serializable {
    private String startTime;
    /**
     * Stored as float, so fractional hours such as 1.5 keep their half.
     */
    private float hours;
    private int quantity;
    private int personNumber;
    private String timeInterval;
    /**
     * productCode has only a setter and categoryCode only a getter.
     */
    private String productCode;
    private String categoryCode;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public float getHours() {
        return hours;
    }

    public void setHours(float hours) {
        this.hours = hours;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getPersonNumber() {
        return personNumber;
    }

    public void setPersonNumber(int personNumber) {
        this.personNumber = personNumber;
    }

    public String getTimeInterval() {
        return timeInterval;
    }

    public void setTimeInterval(String timeInterval) {
        this.timeInterval = timeInterval;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getCategoryCode() {
        return categoryCode;
    }
}
