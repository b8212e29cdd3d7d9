// Stand-in for SwipeToLoadLayout (com.aspsine.swipetoloadlayout.SwipeToLoadLayout): a ViewGroup holding the
// children swipe_refresh_header, swipe_target and swipe_load_more_footer. Pulling the target down past the
// header's height (or up past the footer's) starts a refresh (or load-more): the header/footer is shown and
// told each step, and the listener's onRefresh/onLoadMore is called. Only the members the app calls.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Only the classic style is laid out here, with the header above the content and moving with it;
 * the library also offers other swipe styles.
 */
public class SwipeToLoadLayout extends ViewGroup {
    private View mHeaderView, mTargetView, mFooterView;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private OnRefreshOverScrollBackListener mOverScrollBackListener;
    private boolean mRefreshEnabled = true, mLoadMoreEnabled = true;
    private boolean mRefreshing, mLoadingMore;
    /** The drag: 1 pulling the header down, -1 pulling the footer up, 0 none. */
    private int mDragDirection;
    private float mDownY, mDragStartY;
    private int mDragOffset;
    private final int mTouchSlop;

    /** Told the header's offset each time it moves, including on the way back to 0. */
    public interface OnRefreshOverScrollBackListener {
        void onRefreshOverScrollBack(int overRefreshH, int refreshH);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mHeaderView = findViewById(R.id.swipe_refresh_header);
        mTargetView = findViewById(R.id.swipe_target);
        mFooterView = findViewById(R.id.swipe_load_more_footer);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setRefreshOverScrollBackListener(OnRefreshOverScrollBackListener listener) {
        mOverScrollBackListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        mRefreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        mLoadMoreEnabled = enabled;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    public boolean isLoadingMore() {
        return mLoadingMore;
    }

    /**
     * Moves the header in or out at once, where the library animates these moves with a scroller
     * before calling the listener or resetting the header.
     */
    public void setRefreshing(boolean refreshing) {
        if (refreshing == mRefreshing) return;
        if (refreshing) {
            trigger(mHeaderView).onPrepare();
            startRefresh();
        } else {
            mRefreshing = false;
            trigger(mHeaderView).onComplete();
            moved();
            trigger(mHeaderView).onReset();
        }
    }

    public void setLoadingMore(boolean loadingMore) {
        if (loadingMore == mLoadingMore) return;
        if (loadingMore) {
            trigger(mFooterView).onPrepare();
            startLoadMore();
        } else {
            mLoadingMore = false;
            trigger(mFooterView).onComplete();
            moved();
            trigger(mFooterView).onReset();
        }
    }

    private void startRefresh() {
        mRefreshing = true;
        moved();
        trigger(mHeaderView).onRelease();
        if (mHeaderView instanceof SwipeRefreshTrigger) ((SwipeRefreshTrigger) mHeaderView).onRefresh();
        post(new Runnable() {
            @Override
            public void run() {
                if (mRefreshing && mRefreshListener != null) mRefreshListener.onRefresh();
            }
        });
    }

    private void startLoadMore() {
        mLoadingMore = true;
        moved();
        trigger(mFooterView).onRelease();
        if (mFooterView instanceof SwipeLoadMoreTrigger) ((SwipeLoadMoreTrigger) mFooterView).onLoadMore();
        post(new Runnable() {
            @Override
            public void run() {
                if (mLoadingMore && mLoadMoreListener != null) mLoadMoreListener.onLoadMore();
            }
        });
    }

    private static int height(View view) {
        return view == null ? 0 : view.getMeasuredHeight();
    }

    /** How far the content is moved: down while the header shows, up while the footer shows. */
    private int offset() {
        if (mDragDirection != 0) return mDragOffset;
        if (mRefreshing) return height(mHeaderView);
        return mLoadingMore ? -height(mFooterView) : 0;
    }

    private void moved() {
        int offset = offset();
        requestLayout();
        if (offset > 0 || mRefreshing) trigger(mHeaderView).onMove(offset, false);
        if (offset < 0 || mLoadingMore) trigger(mFooterView).onMove(offset, false);
        if (mOverScrollBackListener != null) {
            mOverScrollBackListener.onRefreshOverScrollBack(Math.max(offset, 0), height(mHeaderView));
        }
    }

    private static final SwipeTrigger NO_TRIGGER = new SwipeTrigger() {
        public void onPrepare() {}
        public void onMove(int y, boolean isComplete) {}
        public void onRelease() {}
        public void onComplete() {}
        public void onReset() {}
    };

    private static SwipeTrigger trigger(View view) {
        return view instanceof SwipeTrigger ? (SwipeTrigger) view : NO_TRIGGER;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0, height = 0;
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean edge = child == mHeaderView || child == mFooterView;
            measureChild(child, widthMeasureSpec, edge ? unspecified : heightMeasureSpec);
            width = Math.max(width, child.getMeasuredWidth());
            if (!edge) height = Math.max(height, child.getMeasuredHeight());
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft(), top = getPaddingTop() + offset(), bottom = b - t - getPaddingBottom() + offset();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            if (child == mHeaderView) child.layout(left, top - h, left + w, top);
            else if (child == mFooterView) child.layout(left, bottom, left + w, bottom + h);
            else child.layout(left, top, left + w, top + h);
        }
    }

    private View target() {
        if (mTargetView != null) return mTargetView;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeaderView && child != mFooterView) return child;
        }
        return this;
    }

    /** Starts a drag when the move passes the touch slop toward an enabled end that the target cannot scroll to. */
    private boolean startDrag(float y) {
        if (mRefreshing || mLoadingMore) return false;
        float dy = y - mDownY;
        if (dy > mTouchSlop && mRefreshEnabled && mHeaderView != null && !target().canScrollVertically(-1)) {
            mDragDirection = 1;
            trigger(mHeaderView).onPrepare();
        } else if (dy < -mTouchSlop && mLoadMoreEnabled && mFooterView != null && !target().canScrollVertically(1)) {
            mDragDirection = -1;
            trigger(mFooterView).onPrepare();
        } else {
            return false;
        }
        mDragStartY = y;
        mDragOffset = 0;
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mDragDirection = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && mDragDirection == 0) {
            startDrag(ev.getY());
        }
        return mDragDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Only the event's first-pointer Y is read; the library tracks the active pointer
                // when more fingers come down or lift.
                if (mDragDirection == 0 && !startDrag(ev.getY())) return true;
                // The content follows the finger at half speed, and never past its resting place.
                int offset = (int) ((ev.getY() - mDragStartY) / 2);
                // The half-speed ratio is fixed here, while the library lets setDragRatio change
                // it.
                mDragOffset = mDragDirection > 0 ? Math.max(offset, 0) : Math.min(offset, 0);
                moved();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragDirection == 0) return true;
                int direction = mDragDirection;
                boolean start = ev.getActionMasked() == MotionEvent.ACTION_UP
                        && Math.abs(mDragOffset) >= height(direction > 0 ? mHeaderView : mFooterView);
                mDragDirection = 0;
                if (start && direction > 0) {
                    startRefresh();
                } else if (start) {
                    startLoadMore();
                } else {
                    moved();
                    trigger(direction > 0 ? mHeaderView : mFooterView).onReset();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
