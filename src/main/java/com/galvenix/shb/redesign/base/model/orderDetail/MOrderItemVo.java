/*
 * Holds two lists for an order detail, one of MOrderItemVoData interview entries and one of
 * MOrderDetailItem items; both are stored and returned by reference and stay null until set.
 */
package com.galvenix.shb.redesign.base.model.orderDetail;

import com.galvenix.common.common_model.BaseModel;

import java.util.List;

public class MOrderItemVo extends BaseModel {

    private List<MOrderItemVoData> interviews;
    private List<MOrderDetailItem> items;

    public List<MOrderDetailItem> getItems() {
        return items;
    }

    public void setItems(List<MOrderDetailItem> items) {
        this.items = items;
    }

    public List<MOrderItemVoData> getInterviews() {
        return interviews;
    }

    public void setInterviews(List<MOrderItemVoData> interviews) {
        this.interviews = interviews;
    }
}
