/*
 * Turns raw touch events into single-click and double-click callbacks for a view. onTouch counts
 * ACTION_DOWN presses. The first press schedules a delayed message on a Handler, which fires
 * onSingleClick only if no second press came. A second press cancels that message and fires
 * onDoubleClick. clickCount is the state shared by the touch path and the handler, and either
 * callback sets it back to 0.
 */
package com.galvenix.shb.view;

import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;

/**
 * @Description 双击事件包装类
 */
public abstract class DoubleClickTouchListener implements View.OnTouchListener {
    private final int startCount = 1;
    /**
     * Written by onTouch and read by handleMessage. 0 means idle, and 1 means a press is waiting
     * for a possible second one.
     */
    private volatile int clickCount = 0;
    private Handler handler;

    @Override
    public boolean onTouch(final View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            clickCount++;
            // The first press waits 200 ms. A second press within that window resets the count to
            // 0 and removes the pending message, so no single click fires.
            if (1 == clickCount) {
                //延迟200毫秒判断单击还是双击
                handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);

                        if (msg.what == startCount && 1 == clickCount) {
                            clickCount = 0;
                            //单击操作
                            onSingleClick(view);
                        }
                    }
                };
                Message message = Message.obtain(handler);
                message.what = startCount;
                handler.sendMessageDelayed(message, 200);
            } else if (2 == clickCount) {
                handler.removeMessages(startCount);
                clickCount = 0;
                //双击操作
                onDoubleClick(view);
                // Only the double-click path consumes the event. Every other touch returns false,
                // so the view's other touch handling still runs.
                return true;
            }
        }
        return false;
    }

    /**
     * 单击回调，由于手势原因，单击不能和双击共存
     * @param view
     */
    public abstract void onSingleClick(final View view);
    public abstract void onDoubleClick(final View view);
}
