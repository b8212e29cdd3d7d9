/*
 * Renders category titles as chips and highlights the one whose name equals the selectedName given
 * at construction. Each bind first passes the text view to UiUtils.resetTextColors and then checks
 * for the match. There is no setter, so a different selection needs a new adapter.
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

public class PersonnelTitleAdapter extends BaseQuickAdapter<PersonnelListBean.DataBean.CategorysBean, BaseViewHolder> {

    private String selectedName;


    public PersonnelTitleAdapter(@Nullable List<PersonnelListBean.DataBean.CategorysBean> data, String selectedName) {
        super(R.layout.item_screen_modles, data);
        this.selectedName = selectedName;

    }

    @Override
    protected void convert(BaseViewHolder helper, PersonnelListBean.DataBean.CategorysBean item) {
        helper.setText(R.id.tv_item_scree_modles, item.getName());
        // Runs on every bind, before the match check, so both the matching and non-matching
        // branches start from it.
        UiUtils.resetTextColors((TextView) helper.getView(R.id.tv_item_scree_modles));
        // The match is styled; other items get the selected state and text colour cleared.
        // getName() must be non-null.
        if (item.getName().equals(selectedName)) {

            ((LinearLayout) helper.convertView.findViewById(R.id.ll_item_scree)).setSelected(true);

            helper.setTextColor(R.id.tv_item_scree_modles, helper
                .convertView.getContext().getResources().getColor(R.color.scree_select_text));
        } else {
            ((LinearLayout) helper.convertView.findViewById(R.id.ll_item_scree)).setSelected(false);
        }
    }
}
