/*
 * Model for one selectable service length, with its text and an availability flag.
 */
package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseModel;

/**
 * 可选服务时长，status 为 1 时可选
 */
public class MSingleOrderDuration extends BaseModel {
    /**
     * Kept as display text, not a number of hours or minutes.
     */
    private String time;
    private int status;

    public String getTime() {
        return time;
    }

    public int getStatus() {
        return status;
    }
}
