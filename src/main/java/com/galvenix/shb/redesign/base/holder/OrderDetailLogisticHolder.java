/*
 * Shows one logistics record in the order detail list and opens EMLogisticsInfosActivity for a
 * tracking number when the row is tapped. setLogisticsNo and setContext supply what the click
 * uses. The listener reads both fields when it fires, not when it is attached, so values set after
 * bindData still take effect.
 */
package com.galvenix.shb.redesign.base.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.galvenix.common.baseListView.BaseRVAdapter;
import com.galvenix.common.baseListView.SuperViewHolder;
import com.galvenix.common.utils.DebouncedClickListener;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.activities.EMLogisticsInfosActivity;
import com.galvenix.shb.redesign.base.model.MLogisticsDailyInfo;

/**
 * 新设计
 * 订单详情列表內物流记录holder
 */

public class OrderDetailLogisticHolder extends BaseRVAdapter.BaseViewHolder<MLogisticsDailyInfo> {
    @Bind(R.id.iv_logistic)
    ImageView mIvLogistic;
    @Bind(R.id.tv_logistics_name)
    TextView mTvLogisticsName;
    @Bind(R.id.tv_time)
    TextView mTvTime;
    /**
     * Passed unchanged to EMLogisticsInfosActivity on tap; it stays null until setLogisticsNo is
     * called.
     */
    private String logisticsNo;
    private Context context;

    public OrderDetailLogisticHolder(ViewGroup parent) {
        super(parent, R.layout.item_logistic_order_detail_layout);
    }

    public OrderDetailLogisticHolder() {
    }

    @Override
    public SuperViewHolder create(ViewGroup parent) {
        return new OrderDetailLogisticHolder(parent);
    }

    public void setLogisticsNo(String logisticsNo) {
        this.logisticsNo = logisticsNo;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void bindData(MLogisticsDailyInfo d) {
        super.bindData(d);
        if (data == null) {
            return;

        }
        // The record's name goes into the time view and its value into the name view.
        mTvTime.setText(d.getName());
        mTvLogisticsName.setText(d.getValue());
        itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                EMLogisticsInfosActivity.startLogisticsInfos(context, logisticsNo);
            }
        });


    }


}
