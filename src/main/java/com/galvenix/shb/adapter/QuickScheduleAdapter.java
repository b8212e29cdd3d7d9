/*
 * Lists time slots as selectable buttons that BaseQuickAdapter builds from the hours data. Every
 * row gets the background passed to the constructor. The row whose code equals selectedCode is
 * marked selected and colored, and all others are cleared, so state left in reused views is
 * overwritten. selectedCode starts at "1". setSelectedCode only stores the value, and rows change
 * only when they are next bound.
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
 * 时段 菜单按钮 适配器
 */

public class QuickScheduleAdapter extends BaseQuickAdapter<QuickScheduleBean.DataBean.HoursBean, BaseViewHolder> {

    private int itemBackground;
    private String selectedCode = "1";

    public QuickScheduleAdapter(@Nullable List<QuickScheduleBean.DataBean.HoursBean> data, int itemBackground) {

        super(R.layout.item_screen_modles, data);
        this.itemBackground = itemBackground;
    }

    public void setSelectedCode(String selectedCode) {
        this.selectedCode = selectedCode;
    }

    @Override
    protected void convert(BaseViewHolder helper, QuickScheduleBean.DataBean.HoursBean item) {
        helper.setText(R.id.tv_item_scree_modles, item.getName());
        //设置背景和文字颜色
        helper.setBackgroundRes(R.id.ll_item_scree, itemBackground);

        // Both branches set the selected flag and the text color explicitly, so a reused row never
        // keeps an old highlight.
        if (item.getCodeX().equals(selectedCode)) {
            ((LinearLayout) helper.convertView.findViewById(R.id.ll_item_scree)).setSelected(true);

            helper.setTextColor(R.id.tv_item_scree_modles, helper.convertView.getContext().getResources().getColor(R.color.scree_select_text));

        } else {
            ((LinearLayout) helper.convertView.findViewById(R.id.ll_item_scree)).setSelected(false);

            helper.setTextColor(R.id.tv_item_scree_modles, helper.convertView.getContext().getResources().getColor(R.color.gjb_text_black));

        }
    }
}
