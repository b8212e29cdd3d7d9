/*
 * Shows a fixed two-button dialog built from dialog_appoint_cancel, with no title bar, and it
 * cannot be cancelled by the user. Callers set the title, content, button texts and a
 * DialogListener before showing it. Taps on either button go to that listener, which decides what
 * happens next, including dismissing the dialog.
 */
package com.galvenix.shb.view;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvenix.shb.R;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class AppointCancelDialog extends Dialog implements View.OnClickListener {

    private DialogListener listener;
    private TextView titleView, contentView;
    private LinearLayout buttonLayout;
    private TextView leftButton;
    private TextView rightButton;
    private View dividerView;

    public AppointCancelDialog(@NonNull Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // requestFeature must run before setContentView, because Android rejects window feature
        // requests once content has been set.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_appoint_cancel);
        // The back key and outside taps do not close the dialog, so it stays open until code
        // dismisses it, normally from a listener callback.
        setCancelable(false);
        leftButton = (TextView) findViewById(R.id.dialog_bt_left);
        rightButton = (TextView) findViewById(R.id.dialog_bt_right);
        titleView = (TextView) findViewById(R.id.title);
        buttonLayout = (LinearLayout) findViewById(R.id.ll_dialog);
        contentView = (TextView) findViewById(R.id.content);
        dividerView = findViewById(R.id.view_vertical);
        // Replaces the default window background with a drawable that has no bitmap, so only the
        // inflated layout's own background is drawn.
        getWindow().setBackgroundDrawable(new BitmapDrawable());
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dialog_bt_left) {
            listener.onLeftClick();
        } else if (v.getId() == R.id.dialog_bt_right) {
            listener.onRightClick();
        }
    }

    /**
     * 设置右侧按钮及分隔线是否显示
     *
     * @param visibility
     */
    public void setButtonsVisibility(int visibility) {
        // Takes a View visibility constant; passing View.GONE leaves only the left button and
        // removes the divider's space as well.
        if (rightButton != null) {
            rightButton.setVisibility(visibility);
        }
        if (dividerView != null) {
            dividerView.setVisibility(visibility);
        }
    }

    public void setLeftText(String leftText) {
        leftButton.setText(leftText);
    }

    public void setRightText(String rightText) {
        rightButton.setText(rightText);
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    public void setContent(String content) {
        // Null or empty content uses INVISIBLE rather than GONE, so the content area keeps its
        // space, and any earlier text stays set but unseen.
        if (TextUtils.isEmpty(content)) {
            contentView.setVisibility(View.INVISIBLE);
        } else {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(content);
        }
    }

    public interface DialogListener {
        void onLeftClick();

        void onRightClick();
    }
}
