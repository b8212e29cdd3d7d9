/*
 * A WebView that shares vertical drags with a scrolling ancestor four levels up. On touch-down it
 * stops that ancestor from intercepting. During a move it hands interception back only when the
 * finger moves down while the page sits at its top, so pulling down there scrolls the outer
 * container. scrollY comes from onScrollChanged to make that check. setOverScrollMode swallows
 * errors thrown when no WebView provider can be loaded.
 */
package com.galvenix.shb.redesign.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.webkit.WebView;

import com.galvenix.common.shake.ShakeLogger;

/**
 * 如果需要处理webView的竖向滑动，用这个webview
 */
public class ScrollWebView extends WebView {
    private float lastY;
    /**
     * Vertical scroll offset last reported by onScrollChanged; 0 means the page is at its top.
     */
    private int scrollY;

    public ScrollWebView(Context context) {
        super(context);
    }

    public ScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hierarchy must have at least four ancestors here; the fourth is the one whose
        // interception is switched.
        ViewParent parent = getParent().getParent().getParent().getParent();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //当ScrollView中的子view中再有viewpager 等有滑动事件时决定ScrollView是否滑动
                //让内部View占用滑动事件,这样ScrollView就不会占有滑动事件
                parent.requestDisallowInterceptTouchEvent(true);
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                // A positive value means the finger moved down, e.g. lastY 200 to y 230 gives 30.
                float Ys = y - lastY;
                ShakeLogger.logDebug("ItemWebView: Ys: " + Ys + " t: " + scrollY + "  mMoveOldY: " + lastY + "  Y: " + y);
                if ((Ys > 0 && scrollY == 0)) {
                    //让父view继续拦截触摸事件
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                // Updated on every move, so the delta is per event rather than measured since the
                // down.
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
                //消费event 不让父view滑动
                lastY = event.getY();
                // Interception is blocked again after each gesture; the following down sets the
                // same state anyway.
                parent.requestDisallowInterceptTouchEvent(true);
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        scrollY = t;
        super.onScrollChanged(l, t, oldl, oldt);
    }

    //WebView 未安装或加载失败时忽略异常，其他异常继续抛出
    @Override
    public void setOverScrollMode(int mode) {
        try {
            // Only a failure whose stack trace names a missing package, an unloadable WebView or a
            // missing WebView provider is printed and dropped; any other throwable is rethrown.
            super.setOverScrollMode(mode);
        } catch (Throwable t) {
            String logDescription = null;
            if (t.getCause() == null)
                logDescription = t.toString();
            else
                logDescription = t.getCause().toString();
            String toSearch = Log.getStackTraceString(t);
            if (!toSearch.contains("android.content.pm.PackageManager$NameNotFoundException") &&
                    !toSearch.contains("java.lang.RuntimeException: Cannot load WebView") &&
                    !toSearch.contains("android.webkit.WebViewFactory$MissingWebViewPackageException: Failed to load WebView provider: No WebView installed"))
                throw t;
            else
                t.printStackTrace();
        }
    }
}
