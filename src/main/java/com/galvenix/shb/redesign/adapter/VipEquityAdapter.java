/*
 * Renders VIP equity entries as numbered lines. The serial number comes from the bind position
 * plus one. The content uses the same rules as the notice list: the text is set, its colors are
 * reset, then an optional color string and bold flag are applied, while blank content only clears
 * the text.
 */
package com.galvenix.shb.redesign.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvenix.common.utils.UiUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.model.QueryVipInfoBean;
import com.galvenix.shb.tools.AppUtils;

import java.util.List;

public class VipEquityAdapter extends BaseQuickAdapter<QueryVipInfoBean.DataBean.EquitysBean.InfoBeanX, BaseViewHolder> {
    public VipEquityAdapter(int layoutResId, @Nullable List<QueryVipInfoBean.DataBean.EquitysBean.InfoBeanX> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryVipInfoBean.DataBean.EquitysBean.InfoBeanX item) {
        int pos = helper.getAdapterPosition();
        // Position 0 shows "1", position 1 shows "2", and so on. The number reflects row order,
        // not any field of the item.
        helper.setText(R.id.tv_equity_series, "" + (pos + 1));
        if (!AppUtils.isBlank(item.getContant())) {
            helper.setText(R.id.tv_equity_content, item.getContant());
            // The reset comes before the optional color, so a recycled view does not carry over
            // the previous entry's color.
            UiUtils.resetTextColors((TextView) helper.getView(R.id.tv_equity_content));
            if(!AppUtils.isBlank(item.getColor())){
                helper.setTextColor(R.id.tv_equity_content, Color.parseColor(item.getColor()));
            }
            //0：默认不加粗（Typeface.NORMAL） 1：加粗（Typeface.BOLD）
            if (!AppUtils.isBlank(item.getIsBig())) {
                // "1" sets bold and any other non-blank value sets normal; a blank flag leaves the
                // typeface as it was.
                if (TextUtils.equals("1", item.getIsBig())) {
                    helper.setTypeface(R.id.tv_equity_content, Typeface.defaultFromStyle(Typeface.BOLD));

                } else {
                    helper.setTypeface(R.id.tv_equity_content, Typeface.defaultFromStyle(Typeface.NORMAL));
                }
            }
        } else {
            // The content text is cleared but the serial number set above is still shown.
            helper.setText(R.id.tv_equity_content, "");
        }
    }
}
