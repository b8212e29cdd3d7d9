/*
 * Renders time-quantum model options as chips. A chip with status "2" is disabled, unselected and
 * greyed. Otherwise the chip whose name equals selectedName is highlighted, and the rest are shown
 * unselected in black. Selection is matched by name, stored through setSelectedName, and shows on
 * the next bind.
 */
package com.galvenix.shb.adapter;

import android.support.annotation.Nullable;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvenix.shb.R;
import com.galvenix.shb.bean.DGdetailsBean;

import java.util.List;

public class PersonnelScheduleQuantemsAdapter extends BaseQuickAdapter<DGdetailsBean.DataBean.QuantumsBean.ModelsBean, BaseViewHolder> {
    private int     itemPadding;
    private String  selectedName;

    public void setSelectedName(String selectedName) {
        this.selectedName = selectedName;
    }

    public PersonnelScheduleQuantemsAdapter(@Nullable List<DGdetailsBean.DataBean.QuantumsBean.ModelsBean> data, int itemPadding) {
        super(R.layout.item_screen_modles, data);
        this.itemPadding = itemPadding;
    }

    @Override
    protected void convert(BaseViewHolder helper, DGdetailsBean.DataBean.QuantumsBean.ModelsBean item) {
        helper.setText(R.id.tv_item_scree_modles, item.getName());
        // itemPadding goes to setBackgroundRes, so it must be a resource id usable as a
        // background.
        helper.setBackgroundRes(R.id.ll_item_scree, itemPadding);
        ((LinearLayout) helper.convertView.findViewById(R.id.ll_item_scree)).setEnabled(true);
        // Enabled is reset to true on the line above before this check, so a recycled chip that
        // was disabled becomes usable again. getStatus() must be non-null. The status test comes
        // first, so a status-2 chip is never shown selected even when its name equals
        // selectedName.
        if(item.getStatus().equals("2")) {
            ((LinearLayout) helper.convertView.findViewById(R.id.ll_item_scree)).setEnabled(false);
            ((LinearLayout) helper.convertView.findViewById(R.id.ll_item_scree)).setSelected(false);
            helper.setTextColor(R.id.tv_item_scree_modles, helper
                    .convertView.getContext().getResources().getColor(R.color.ksw_md_ripple_normal));

        } else if (item.getName().equals(selectedName)) {


            ((LinearLayout) helper.convertView.findViewById(R.id.ll_item_scree)).setSelected(true);

            // getName() must be non-null here. A null selectedName matches no chip.
            helper.setTextColor(R.id.tv_item_scree_modles
                    , helper.convertView.getContext().getResources().getColor(R.color.scree_select_text));

        } else {
            ((LinearLayout) helper.convertView.findViewById(R.id.ll_item_scree)).setSelected(false);
            helper.setTextColor(R.id.tv_item_scree_modles, helper
                    .convertView.getContext().getResources().getColor(R.color.gjb_text_black));

        }



    }
}
