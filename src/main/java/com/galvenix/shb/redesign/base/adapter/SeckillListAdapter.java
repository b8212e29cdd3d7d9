/*
 * Keeps the countdown timers of list rows in step with what is on screen. When a SeckillHolder row
 * is attached, it is given the time left until its item's end time. When the row is detached, its
 * countdown view is stopped.
 */
package com.galvenix.shb.redesign.base.adapter;

import android.support.v7.widget.RecyclerView;

import com.galvenix.common.baseListView.BaseRVAdapter;
import com.galvenix.common.countdownview.CountdownView;
import com.galvenix.common.utils.BaseActivityView;
import com.galvenix.shb.redesign.base.holder.SeckillHolder;
import com.galvenix.shb.redesign.base.model.MSeckillItemData;

public class SeckillListAdapter extends BaseRVAdapter {

    public SeckillListAdapter(BaseActivityView fView) {
        super(fView);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        MSeckillItemData data = (MSeckillItemData) getItem(holder.getAdapterPosition());

        if (holder != null && holder instanceof SeckillHolder) {
            ((SeckillHolder) holder).setCountdown(data.getEndTimeLong() - System.currentTimeMillis());
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder != null && holder instanceof SeckillHolder) {
            CountdownView cvCountdownView = ((SeckillHolder) holder).getCvCountdownView();
            if (cvCountdownView != null) {
                cvCountdownView.stop();
            }
        }
    }
}
