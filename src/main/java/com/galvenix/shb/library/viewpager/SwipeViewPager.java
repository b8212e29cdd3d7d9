/*
 * Shows pages in a ViewPager inflated from a layout and, once an adapter is set, moves forward one
 * page every 3000 ms through a Handler on the thread that built the view. setAdapter turns on the
 * autoPlaying flag. The window attach and detach callbacks read that flag to stop the timed
 * messages or start them again. A page change listener can keep one indicator in indexContainer
 * enabled for the current page.
 */
package com.galvenix.shb.library.viewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.R;

/**
 * 描述：自动轮播广告栏<br/>
 */
public class SwipeViewPager extends RelativeLayout {

    private ViewPager viewPager;
    /**
     * Only setAdapter sets this, and nothing here clears it; until then, attaching to a window
     * posts no play message.
     */
    private boolean autoPlaying;
    private Handler handler;
    private LinearLayout indexContainer;

    private final int initialCount = 1;

    public SwipeViewPager(Context context) {
        super(context);
        initView();
    }

    public SwipeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SwipeViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // With this as root, the layout is added to this view and the call returns this, so the
        // lookups below search its children.
        View view = View.inflate(getContext(), R.layout.auto_viewpager_layout, this);
        viewPager = (ViewPager) view.findViewById(R.id.vp_ad);
        indexContainer = (LinearLayout) view.findViewById(R.id.ll_index_container);
        // The handler drives auto-play. setAdapter posts the first message; each message with
        // what == 1 moves one page forward and posts itself again 3000 ms later. Detaching from the
        // window removes the pending message, and attaching again posts it anew.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1 && autoPlaying) {
                    // getChildCount counts the child views the pager holds, not adapter items;
                    // with one child the page stays, but the next message is still posted.
                    if (viewPager.getChildCount() > 1) {
                        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                    }
                    handler.sendEmptyMessageDelayed(1, 3000);
                }
            }
        };
    }

    /**
     * 设置viewpager的适配器
     *
     * @param adapter
     */
    public void setAdapter(PagerAdapter adapter) {
        if (viewPager == null) {
            return;
        }
        viewPager.setAdapter(adapter);
        // 设置适配器后开始自动轮播
        autoPlaying = true;
        // Dropping pending messages first keeps a single chain; calling setAdapter twice would
        // otherwise move two pages every 3000 ms.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 3000);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeMessages(1);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoPlaying) {
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1, 3000);
        }
    }

    private void setViewPagerChangeListener(final int count) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (count > 0) {
                    // Maps any page position onto an indicator, e.g. position 7 with count 3 gives
                    // index 1.
                    int index = position % count;
                    for (int i = 0; i < count; i++) {
                        indexContainer.getChildAt(i).setEnabled(false);
                        if (i == index) {
                            indexContainer.getChildAt(i).setEnabled(true);
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
