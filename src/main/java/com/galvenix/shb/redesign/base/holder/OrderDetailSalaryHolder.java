/*
 * Shows one salary entry of a service person in the order detail list: name, state, attendance
 * days, work period, reported time and labour fee. bindData stores the item through the base class
 * and stops on null, then writes each view. State and attendance days hide their view when empty,
 * while the other texts are cleared instead. Every view is rewritten on each bind, so nothing from
 * a previous item remains.
 */
package com.galvenix.shb.redesign.base.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.galvenix.common.baseListView.BaseRVAdapter;
import com.galvenix.common.baseListView.SuperViewHolder;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.model.detailOrderSalary.MOrderDetailSalaryItem;
import com.galvenix.shb.tools.BigDecimalUtils;

/**
 * 新设计
 * 阿姨工薪明细holder
 */

public class OrderDetailSalaryHolder extends BaseRVAdapter.BaseViewHolder<MOrderDetailSalaryItem> {
    @Bind(R.id.tv_salary_title)
    TextView mTvSalaryTitle;
    @Bind(R.id.tv_salary_status)
    TextView mTvSalaryStatus;
    @Bind(R.id.tv_duty_daies)
    TextView mTvDutyDaies;
    @Bind(R.id.tv_provide_time)
    TextView mTvProvideTime;
    @Bind(R.id.tv_record_time)
    TextView mTvRecordTime;
    @Bind(R.id.tv_salary_num)
    TextView mTvSalaryNum;

    public OrderDetailSalaryHolder(ViewGroup parent) {
        super(parent, R.layout.item_order_detail_salary_layout);
    }

    public OrderDetailSalaryHolder() {
    }

    @Override
    public SuperViewHolder create(ViewGroup parent) {
        return new OrderDetailSalaryHolder(parent);
    }


    @Override
    public void bindData(MOrderDetailSalaryItem d) {
        super.bindData(d);
        if (data == null) {
            return;
        }

        // Title, record time and fee are written only when non-empty. Otherwise the view is
        // cleared.
        if (!TextUtils.isEmpty(data.getServicePersonName()))
            mTvSalaryTitle.setText(data.getServicePersonName());
        else
            mTvSalaryTitle.setText("");

        // VISIBLE is set again here because the view may have been hidden by a previous item with
        // no state.
        if (!TextUtils.isEmpty(data.getState())) {
            mTvSalaryStatus.setVisibility(View.VISIBLE);
            mTvSalaryStatus.setText(data.getState());
        } else {
            mTvSalaryStatus.setVisibility(View.GONE);
        }

        // Attendance days are inserted into the on_duty_daies string resource rather than shown
        // raw.
        if (!TextUtils.isEmpty(data.getAttendanceDays())) {
            mTvDutyDaies.setVisibility(View.VISIBLE);
            mTvDutyDaies.setText(getFormattedString(R.string.on_duty_daies, data.getAttendanceDays()));
        } else {
            mTvDutyDaies.setVisibility(View.GONE);
        }

        // Written on every bind with no emptiness check; start and end times both go into the
        // start_end_time string.
        mTvProvideTime.setText(getFormattedString(R.string.start_end_time, data.getWorkStartTime(),
                data.getWorkEndTime()));


        if (!TextUtils.isEmpty(data.getReportedTime()))
            mTvRecordTime.setText(data.getReportedTime());
        else
            mTvRecordTime.setText("");

        // The fee string is reformatted by BigDecimalUtils.formatString before being placed in the
        // salary string.
        if (!TextUtils.isEmpty(data.getServiceLabourFee()))
            mTvSalaryNum.setText(getFormattedString(R.string.salary,
                    BigDecimalUtils.formatString(data.getServiceLabourFee())));
        else
            mTvSalaryNum.setText("");

    }


}
