/*
 * ScrollView that hands the gesture to its parent once it is at the bottom and the finger keeps
 * moving up. On each press it records the raw Y and whether it is at the bottom. Each move then
 * either keeps the parent from intercepting or releases the rest of the gesture to it.
 */
package com.galvenix.shb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class CustScrollView extends ScrollView {

    /**
     * Set on each press; true only when the scroll range is known and the view reaches its end.
     */
    boolean atBottom = true;  //是否在底部
    float downY = 0;
    /**
     * While true, the parent is kept from intercepting; once false, it stays false until the next
     * press.
     */
    boolean interceptAllowed = true;
    /**
     * -1 until the first touch, then taken from computeVerticalScrollRange on every press.
     */
    int scrollRange = -1;

    public CustScrollView(Context context) {
        this(context, null);
    }

    public CustScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {  //如果按下事件
            downY = ev.getRawY();  //获取Y轴的坐标
            interceptAllowed = true;
            scrollRange = computeVerticalScrollRange();
            // At bottom if within 2 px of the end of the current scroll range.
            if (scrollRange > 0 && getScrollY() + getMeasuredHeight() >= scrollRange - 2) { //是否上拉到底部了
                atBottom = true;
            } else {
                atBottom = false;
            }
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) { //如果是移动事件
            if (!interceptAllowed) {
                getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
            // An upward drag of more than 2 px from the press while at the bottom, for example
            // pressed at 800 and now at 797.
            if (atBottom && downY - ev.getRawY() > 2) {
                interceptAllowed = false;  //交给父视图处理触摸事件
                /**
                 * 决定父视图是否要拦截触摸事件
                 * 一旦设置为true,那么父视图将不拦截任何事件
                 * */
                getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }




        }

        // Every event not handed to the parent passes through here, which keeps the parent from
        // intercepting while interceptAllowed is true.
        getParent().requestDisallowInterceptTouchEvent(interceptAllowed);

        return super.dispatchTouchEvent(ev);
    }
}
