/*
 * Lists filter models by name and marks the one whose code equals selectedCode. That code is fixed
 * at construction with no setter, so showing a different choice needs a new adapter.
 */
package com.galvenix.shb.adapter;

import android.support.annotation.Nullable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvenix.common.utils.UiUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.bean.PersonnelListBean;

import java.util.List;

/**
 * 左边条目的适配器
 */

public class ScreeListItemAdapter extends BaseQuickAdapter<PersonnelListBean.DataBean.TitlesBean.ModelsBean, BaseViewHolder> {

    private String selectedCode ;

    public ScreeListItemAdapter(@Nullable List<PersonnelListBean.DataBean.TitlesBean.ModelsBean> data, String selectedCode) {
        super(R.layout.item_screen_modles,data);
        this.selectedCode = selectedCode ;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PersonnelListBean.DataBean.TitlesBean.ModelsBean item) {
        baseViewHolder.setText(R.id.tv_item_scree_modles,item.getName());
        UiUtils.resetTextColors((TextView) baseViewHolder.convertView.findViewById(R.id.tv_item_scree_modles));
        // The item's code is the receiver, so a null code throws. A null selectedCode leaves every
        // row unselected.
        if(item.getCodeX().equals(selectedCode)){
            LinearLayout linearLayout = (LinearLayout) baseViewHolder.convertView.findViewById(R.id.ll_item_scree);
            linearLayout.setSelected(true);
            // Only the match branch sets a text color. The else branch below changes just the
            // container's selected state.
            baseViewHolder.setTextColor(R.id.tv_item_scree_modles,
                    baseViewHolder.convertView.getContext().getResources().getColor(R.color.scree_select_text));
        } else {
            ((LinearLayout) baseViewHolder.convertView.findViewById(R.id.ll_item_scree)).setSelected(false);
        }
    }
}
