/*
 * Click listener that forwards a click to onThrottledClick only when more than 1000 ms have passed
 * since the last forwarded click.
 */
package com.galvenix.shb.tools;

import android.view.View;

import java.util.Calendar;

public abstract class ThrottledClickListener implements View.OnClickListener {
    protected long lastClickTime = 0;

    @Override
    public void onClick(View view) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // Ignored clicks do not reset lastClickTime, so the window is always counted from the last
        // forwarded click.
        if (currentTime - lastClickTime > 1000) {
            lastClickTime = currentTime;
            onThrottledClick(view);
        }
    }
    protected abstract void onThrottledClick(View v);
}
