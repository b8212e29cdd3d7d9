/*
 * Shows a non-cancelable, untitled insurance prompt with an HTML-formatted title. The pass button
 * dismisses it. The confirm button invokes a callback taken from the context, but only when that
 * context implements ConfirmCallback.
 */
package com.galvenix.shb.redesign.base.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.galvenix.common.utils.DebouncedClickListener;
import com.galvenix.shb.R;

public class DialogInsurance extends Dialog {
    /**
     * Set only when the constructing context implements ConfirmCallback; otherwise it stays null.
     */
    private ConfirmCallback callback;

    public DialogInsurance(Context context) {
        super(context);
        if (context != null && context instanceof ConfirmCallback) {
            callback = (ConfirmCallback) context;
        }
        // Runs in the constructor, so the views and listeners exist before show() is called.
        initViews();
    }

    private TextView contentTitle;
    private TextView insuranceDetail;
    private TextView passView;
    private TextView confirmView;

    public void initViews() {
        // The window accepts requestFeature only before content is added, so this must stay ahead
        // of setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_insurance_layout);
        setCancelable(false);
        contentTitle = findViewById(R.id.tv_content_title);
        insuranceDetail = findViewById(R.id.tv_insurance_detail);
        passView = findViewById(R.id.tv_pass);
        confirmView = findViewById(R.id.tv_confirm);
        // An empty BitmapDrawable draws nothing, so the window's default frame goes away and only
        // the layout's own background shows.
        getWindow().setBackgroundDrawable(new BitmapDrawable());
        contentTitle.setText(Html.fromHtml(getContext().getString(R.string.three_yuan_for_all)));
        passView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                dismiss();
            }
        });
        confirmView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Confirm does not dismiss the dialog; what follows is left to the callback.
                callback.call();
            }
        });
    }

    /**
     * Extends RxJava's Action0, so the callback is a single no-argument call().
     */
    public interface ConfirmCallback extends  rx.functions.Action0 {

    }


}
