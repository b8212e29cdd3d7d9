/*
 * Adapter over MOrderPayInfoInnerData for an order's payment records. convert writes nothing to
 * the row, so each row shows only what its layout itself contains.
 */
package com.galvenix.shb.redesign.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvenix.shb.redesign.base.model.orderDetail.MOrderPayInfoInnerData;

import java.util.List;

/**
 * 订单详情 支付记录的适配器
 */
public class OrderDetailPaymentRecordsAdapter extends BaseQuickAdapter<MOrderPayInfoInnerData, BaseViewHolder> {

    public OrderDetailPaymentRecordsAdapter(int layoutResId, @Nullable List<MOrderPayInfoInnerData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MOrderPayInfoInnerData bean) {


    }
}
