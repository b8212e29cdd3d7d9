/*
 * Counts of coupons by state (unused, used and expired), each stored as a double.
 */
package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseModel;

public class MCouponDataCount extends BaseModel {
    /**
     * The upper-case field names are repeated in the accessors, such as getUNUSECOUNT, so the
     * property keeps that spelling.
     */
    private double UNUSECOUNT;
    private double USECOUNT;
    private double EXPIRECOUNT;

    public double getEXPIRECOUNT() {
        return EXPIRECOUNT;
    }

    public void setEXPIRECOUNT(double EXPIRECOUNT) {
        this.EXPIRECOUNT = EXPIRECOUNT;
    }

    public double getUNUSECOUNT() {
        return UNUSECOUNT;
    }

    public void setUNUSECOUNT(double UNUSECOUNT) {
        this.UNUSECOUNT = UNUSECOUNT;
    }

    public double getUSECOUNT() {
        return USECOUNT;
    }

    public void setUSECOUNT(double USECOUNT) {
        this.USECOUNT = USECOUNT;
    }

}
