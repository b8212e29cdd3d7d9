/*
 * Two-button dialog with a title and a message. initViews inflates the layout with no window title
 * and a transparent background, and the setters fill in the texts. Clicks on the left or right
 * button go to the ButtonClickListener. Back cannot cancel it and it never dismisses itself, so
 * the listener has to.
 */
package com.galvenix.shb.view;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvenix.shb.R;

/**
 * @describe 两个按钮的弹窗 左侧为取消 右侧为确认
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class ConfirmCancelDialog extends Dialog implements View.OnClickListener {


    private TextView leftButton;
    private TextView rightButton;
    private TextView titleView;
    private TextView contentView;
    private LinearLayout dialogLayout;
    private ButtonClickListener listener;


    public ConfirmCancelDialog(@NonNull Context context) {
        super(context);
        initViews();

    }


    private void initViews() {
        // Must come before setContentView, which would make the feature request throw.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_confirm_cancel);
        setCancelable(false);
        leftButton = (TextView) findViewById(R.id.dialog_bt_left);
        rightButton = (TextView) findViewById(R.id.dialog_bt_right);
        titleView = (TextView) findViewById(R.id.title);
        contentView = (TextView) findViewById(R.id.dialog_content);
        dialogLayout = (LinearLayout) findViewById(R.id.ll_dialog);
        // With a transparent window background, only the layout's own background shows.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dialog_bt_left) {
            // setListener must have been called before either button is clicked.
            listener.onLeftClick();

        } else if (v.getId() == R.id.dialog_bt_right) {
            listener.onRightClick();
        }

    }

    /**
     * 设置左侧的文字
     *
     * @param leftStr 内容
     */
    public void setLeftText(String leftStr) {
        leftButton.setText(leftStr);
    }

    /**
     * 设置右侧文字
     *
     * @param rightStr 内容
     */
    public void setRightText(String rightStr) {
        rightButton.setText(rightStr);
    }

    /**
     * 设置标题
     *
     * @param titleStr 内容
     */
    public void setTitle(String titleStr) {
        // This String overload sits alongside Dialog's setTitle(CharSequence); a String argument
        // selects it, and it writes into titleView, because the window title is turned off.
        titleView.setText(titleStr);
    }

    /**
     * 设置内容
     *
     * @param contentStr 内容
     */
    public void setContent(String contentStr) {
        contentView.setText(contentStr);
    }

    public void setListener(ButtonClickListener listener) {
        this.listener = listener;
    }


    public interface ButtonClickListener {
        void onLeftClick();

        void onRightClick();

    }
}
