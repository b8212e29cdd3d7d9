/*
 * Renders filter options as rows and marks the one whose text equals a stored string as selected.
 * A caller stores the chosen text with setSelectedContent; rows show the change only when they are
 * next bound through convert. convert also writes the result back into each item's select flag, so
 * the items' flags match what was last drawn.
 */
package com.galvenix.shb.redesign.adapter;

import android.support.annotation.Nullable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.bean.FilterConditionsBean;

import java.util.List;

public class RightDrawerItemAdapter extends BaseQuickAdapter<FilterConditionsBean.ContentBean, BaseViewHolder> {

    /**
     * Compared with each item's content using String.equals, which is exact and case-sensitive;
     * while it is null, no row matches and every row is drawn unselected.
     */
    private String selectedContent;

    public RightDrawerItemAdapter(@Nullable List<FilterConditionsBean.ContentBean> data) {
        super(R.layout.item_right_drawer_item, data);
    }

    /**
     * Only stores the value and rebinds nothing, so visible rows keep their old look until they
     * are bound again.
     */
    public void setSelectedContent(String selectedContent) {
        this.selectedContent = selectedContent;
    }

    @Override
    protected void convert(BaseViewHolder holder, FilterConditionsBean.ContentBean item) {
        holder.setText(R.id.tv_item_scree_drawer, item.getContent());
        TextView textView = holder.getView(R.id.tv_item_scree_drawer);
        // Both branches set the row's selected state, the text's selected state, the check icon
        // and the item flag, so a recycled view never keeps the previous row's selection.
        if (item.getContent().equals(selectedContent)) {
            item.setSelect(true);
            RelativeLayout relativeLayout = holder.getView(R.id.ll_item_scree_drawer);
            relativeLayout.setSelected(true);
            textView.setSelected(true);

            holder.setVisible(R.id.img_select_item_true, true);
        } else {
            item.setSelect(false);
            ((RelativeLayout) holder.getView(R.id.ll_item_scree_drawer)).setSelected(false);
            textView.setSelected(false);

            holder.setVisible(R.id.img_select_item_true, false);
        }

    }
}
