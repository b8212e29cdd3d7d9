/*
 * Shows VIP purchase plans as cards, styling the card at selectedPosition as selected and every
 * other card as unselected. The caller sets selectedPosition by adapter position. Styling is
 * decided in convert by comparing it with helper.getAdapterPosition(), so a change appears only
 * after the cards rebind. Each card shows the month name, the price with a ¥ prefix, and either
 * the activity description or the no-present label.
 */
package com.galvenix.shb.redesign.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.model.QueryVipPriceListBean;
import com.galvenix.shb.tools.AppUtils;

import java.util.List;

public class VipDetailAdapter extends BaseQuickAdapter<QueryVipPriceListBean.DataBean.VipListBean, BaseViewHolder> {
    private int defaultPosition = 1; //默认选中的位置
    private int selectedPosition = 1000; //用户当前选中的位置，初始化选用一个离谱点的值，之后setSelectedPosition为用户当前的position值
    /**
     * Used only to read color resources during binding.
     */
    private Activity activity;

    public VipDetailAdapter(int layoutResId, Activity context, @Nullable List<QueryVipPriceListBean.DataBean.VipListBean> data) {
        super(layoutResId, data);
        this.activity = context;
    }


    /**
     * Only stores the position; nothing is rebound here.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }


    @Override
    protected void convert(BaseViewHolder helper, QueryVipPriceListBean.DataBean.VipListBean item) {
        // This is the position in the RecyclerView adapter. With the initial value of 1000, no
        // card matches, so all cards draw unselected until a position is set.
        int pos = helper.getAdapterPosition();
        if (selectedPosition == pos) {
            // Both branches set the background and all four text colors, so a recycled card never
            // mixes selected and unselected styling.
            helper.setBackgroundRes(R.id.rl_vip_detail, R.mipmap.bg_vip_detail_selected);
            helper.setTextColor(R.id.tv_vip_buy_time, activity.getResources().getColor(R.color.text_gold_vip));
            helper.setTextColor(R.id.tv_vip_buy_money, activity.getResources().getColor(R.color.text_black_height_vip));
            helper.setTextColor(R.id.tv_vip_present_first, activity.getResources().getColor(R.color.text_gold_height));
            helper.setTextColor(R.id.tv_no_present, activity.getResources().getColor(R.color.text_gold_height));

        } else {
            helper.setBackgroundRes(R.id.rl_vip_detail, R.mipmap.bg_vip_detail_unselected);
            helper.setTextColor(R.id.tv_vip_buy_time, activity.getResources().getColor(R.color.bg_vip_carbon_gray));
            helper.setTextColor(R.id.tv_vip_buy_money, activity.getResources().getColor(R.color.bg_gold_vip));
            helper.setTextColor(R.id.tv_vip_present_first, activity.getResources().getColor(R.color.text_gray_vip));
            helper.setTextColor(R.id.tv_no_present, activity.getResources().getColor(R.color.text_gray_vip));
        }


        // A blank month name clears the text instead of leaving text from an earlier bind.
        if (!AppUtils.isBlank(item.getMonthName())) {
            helper.setText(R.id.tv_vip_buy_time, item.getMonthName());
        } else {
            helper.setText(R.id.tv_vip_buy_time, "");
        }
        if (!AppUtils.isBlank(item.getPrice())) {
            // For example, a price of "68" is shown as "¥68".
            helper.setText(R.id.tv_vip_buy_money, "¥" + item.getPrice());
        } else {
            helper.setText(R.id.tv_vip_buy_money, "");
        }
        // Exactly one of the two labels is visible. When there is no description, the present text
        // is hidden but not cleared.
        if (!AppUtils.isBlank(item.getActivityDescribe())) {
            helper.setVisible(R.id.tv_no_present, false);
            helper.setVisible(R.id.tv_vip_present_first, true);
            helper.setText(R.id.tv_vip_present_first, item.getActivityDescribe());
        } else {
            helper.setVisible(R.id.tv_no_present, true);
            helper.setVisible(R.id.tv_vip_present_first, false);
        }

    }
}
