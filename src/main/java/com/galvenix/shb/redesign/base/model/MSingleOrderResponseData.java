/*
 * Groups three lists used to schedule a single order: selectable dates, durations and start-time
 * statuses. Each is held as given by its setter and is null until set.
 */
package com.galvenix.shb.redesign.base.model;

import com.galvenix.common.common_model.BaseModel;

import java.util.List;

public class MSingleOrderResponseData extends BaseModel {

    /**
     * The field named date holds a list; its accessors are getDate and setDate.
     */
    private List<MSingleOrderDate> date;
    private List<MSingleOrderDuration> timeList;
    private List<MStartTime> timeStatus;

    public List<MSingleOrderDate> getDate() {
        return date;
    }

    public void setDate(List<MSingleOrderDate> date) {
        this.date = date;
    }

    public List<MSingleOrderDuration> getTimeList() {
        return timeList;
    }

    public void setTimeList(List<MSingleOrderDuration> timeList) {
        this.timeList = timeList;
    }

    public List<MStartTime> getTimeStatus() {
        return timeStatus;
    }

    public void setTimeStatus(List<MStartTime> timeStatus) {
        this.timeStatus = timeStatus;
    }
}
