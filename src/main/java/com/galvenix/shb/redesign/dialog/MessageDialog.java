/*
 * Builds and shows a message dialog with an optional title and a single positive button. create()
 * must be called first: it inflates the layout, hides the title and button, and builds the Dialog,
 * and every other method uses the views or dialog it creates, so calling them earlier throws a
 * NullPointerException. The setters only fill in text and colour and record flags, and show()
 * turns those flags into view visibility just before displaying.
 */
package com.galvenix.shb.redesign.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.galvenix.shb.R;

public class MessageDialog {

    private Dialog dialog;
    private TextView titleView,  positiveView;
    private TextView lineView;

    // 是否显示标题和底部按钮
    private boolean hasTitle = false;
    private boolean hasLine = false;
    private boolean hasPositive = false;
    private boolean positiveFlag = false;

    private final Display display;
    private Context context;

    public MessageDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public MessageDialog create() {
        // The minimum width comes from the s904 dimension; getDimension returns pixels as a float,
        // which is truncated to an int.
        View view = LayoutInflater.from(context).inflate(R.layout.confirm_message_dialog, null);

        //定义宽度
        view.setMinimumWidth((int) (context.getResources().getDimension(R.dimen.s904)));


        // 获取自定义Dialog布局中的控件
        titleView = (TextView) view.findViewById(R.id.dialog_tv_title);
        positiveView = (TextView) view.findViewById(R.id.dialog_tv_pos);
        lineView = (TextView) view.findViewById(R.id.line);


        titleView.setVisibility(View.GONE);

        positiveView.setVisibility(View.GONE);

        // 显示布局
        dialog = new Dialog(context, R.style.uicomp_message_dialog);
        dialog.setContentView(view);

        return this;
    }

    public MessageDialog setTitle(String title) {
        hasTitle = true;
        if (TextUtils.isEmpty(title)) {
            // Both null and empty titles fall back to "标题", because TextUtils.isEmpty covers both.
            titleView.setText("标题");
        } else {
            titleView.setText(title);
        }
        return this;
    }


    public MessageDialog setTitleColor(int colorId) {
        hasTitle = true;
        // A colorId of zero or less keeps the layout's colour, but hasTitle is still set, so the
        // title is still shown.
        if (colorId > 0) {
            titleView.setTextColor(context.getResources().getColor(colorId));
        }
        return this;
    }

    public MessageDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }


    public MessageDialog setPositiveButton(String text, final int colorId, final View.OnClickListener listener) {
        hasPositive = true;
        // Only the exact empty string falls back to "确定"; any other value, including null, goes
        // straight to setText.
        if ("".equals(text)) {
            positiveView.setText("确定");
        } else {
            positiveView.setText(text);
        }

        if (colorId > 0) {
            positiveView.setTextColor(context.getResources().getColor(colorId));
        } else {
            positiveView.setTextColor(context.getResources().getColor(R.color.gjb_text_black));
        }

        // The wrapper calls the caller's listener first and then dismisses, so every click closes
        // the dialog; listener must be non-null or the click throws before the dismiss.
        positiveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }


    /**
     * Views are only ever switched to VISIBLE here, never back to GONE. With no title set, the
     * title is still shown with the fallback "提示", so the dialog always has a header.
     */
    private void applyVisibility() {
        if (hasTitle == false && hasLine == false) {
            titleView.setText("提示");
            titleView.setVisibility(View.VISIBLE);
        }

        if (hasTitle) {
            titleView.setVisibility(View.VISIBLE);
        }



        // The divider line appears only when both hasLine and hasTitle are true.
        if (hasLine && hasTitle) {
            lineView.setVisibility(View.VISIBLE);
        }

        if (hasPositive && positiveFlag) {

            positiveView.setVisibility(View.VISIBLE);

        }

        if (hasPositive && positiveFlag == false) {
            positiveView.setVisibility(View.VISIBLE);

        }

    }




    /**
     * Visibility is applied before display so that flags set after create() take effect.
     */
    public void show() {
        applyVisibility();
        dialog.show();
    }

}
