/*
 * Grid row for product entries: HomeBaseGridListHolder supplies the grid, and configureGrid
 * registers HomeFAItemHolder as the cell type for MHomeContent items in its adapter.
 */
package com.galvenix.shb.redesign.base.holder;

import android.view.ViewGroup;

import com.galvenix.common.baseListView.SuperViewHolder;
import com.galvenix.shb.redesign.base.model.MHomeContent;
import com.galvenix.shb.redesign.base.model.MHomeItemData;

public class HomeFAGridLayoutHolder extends HomeBaseGridListHolder {

    public HomeFAGridLayoutHolder() {
        super();
    }

    public HomeFAGridLayoutHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public SuperViewHolder create(ViewGroup parent) {
        return new HomeFAGridLayoutHolder(parent);
    }

    @Override
    public void setData(MHomeItemData data) {
        super.setData(data);
    }

    @Override
    public void configureGrid() {
        // Nothing is registered while the adapter is still null.
        if(adapter != null) {
            adapter.registerItemType(MHomeContent.class, new HomeFAItemHolder());
        }
    }
}
