/*
 * ViewPager whose paging can be switched off with setScanScroll, and which leaves horizontal drags
 * over any HorizontalScrollView to that child.
 */
package com.galvenix.shb.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * @describe 解决起可以禁止滑动
 */

public class CouponsViewPager extends ViewPager {
    //是否可以进行滑动
    private boolean scanScrollEnabled = true;
    public CouponsViewPager(Context context) {
        super(context);
    }
    public CouponsViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public void setScanScroll(boolean isCanScroll) {
        scanScrollEnabled = isCanScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While disabled, the pager neither intercepts nor handles touches, so swipes never change
        // the page.
        return scanScrollEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return scanScrollEnabled && super.onTouchEvent(event);
    }
    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // Returning true for any HorizontalScrollView, whatever its scroll position, makes the
        // pager treat the drag as the child's and not page.
        if (v instanceof HorizontalScrollView) {
            return true;
        }
        return super.canScroll(v, checkV, dx, x, y);
    }
}
