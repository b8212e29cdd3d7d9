/*
 * Generic base holder for the service-detail list that adds an MServiceExtraData slot. Callers
 * fill it through setExtraData, and subclasses read it from extraData; it stays null until set.
 */
package com.galvenix.shb.redesign.base.holder;

import android.view.ViewGroup;

import com.galvenix.common.baseListView.SuperViewHolder;
import com.galvenix.shb.redesign.base.model.MServiceExtraData;

public class ServiceDetailBaseHolder<T> extends SuperViewHolder<T> {

    protected MServiceExtraData extraData;

    public ServiceDetailBaseHolder() {
    }

    public ServiceDetailBaseHolder(ViewGroup parent, int itemLayoutResId) {
        super(parent, itemLayoutResId);
    }

    public void setExtraData(MServiceExtraData extraData) {
        this.extraData = extraData;
    }
}
