/*
 * Shows the remaining-amount row of the salary detail list: a fixed title plus one amount string.
 * The adapter passes the item as an untyped Object, and bindData forwards it to bindMoney.
 */
package com.galvenix.shb.redesign.base.holder;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.galvenix.common.baseListView.BaseRVAdapter;
import com.galvenix.common.baseListView.SuperViewHolder;
import com.galvenix.shb.R;
import com.galvenix.shb.tools.BigDecimalUtils;

/**
 * 新设计
 * 阿姨工薪明细 剩余金额
 */

public class OrderDetailSalaryLeftMoneyHolder extends BaseRVAdapter.BaseViewHolder {
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_content)
    TextView mTvContent;


    public OrderDetailSalaryLeftMoneyHolder(ViewGroup parent) {
        super(parent, R.layout.item_order_detail_left_money_holder);
    }

    public OrderDetailSalaryLeftMoneyHolder() {
    }

    @Override
    public SuperViewHolder create(ViewGroup parent) {
        return new OrderDetailSalaryLeftMoneyHolder(parent);
    }


    /**
     * The item is cast to String, so any non-String item throws ClassCastException here. A null
     * item passes the cast and then reaches the data check in bindMoney.
     */
    @Override
    public void bindData(Object d) {

        bindMoney((String) d);
    }

    /**
     * Callers holding a String can use this directly; it stores the value through the base
     * bindData before reading data.
     */
    public void bindMoney(String d) {
        super.bindData((Object) d);
        if (data == null) {
            return;
        }
        // The title is always the fixed left_money_note text. The content shows a non-empty
        // amount after BigDecimalUtils formatting, and is cleared for an empty amount.
        mTvTitle.setText(R.string.left_money_note);
        if (!TextUtils.isEmpty((String) data)) {

            mTvContent.setText(BigDecimalUtils.formatString((String) data));
        } else {
            mTvContent.setText("");
        }

    }
}
