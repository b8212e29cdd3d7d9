/*
 * Wraps both touch entry points of ViewPager so that an IllegalArgumentException thrown while
 * handling an event is swallowed.
 */
package com.galvenix.shb.redesign.base;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that drops the IllegalArgumentException ("pointerIndex out of range") that zoomable
 * pages raise during multi-touch.
 */
public class SafetyViewPager extends ViewPager {

    public SafetyViewPager(Context context) {
        super(context);
    }

    public SafetyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false means the pager does not intercept, so the child keeps the gesture.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Reports the event as not consumed.
            return false;
        }
    }
}
