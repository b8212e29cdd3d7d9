/*
 * Renders weekday chips with multiple selection. A chip is highlighted when its code appears in
 * selectedCodes, and otherwise is shown unselected with black text. setSelectedCodes keeps the
 * caller's list by reference, and chips reflect it on their next bind.
 */
package com.galvenix.shb.adapter;

import android.support.annotation.Nullable;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvenix.shb.R;
import com.galvenix.shb.bean.DGdetailsBean;
import com.galvenix.shb.tools.AppUtils;

import java.util.List;

public class PersonnelScheduleWeekAdapter extends BaseQuickAdapter<DGdetailsBean.DataBean.WeekDaysBean, BaseViewHolder> {
    private int         itemPadding;
    private List<String> selectedCodes;

    public void setSelectedCodes(List<String> selectedCodes) {
        this.selectedCodes = selectedCodes;
    }

    public PersonnelScheduleWeekAdapter(@Nullable List<DGdetailsBean.DataBean.WeekDaysBean> data, int itemPadding) {
        super(R.layout.item_screen_modles, data);
        this.itemPadding = itemPadding;
    }


    @Override
    protected void convert(BaseViewHolder helper, DGdetailsBean.DataBean.WeekDaysBean item) {
        helper.setText(R.id.tv_item_scree_modles, item.getName());
        helper.setBackgroundRes(R.id.ll_item_scree, itemPadding);

        // With a null or empty selectedCodes the view is shown as not selected.
        if (!AppUtils.isEmptyList(selectedCodes)) {
            // The chip is reset for each non-matching code, and the method returns at the first
            // match. The final state therefore shows whether any code matched. Example: with codes
            // ["1","3"] and an item coded "3", the first pass unselects and the second selects and
            // returns.
            for (String selectedCode : selectedCodes) {


                // getCodeX() must be non-null, and a null entry in selectedCodes never matches.
                if (item.getCodeX().equals(selectedCode)) {
                    ((LinearLayout) helper.convertView.findViewById(R.id.ll_item_scree)).setSelected(true);
                    helper.setTextColor(R.id.tv_item_scree_modles
                        , helper.convertView.getContext().getResources().getColor(R.color.scree_select_text));
                    return;

                } else {
                    ((LinearLayout) helper.convertView.findViewById(R.id.ll_item_scree)).setSelected(false);
                    helper.setTextColor(R.id.tv_item_scree_modles, helper
                        .convertView.getContext().getResources().getColor(R.color.gjb_text_black));

                }
            }
        } else {
            ((LinearLayout) helper.convertView.findViewById(R.id.ll_item_scree)).setSelected(false);
            helper.setTextColor(R.id.tv_item_scree_modles, helper
                .convertView.getContext().getResources().getColor(R.color.gjb_text_black));
        }

    }
}
