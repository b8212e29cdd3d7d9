/*
 * List row that slides left to show a menu. The first child is the content and the others form the
 * menu; menuWidth sums the menu widths. OnSwipeItemTouchListener, attached to a RecyclerView,
 * finds the row on press, claims the gesture once it is mostly horizontal, scrolls the row while
 * moving, and snaps it open or shut on release.
 */
package com.galvenix.shb.redesign.base.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 可左滑露出菜单的列表项：第一个子 View 为内容，其后的子 View 为菜单，左滑最多露出菜单的宽度
 */
public class SwipeItemLayout extends FrameLayout {

    public SwipeItemLayout(Context context) {
        super(context);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 菜单宽度：除内容外各子 View 宽度之和 */
    int menuWidth() {
        // Starts at index 1 to skip the content child; a row with only content gives 0, so it
        // cannot slide.
        int w = 0;
        // Uses laid-out widths, so the result is 0 before layout.
        for (int i = 1; i < getChildCount(); i++) w += getChildAt(i).getWidth();
        return w;
    }

    /**
     * 挂在 RecyclerView 上：横向滑动行根为 SwipeItemLayout 的项时由它处理，松手时按滑过一半与否展开或收起
     */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {
        /**
         * Platform minimum distance before a move counts as a drag.
         */
        private final int touchSlop;
        /**
         * Row under the current press, or null if it is not a SwipeItemLayout.
         */
        private SwipeItemLayout item;
        private float downX, downY;
        /**
         * Scroll offset at press time, so dragging an already open row continues from where it is.
         */
        private int startScroll;
        /**
         * True once this gesture is claimed, so later moves skip the direction test.
         */
        private boolean dragging;

        public OnSwipeItemTouchListener(Context context) {
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                // findChildViewUnder returns the top-level row view, so the row root itself must
                // be a SwipeItemLayout to be picked.
                View child = rv.findChildViewUnder(e.getX(), e.getY());
                item = child instanceof SwipeItemLayout ? (SwipeItemLayout) child : null;
                downX = e.getX();
                downY = e.getY();
                // Remembers the current offset; 0 when no swipeable row was hit.
                startScroll = item == null ? 0 : item.getScrollX();
                dragging = false;
            } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && item != null && !dragging) {
                float dx = Math.abs(e.getX() - downX), dy = Math.abs(e.getY() - downY);
                // Claims only a horizontal move past the slop; for example dx 20, dy 5 and slop 8
                // gives true, while dx 20 and dy 30 leaves vertical scrolling to the list.
                dragging = dx > touchSlop && dx > dy;
            }
            // Returning true sends the rest of the gesture to onTouchEvent instead of the list.
            return dragging;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            if (item == null) return;
            // Read on each event, since menu widths are only known after layout.
            int max = item.menuWidth();
            if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
                // Moving left raises the offset; it is clamped to 0..max. For example max 200,
                // startScroll 0, downX 300 and x 180 gives 120.
                item.scrollTo(Math.max(0, Math.min(max, startScroll + (int) (downX - e.getX()))), 0);
            } else if (e.getActionMasked() == MotionEvent.ACTION_UP || e.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                // Snaps open if more than half is shown: offset 120 with max 200 gives 240 > 200,
                // so open to 200; offset 90 gives 180, so shut to 0.
                item.scrollTo(item.getScrollX() * 2 > max ? max : 0, 0);
                dragging = false;
            }
        }

        /**
         * Left empty; a child's request to stop interception is not tracked here.
         */
        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
