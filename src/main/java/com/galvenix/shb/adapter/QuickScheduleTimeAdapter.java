/*
 * Lists time-slot options by name. Every row gets the same background resource, passed in at
 * construction, and the row whose name equals the selected name is highlighted. Selection is
 * matched by name text, not position, so options sharing a name highlight together;
 * setSelectedName replaces the choice and redraws all rows.
 */
package com.galvenix.shb.adapter;

import android.support.annotation.Nullable;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvenix.shb.R;
import com.galvenix.shb.bean.QuickScheduleBean;

import java.util.List;

/**
 * 快速填单选择时间的适配器
 */

public class QuickScheduleTimeAdapter extends BaseQuickAdapter<QuickScheduleBean.DataBean.QuantumsBean.ModelsBean, BaseViewHolder> {

    /**
     * Holds a drawable resource id that convert applies as each row's background. It is not a view
     * type.
     */
    private int viewTypeId ;
    private String selectedName ;

    public void setSelectedName(String selectedName) {
        this.selectedName = selectedName;
        notifyDataSetChanged();
    }

    public QuickScheduleTimeAdapter(@Nullable List<QuickScheduleBean.DataBean.QuantumsBean.ModelsBean> data, int viewTypeId) {
        // All rows share one layout, so the background resource is the only visual difference
        // between lists built from this class.
        super(R.layout.item_screen_modles,data);
        this.viewTypeId = viewTypeId;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, QuickScheduleBean.DataBean.QuantumsBean.ModelsBean item) {
        baseViewHolder.setText(R.id.tv_item_scree_modles,item.getName());
        baseViewHolder.setBackgroundRes(R.id.ll_item_scree,viewTypeId);
        // The item name is the receiver, so a null name throws. A null selectedName just leaves
        // every row unselected.
        if(item.getName().equals(selectedName)){
            LinearLayout linearLayout = (LinearLayout) baseViewHolder.convertView.findViewById(R.id.ll_item_scree);
            linearLayout.setSelected(true);
            baseViewHolder.setTextColor(R.id.tv_item_scree_modles,
                    baseViewHolder.convertView.getContext().getResources().getColor(R.color.scree_select_text));
        }else {
            // Both branches set the selected state and text color explicitly, so a recycled row
            // never keeps another row's highlight.
            LinearLayout linearLayout = (LinearLayout) baseViewHolder.convertView.findViewById(R.id.ll_item_scree);
            linearLayout.setSelected(false);
            baseViewHolder.setTextColor(R.id.tv_item_scree_modles,
                    baseViewHolder.convertView.getContext().getResources().getColor(R.color.gjb_text_black));
        }
    }
}
