package com.galvenix.shb.adapter;

import android.content.res.ColorStateList;
import android.support.annotation.Nullable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvenix.shb.R;
import com.galvenix.shb.bean.PersonnelListBean;

import java.util.List;

/**
 * Category tabs. The tab whose name equals the selectedName given at construction is highlighted.
 * There is no setter to change it later.
 */
public class PersonnelTitleAdapter extends BaseQuickAdapter<PersonnelListBean.DataBean.CategorysBean, BaseViewHolder> {

    private String selectedName;

    private ColorStateList defaultTextColors;


    public PersonnelTitleAdapter(@Nullable List<PersonnelListBean.DataBean.CategorysBean> data, String selectedName) {
        super(R.layout.item_screen_modles, data);
        this.selectedName = selectedName;

    }

    @Override
    protected void convert(BaseViewHolder helper, PersonnelListBean.DataBean.CategorysBean item) {
        helper.setText(R.id.tv_item_scree_modles, item.getName());
        TextView titleView = helper.getView(R.id.tv_item_scree_modles);
        if (defaultTextColors == null) {
            defaultTextColors = titleView.getTextColors();
        }
        // The match is styled; other items get the selected state and text colour cleared.
        // getName() must be non-null.
        if (item.getName().equals(selectedName)) {

            ((LinearLayout) helper.convertView.findViewById(R.id.ll_item_scree)).setSelected(true);

            helper.setTextColor(R.id.tv_item_scree_modles, helper
                .convertView.getContext().getResources().getColor(R.color.scree_select_text));
        } else {
            ((LinearLayout) helper.convertView.findViewById(R.id.ll_item_scree)).setSelected(false);
            titleView.setTextColor(defaultTextColors);
        }
    }
}
