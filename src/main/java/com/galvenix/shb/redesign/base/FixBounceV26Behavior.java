/*
 * An AppBarLayout behavior that stops the bar from bouncing after a fling. The inflation
 * constructor creates an OverScroller and installs it, by reflection, as the parent behavior's
 * mScroller, so this class holds the scroller the parent flings with. On non-touch scrolls,
 * onNestedPreScroll aborts that fling. When the bar is fully expanded (offset 0), it also stops
 * the nested scroll, and only then lets the parent handle the scroll.
 */
package com.galvenix.shb.redesign.base;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.OverScroller;

import java.lang.reflect.Field;

public class FixBounceV26Behavior extends AppBarLayout.Behavior {

    private OverScroller scroller;//内置滚动器

    /**
     * This constructor leaves scroller null; onNestedPreScroll checks for that.
     */
    public FixBounceV26Behavior() {

    }

    public FixBounceV26Behavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScroller(context);
    }

    private void initScroller(Context context){
        if(scroller != null){
            return;
        }
        scroller = new OverScroller(context);
        // 通过反射把自己的滚动器设置到父类的 mScroller 字段
        try {
            // The field is looked up two classes above the runtime class. If the lookup or the set
            // fails, the exception is dropped and the parent keeps its own scroller.
            Field f = getClass().getSuperclass().getSuperclass().getDeclaredField("mScroller");
            f.setAccessible(true);
            f.set(this, scroller);
        } catch (Exception e) {

        }
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout,
                                  AppBarLayout child,
                                  View target, int dx, int dy, int[] consumed,int type) {
        if(type == ViewCompat.TYPE_NON_TOUCH){//非触摸（惯性）滚动时停止滚动器
            if(scroller != null && scroller.computeScrollOffset()){
                scroller.abortAnimation();
            }
            if (getTopAndBottomOffset() == 0) {
                ViewCompat.stopNestedScroll(target, type);
            }
        }
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
    }

}
