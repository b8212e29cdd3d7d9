/*
 * The constructor inflates the shared layout, hides its title, right button and divider, and wires
 * the left button to an optional listener. setContent and setButtonText only change text. Back and
 * outside taps do not close the dialog. The button only calls the listener and does not dismiss
 * the dialog, so the caller has to close it.
 */
package com.galvenix.shb.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.galvenix.shb.R;

/**
 * 无标题、只有一个按钮的提示框（AppointCancelDialog 的布局，隐藏标题和右侧按钮）
 */
public class OnlyBtNoTitleDialog extends Dialog {

    private DialogListener listener;
    private TextView contentView;
    private TextView button;

    public OnlyBtNoTitleDialog(@NonNull Context context) {
        super(context);
        // requestFeature has to come before setContentView, or the window rejects it.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_appoint_cancel);
        setCancelable(false);
        // An empty BitmapDrawable replaces the window's default background, so only the layout's
        // own background shows.
        getWindow().setBackgroundDrawable(new BitmapDrawable());
        findViewById(R.id.title).setVisibility(View.GONE);
        findViewById(R.id.dialog_bt_right).setVisibility(View.GONE);
        findViewById(R.id.view_vertical).setVisibility(View.GONE);
        contentView = (TextView) findViewById(R.id.content);
        button = (TextView) findViewById(R.id.dialog_bt_left);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onCloseClick();
            }
        });
    }

    public void setButtonText(String text) {
        button.setText(text);
    }

    public void setContent(String content) {
        contentView.setText(content);
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    public interface DialogListener {
        void onCloseClick();
    }
}
