/*
 * Shows one title and value row of a single-order confirmation list. create yields a holder
 * inflated from item_single_order_confirm_item_layout. setData then writes the item's title and
 * value into the two bound text views and leaves the container unchanged.
 */
package com.galvenix.shb.redesign.base.holder;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.galvenix.common.baseListView.BaseRVAdapter;
import com.galvenix.common.baseListView.SuperViewHolder;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.model.MConfirmOrderItem;

/**
 * 确认单次订单的Holder
 */
public class SingleOrderConfirmHolder extends BaseRVAdapter.BaseViewHolder<MConfirmOrderItem> {

    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_value)
    TextView mTvValue;
    @Bind(R.id.rl_item_container)
    RelativeLayout mRlItemContainer;

    public SingleOrderConfirmHolder() {}

    public SingleOrderConfirmHolder(ViewGroup parent) {
        super(parent, R.layout.item_single_order_confirm_item_layout);
    }

    @Override
    public SuperViewHolder create(ViewGroup parent) {
        return new SingleOrderConfirmHolder(parent);
    }

    @Override
    public void setData(MConfirmOrderItem data) {
        super.setData(data);
        // Null data leaves both views untouched; an empty title or value clears its view.
        if (data == null) return;
        // Clearing matters for reused holders: without the else branches, a row with no title
        // would still show the title of the row it displayed before, such as an earlier Total.
        if (!TextUtils.isEmpty(data.getTitle())) {
            mTvTitle.setText(data.getTitle());
        } else {
            mTvTitle.setText("");
        }
        if (!TextUtils.isEmpty(data.getValue())) {
            mTvValue.setText(data.getValue());
        } else {
            mTvValue.setText("");
        }
    }
}
