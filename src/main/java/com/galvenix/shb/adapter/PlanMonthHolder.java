/*
 * RecyclerView row holder that looks up a month text view and a times text view once, at
 * construction, for binding code to fill.
 */
package com.galvenix.shb.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galvenix.shb.R;

class PlanMonthHolder extends RecyclerView.ViewHolder
{
    public PlanMonthHolder(View itemView)
    {
        super(itemView);
        monthView = (TextView) itemView.findViewById(R.id.plan_tv_month);
        timesView = (TextView) itemView.findViewById(R.id.plan_tv_times);
    }

    TextView monthView, timesView;
}
