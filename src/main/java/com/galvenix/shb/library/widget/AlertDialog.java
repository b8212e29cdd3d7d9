/*
 * Keeps a context and, at construction, the default display from the window service, for a
 * centered dialog; the title, message and cancel flags all start false.
 */
package com.galvenix.shb.library.widget;

import android.content.Context;
import android.view.Display;
import android.view.WindowManager;

/**
 * 中间弹框
 */
public class AlertDialog {
    private Context context;
    private Display display;

    private boolean showTitle = false;
    private boolean showMessage = false;
    private boolean cancelable = false;
    private boolean canceledOnTouchOutside = false;

    public AlertDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

}
