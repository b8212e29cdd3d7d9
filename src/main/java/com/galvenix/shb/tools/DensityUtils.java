/*
 * Converts dp to pixels and pads a view for the status bar, using the system status_bar_height
 * dimen.
 */
package com.galvenix.shb.tools;

import android.content.Context;
import android.view.View;

/**
 * dp 转像素, 按屏幕密度四舍五入. 三个名字是同一换算; adjustView 把 View 的上边距加上状态栏高度.
 */
public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before truncation rounds positive values. For example, 10 dp at density 2.75
        // → 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPx(Context context, int dp) {
        return dp2px(context, dp);
    }

    public static void adjustView(Context context, View view) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // An id of 0 means the dimen was not found, so nothing is added.
        int statusBar = id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
        // Adds to the current top padding, so each call adds the status bar height again.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBar, view.getPaddingRight(), view.getPaddingBottom());
    }
}
