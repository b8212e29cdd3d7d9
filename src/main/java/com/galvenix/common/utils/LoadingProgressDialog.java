/*
 * Indeterminate progress dialog that replaces the stock ProgressDialog view with a custom loading
 * layout on a transparent window sized to wrap its content. The showLoading overloads build,
 * configure and show a dialog in one call. The shorter forms default to not cancelable, no cancel
 * on outside touch and no cancel listener. setTitle is redirected to the layout's tv_loading label
 * instead of a window title.
 */
package com.galvenix.common.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import com.galvenix.common.R;

public class LoadingProgressDialog extends ProgressDialog {
    protected TextView titleView;

    public LoadingProgressDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView runs after super.onCreate, so the custom layout replaces the view that
        // ProgressDialog has just set up.
        initView(getContext());
    }

    private void initView(Context context){
        setContentView(R.layout.include_public_gjb_loading);
        titleView = (TextView) findViewById(R.id.tv_loading);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // A transparent window background leaves only the layout's own drawing visible.
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        getWindow().setAttributes(lp);
    }

    /**
     * Before onCreate has run, titleView is null and the text is dropped.
     */
    @Override
    public void setTitle(int resId) {
        if (titleView != null) {
            titleView.setText(resId);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * Show loading dialog when use common loading no cancel
     */
    public static LoadingProgressDialog showLoading(Context context, CharSequence title, CharSequence message) {
        return showLoading(context, title, message, false);
    }

    /**
     * Show loading dialog
     */
    public static LoadingProgressDialog showLoading(Context context, CharSequence title, CharSequence message, boolean cancelable) {
        return showLoading(context, title, message, cancelable, false, null);
    }

    /**
     * Show loading dialog
     */
    public static LoadingProgressDialog showLoading(Context context, CharSequence title, CharSequence message, boolean cancelable, boolean cancelTouch, DialogInterface.OnCancelListener listener) {
        LoadingProgressDialog dialog = new LoadingProgressDialog(context);
        dialog.setMessage(message);
        dialog.setIndeterminate(true);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelTouch);
        dialog.setOnCancelListener(listener);
        dialog.show();
        // The title is set after show() because show() runs onCreate, which is where titleView is
        // found; set earlier, it would be dropped.
        if (title != null) {
            dialog.setTitle(title);
        }
        return dialog;
    }
}
