/*
 * Lets one click through, then ignores clicks on this listener for 300 ms until a Runnable posted
 * to the clicked view re-enables it; subclasses put the action in onSingleClick.
 */
package com.galvenix.common.utils;

import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener {
    private int clickIntervalMs = 300;
    private boolean clickable = true;

    @Override
    public void onClick(final View v) {
        if (!clickable) return;
        clickable = false;
        v.postDelayed(new Runnable() {
            @Override
            public void run() {
                clickable = true;
            }
        }, clickIntervalMs);
        onSingleClick(v);
    }

    public abstract void onSingleClick(View v);
}
