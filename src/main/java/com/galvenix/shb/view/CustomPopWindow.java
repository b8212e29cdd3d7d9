/*
 * Wraps a PopupWindow behind a builder. PopupWindowBuilder writes each setting straight into a
 * private CustomPopWindow, and create() builds the PopupWindow from the view, size and
 * outside-touch values held at that moment. Each show call first dims the host Activity's window
 * if dimming is enabled. onDismiss is registered as the window's own dismiss listener: it restores
 * full opacity, then calls the user's listener. The show methods and dissmiss need create to have
 * run, because popupWindow is only assigned in build.
 */
package com.galvenix.shb.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * PopupWindow 的构建器封装：内容视图、大小、点外部关闭、关闭监听，以及弹出时把 Activity 背景调暗
 */
public class CustomPopWindow implements PopupWindow.OnDismissListener {

    private final Context context;
    private View contentView;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT, height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean outsideTouchable = true, backgroundDark;
    private float bgDarkAlpha = 0.7f;
    private PopupWindow.OnDismissListener dismissListener;
    private PopupWindow popupWindow;

    private CustomPopWindow(Context context) {
        this.context = context;
    }

    private CustomPopWindow build() {
        // The final true makes the window focusable, so it takes focus while shown.
        popupWindow = new PopupWindow(contentView, width, height, true);
        // A fully transparent ColorDrawable gives the window a background with no visible colour.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(outsideTouchable);
        popupWindow.setOnDismissListener(this);
        return this;
    }

    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff) {
        // The window is dimmed before the popup appears, and onDismiss undoes it.
        darken(bgDarkAlpha);
        popupWindow.showAsDropDown(anchor, xOff, yOff);
        return this;
    }

    public CustomPopWindow showAtLocation(View parent, int gravity, int x, int y) {
        darken(bgDarkAlpha);
        popupWindow.showAtLocation(parent, gravity, x, y);
        return this;
    }

    /**
     * Dismissing makes the PopupWindow call onDismiss, which undoes the dimming and notifies the
     * listener.
     */
    public void dissmiss() {
        popupWindow.dismiss();
    }

    @Override
    public void onDismiss() {
        // 仍在显示时先关窗，关闭后 PopupWindow 再回调这里
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
            return;
        }
        // Alpha 1 makes the Activity window fully opaque again. darken ignores this call when
        // dimming is off.
        darken(1f);
        if (dismissListener != null) dismissListener.onDismiss();
    }

    private void darken(float alpha) {
        // Dimming needs the window of an Activity. With any other Context, or when
        // enableBackgroundDark was not set to true, nothing changes.
        if (!backgroundDark || !(context instanceof Activity)) return;
        Window window = ((Activity) context).getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // alpha is the opacity of the whole window. For example, the default 0.7 makes it 70%
        // opaque.
        lp.alpha = alpha;
        window.setAttributes(lp);
    }

    public static class PopupWindowBuilder {
        /**
         * The builder owns one CustomPopWindow and every setter writes into it. Calling create
         * again builds a new PopupWindow on that same instance.
         */
        private final CustomPopWindow pop;

        public PopupWindowBuilder(Context context) {
            pop = new CustomPopWindow(context);
        }

        public PopupWindowBuilder setView(View view) {
            pop.contentView = view;
            return this;
        }

        public PopupWindowBuilder size(int width, int height) {
            pop.width = width;
            pop.height = height;
            return this;
        }

        public PopupWindowBuilder setOutsideTouchable(boolean touchable) {
            pop.outsideTouchable = touchable;
            return this;
        }

        public PopupWindowBuilder enableBackgroundDark(boolean dark) {
            pop.backgroundDark = dark;
            return this;
        }

        public PopupWindowBuilder setBgDarkAlpha(float alpha) {
            pop.bgDarkAlpha = alpha;
            return this;
        }

        public PopupWindowBuilder setOnDismissListener(PopupWindow.OnDismissListener listener) {
            pop.dismissListener = listener;
            return this;
        }

        public CustomPopWindow create() {
            return pop.build();
        }
    }
}
