/*
 * ViewPager whose touch handling can be switched off: while the flag is set, dispatchTouchEvent
 * reports every event as consumed without passing it on, so neither the pager nor its pages react
 * to swipes or taps.
 */
package com.galvenix.shb.redesign.base.views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class AppBarLayoutViewPager extends ViewPager {

    private boolean interceptTouchEvent = false;

    public AppBarLayoutViewPager(@NonNull Context context) {
        super(context);
    }

    public AppBarLayoutViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterceptTouchEvent(boolean interceptTouchEvent) {
        this.interceptTouchEvent = interceptTouchEvent;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The short-circuit order matters: when the flag is true, super.dispatchTouchEvent is
        // never called.
        return interceptTouchEvent || super.dispatchTouchEvent(ev);
    }
}
