/*
 * Renders hour options as chips from the shared item_screen_modles layout. The one chip whose code
 * equals selectedCode gets the selected state and highlight colour. Every other chip is reset to
 * unselected with black text, so recycled views do not keep an old highlight. setSelectedCode only
 * stores the code, so the change shows only once the rows are bound again.
 */
package com.galvenix.shb.adapter;

import android.support.annotation.Nullable;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvenix.shb.R;
import com.galvenix.shb.bean.DGdetailsBean;

import java.util.List;

public class PersonnelScheduleHoursAdapter extends BaseQuickAdapter<DGdetailsBean.DataBean.HoursBean, BaseViewHolder> {
    private int     itemPadding;
    private String  selectedCode;

    public void setSelectedCode(String selectedCode) {
        this.selectedCode = selectedCode;
    }

    public PersonnelScheduleHoursAdapter(@Nullable List<DGdetailsBean.DataBean.HoursBean> data, int itemPadding) {
        super(R.layout.item_screen_modles, data);
        this.itemPadding = itemPadding;
    }

    @Override
    protected void convert(BaseViewHolder helper, DGdetailsBean.DataBean.HoursBean item) {
        helper.setText(R.id.tv_item_scree_modles, item.getName());
        // itemPadding is handed to setBackgroundRes, so the constructor argument must be a
        // resource id usable as a background.
        helper.setBackgroundRes(R.id.ll_item_scree, itemPadding);

        // getCodeX() must be non-null. A null selectedCode matches nothing, leaving every chip
        // unselected.
        if (item.getCodeX().equals(selectedCode)) {
            ((LinearLayout) helper.convertView.findViewById(R.id.ll_item_scree)).setSelected(true);
            helper.setTextColor(R.id.tv_item_scree_modles
                , helper.convertView.getContext().getResources().getColor(R.color.scree_select_text));

        } else {
            ((LinearLayout) helper.convertView.findViewById(R.id.ll_item_scree)).setSelected(false);
            helper.setTextColor(R.id.tv_item_scree_modles, helper
                .convertView.getContext().getResources().getColor(R.color.gjb_text_black));

        }

    }
}
