/*
 * Model for one selectable service date, with the date text, year and weekday held as separate
 * strings.
 */
package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseModel;

/**
 * 可选服务日期：date 为 "M/D"，status 为 1 时可选
 */
public class MSingleOrderDate extends BaseModel {
    /**
     * Carries no year, so a full date must be joined with getYear(); for example date "3/8" with
     * year "2024" reads as that year's March 8.
     */
    private String date;
    private String year;
    private String week;
    private int status;

    public String getDate() {
        return date;
    }

    public String getYear() {
        return year;
    }

    public String getWeek() {
        return week;
    }

    /**
     * Compare with 1 to decide if the date can be picked; other values are not selectable.
     */
    public int getStatus() {
        return status;
    }
}
