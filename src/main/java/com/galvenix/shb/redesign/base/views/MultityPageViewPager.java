/*
 * A ViewPager that turns a tap on a neighbouring visible page into a page switch.
 * dispatchTouchEvent records the down point. On an up within 10 px of it, the children are
 * hit-tested by screen X and the tapped page is selected; larger moves go through normal paging.
 * Every child must carry its page index as an Integer tag, because both the tap path and the hit
 * test cast getTag(). downY is shared by all three touch overrides and is rewritten by each of
 * them on ACTION_DOWN.
 */
package com.galvenix.shb.redesign.base.views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class MultityPageViewPager extends ViewPager {
    public MultityPageViewPager(@NonNull Context context) {
        super(context);
    }

    public MultityPageViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Down and up coordinates of the current gesture, kept across calls because down and up arrive
     * as separate events.
     */
    private float downX;
    private float downY;
    private float upX;
    private float upY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            upX = ev.getX();
            upY = ev.getY();
            // Either axis over 10 px makes it a swipe, e.g. down at x=100 and up at x=115 is a
            // swipe, while up at x=105 is a tap.
            if (Math.abs(upX - downX) > 10 || Math.abs(upY - downY) > 10) {//若是移动了距离则是用这个
                return super.dispatchTouchEvent(ev);
            } else { //点击
                View view = findTouchedPage(ev);
                if (view == null) { //若当前点击区域不在viewpager区域内则默认消费这次事件不进行操作
                    // A tap that lands on no page is consumed, so nothing below reacts to it.
                    return true;
                }
                int touchedPageIndex = (int) view.getTag();
                if (getCurrentItem() != touchedPageIndex) {  //判断点击的位置不是当前的page则去切换
                    setCurrentItem(touchedPageIndex);
                    // Consuming the up stops the tapped side page from also receiving a click.
                    return true;
                }
            }
        }
        // A tap on the current page and every other action fall through here, so that page's own
        // children still get clicks.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 查找点击的View
     */
    private View findTouchedPage(MotionEvent ev) {
        // Returns the first child whose horizontal screen span contains the raw X; Y is not
        // tested, so any height within the pager matches.
        int childCount = getChildCount();
        int currentIndex = getCurrentItem();
        int[] location = new int[2];
        float x = ev.getRawX(); //当前位置
        for (int i = 0; i < childCount; i++) {
            View v = getChildAt(i);
            int index = (int) v.getTag(); //v对应位置
            //判断是否在范围内
            v.getLocationOnScreen(location);//result到location数组中
            int aX = location[0];
            int bX = location[0] + v.getWidth();
            // Pages before the current one have both edges shifted left by a tenth of their width,
            // e.g. width 500 gives 500 * 0.2 * 0.5 = 50 px.
            if (index < currentIndex) { //如果当前点击的位置不是当前滚动的位置,则需要减去间距
                bX = (int) (bX - v.getWidth() * (1 - 0.8f) * 0.5); //当点击左边，需要减去两边间距
                aX = (int) (aX - v.getWidth() * (1 - 0.8f) * 0.5); //当点击左边，需要减去两边间距
            }
            if (x > aX && x < bX) {
                return v;
            }
        }
        return null;
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                upY = ev.getY();
                // A vertical move over 10 px, measured on the up, is intercepted so children do
                // not see it as a click.
                if ((Math.abs(upY - downY) > 10)) {//若是移动了距离则是用这个
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                upY = ev.getY();
                if ((Math.abs(upY - downY) > 10)) {//若是移动了距离则是用这个
                    return super.onTouchEvent(ev);
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }


}
