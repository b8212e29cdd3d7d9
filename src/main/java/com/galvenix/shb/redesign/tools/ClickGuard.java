/*
 * Wraps a click listener in ThrottledClickListener. Only the clicks the base class lets through
 * reach onThrottledClick, which forwards them.
 */
package com.galvenix.shb.redesign.tools;

import android.view.View;

import com.galvenix.shb.tools.ThrottledClickListener;

import java.util.Calendar;

/**
 * 包住另一个点击监听：1 秒内的重复点击不传给它，从装上它的那次点击算起
 */
public class ClickGuard extends ThrottledClickListener {
    private final View.OnClickListener listener;

    public ClickGuard(View.OnClickListener listener) {
        this.listener = listener;
        // Seeding the inherited timestamp with the current time means a click right after
        // construction counts as a repeat.
        lastClickTime = Calendar.getInstance().getTimeInMillis();
    }

    @Override
    protected void onThrottledClick(View v) {
        listener.onClick(v);
    }
}
