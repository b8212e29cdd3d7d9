/*
 * Lists payment-detail entries, with one row per MOrderPayInfoInnerData, showing the cost name,
 * the remark in the time field and the amount. Null name and remark are shown as empty text
 * through TextFormatUtils.emptyIfNull.
 */
package com.galvenix.shb.redesign.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.model.orderDetail.MOrderPayInfoInnerData;
import com.galvenix.shb.tools.BigDecimalUtils;
import com.galvenix.shb.tools.TextFormatUtils;

import java.util.List;

/**
 * 支付详情列表的适配器
 */
public class PaymentDetailsAdapter extends BaseQuickAdapter<MOrderPayInfoInnerData, BaseViewHolder> {
    public PaymentDetailsAdapter(int layoutResId, @Nullable List<MOrderPayInfoInnerData> data) {
        super(layoutResId, data);
    }

    /**
     * The amount string is parsed with Double.parseDouble and formatted by format2 after a "¥". An
     * empty or null value gives empty text, and a non-numeric value makes parseDouble throw a
     * NumberFormatException.
     */
    @Override
    protected void convert(BaseViewHolder helper, MOrderPayInfoInnerData item) {
        //name
        helper.setText(R.id.tv_cost_name, TextFormatUtils.emptyIfNull(item.getName()));
        //使用时间
        helper.setText(R.id.tv_use_time, TextFormatUtils.emptyIfNull(item.getRemark()));
        //金额
        if (!TextUtils.isEmpty(item.getValue()))
            helper.setText(R.id.tv_use_amount, "¥"+BigDecimalUtils.format2(Double.parseDouble(item.getValue())));
        else
            helper.setText(R.id.tv_use_amount, "");
    }
}
