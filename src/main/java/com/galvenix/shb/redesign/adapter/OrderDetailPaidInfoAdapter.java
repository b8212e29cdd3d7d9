/*
 * Lists the paid-amount entries of an order's detail page, with one row per
 * MOrderPayInfoInnerData. Each row shows the entry's name and its value after a "-￥" prefix.
 */
package com.galvenix.shb.redesign.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.model.orderDetail.MOrderPayInfoInnerData;

import java.util.List;

/**
 * 订单详情 已支付信息适配器
 */
public class OrderDetailPaidInfoAdapter extends BaseQuickAdapter<MOrderPayInfoInnerData, BaseViewHolder> {

    public OrderDetailPaidInfoAdapter(int layoutResId, @Nullable List<MOrderPayInfoInnerData> data) {
        super(layoutResId, data);
    }

    /**
     * The value is joined to the prefix as it is, with no number formatting: a value of "20" shows
     * as "-￥20", and a null value shows as "-￥null".
     */
    @Override
    protected void convert(BaseViewHolder helper, MOrderPayInfoInnerData bean) {

        //文本名字
        helper.setText(R.id.tv_total_pay_name, bean.getName());
        //内容值
        helper.setText(R.id.tv_total_pay, "-￥"+bean.getValue());


    }
}
