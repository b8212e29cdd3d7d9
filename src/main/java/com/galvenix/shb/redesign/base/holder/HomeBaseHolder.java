/*
 * Base list holder for home-page rows: setData unpacks an MHomeItemData into the content list and
 * style that subclasses read while binding their views.
 */
package com.galvenix.shb.redesign.base.holder;

import android.view.ViewGroup;

import com.galvenix.common.baseListView.SuperViewHolder;
import com.galvenix.common.utils.CollectionUtils;
import com.galvenix.common.utils.UiUtils;
import com.galvenix.shb.redesign.base.model.MHomeContent;
import com.galvenix.shb.redesign.base.model.MHomeItemData;
import com.galvenix.shb.redesign.base.model.MHomeStyle;

import java.util.List;

public class HomeBaseHolder extends SuperViewHolder<MHomeItemData> {

    // Screen width minus 40dp of horizontal margins
    protected static final int itemSpacing = UiUtils.dpToPx(40);
    /**
     * Computed once when the class loads. A 1080px screen with 40dp as 120px gives 960px.
     */
    protected static final int contentWidth = UiUtils.getScreenWidth() - itemSpacing;

    protected List<MHomeContent> contents;
    protected MHomeStyle style;

    public HomeBaseHolder() {
        super();
    }

    public HomeBaseHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
    }

    @Override
    public void setData(MHomeItemData data) {
        super.setData(data);
        // A null item leaves contents and style as an earlier bind set them.
        if(this.data == null) return;
        this.contents = this.data.getContent();
        this.style = this.data.getStyle();
        if(!CollectionUtils.isEmpty(contents) && style == null) {
            return;
        }
    }
}
