/*
 * Renders VIP notice entries as text lines whose color and weight come from the item data. For
 * non-blank content, the text is set, its colors are reset, then an optional color string and an
 * optional bold flag are applied. Blank content only clears the text.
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

public class VipAttentionAdapter extends BaseQuickAdapter<QueryVipInfoBean.DataBean.NotesBean.InfoBean, BaseViewHolder> {

    public VipAttentionAdapter(int layoutResId, @Nullable List<QueryVipInfoBean.DataBean.NotesBean.InfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryVipInfoBean.DataBean.NotesBean.InfoBean item) {
        if (!AppUtils.isBlank(item.getContant())) {
            helper.setText(R.id.tv_attention_content, item.getContant());
            // The reset runs before the optional color, so an item without a color does not keep a
            // color left by the view's previous item.
            UiUtils.resetTextColors((TextView) helper.getView(R.id.tv_attention_content));
            if (!AppUtils.isBlank(item.getColor())) {
                // Color.parseColor takes forms such as "#RRGGBB" or "#AARRGGBB"; for example,
                // "#FF0000" sets red text.
                helper.setTextColor(R.id.tv_attention_content, Color.parseColor(item.getColor()));
            }
            //0：默认不加粗（Typeface.NORMAL） 1：加粗（Typeface.BOLD）
            if (!AppUtils.isBlank(item.getIsBig())) {
                // Any non-blank value other than "1" sets normal weight; a blank flag leaves the
                // typeface as it was last set.
                if (TextUtils.equals("1", item.getIsBig())) {
                    helper.setTypeface(R.id.tv_attention_content, Typeface.defaultFromStyle(Typeface.BOLD));

                } else {
                    helper.setTypeface(R.id.tv_attention_content, Typeface.defaultFromStyle(Typeface.NORMAL));
                }
            }
        } else {
            // Only the text is cleared; the color and typeface keep whatever an earlier bind gave
            // them.
            helper.setText(R.id.tv_attention_content, "");
        }
    }
}
