/*
 * Builds a message dialog in builder style around a plain Dialog. build inflates the layout, hides
 * every part and creates the Dialog. The setters then fill in the title, message and buttons and
 * record which parts were set. build must run first, because every setter writes to views or to
 * the Dialog that it creates. show turns the recorded flags into visibility through
 * updateVisibility and only then shows the Dialog, so a part set after show stays hidden until the
 * next show.
 */
package com.galvenix.shb.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.galvenix.shb.R;

public class MessageDialog {

    private Dialog dialog;
    private TextView titleView, msgView, positiveView, negativeView;
    private TextView dividerView;
    private Context context;
    private final Display display;

    /**
     * These flags are set by the matching setters and read only by updateVisibility.
     */
    private boolean hasTitle = false;
    private boolean hasMsg = false;
    private boolean hasPositive = false;
    private boolean hasNegative = false;


    public MessageDialog(Context context) {

        this.context = context;

        // 获取窗口管理器
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        // 获取默认显示
        display = windowManager.getDefaultDisplay();

    }


    /**
     * 生成dialog
     */
    public MessageDialog build() {

        // 获取布局
        View view = LayoutInflater.from(context).inflate(R.layout.uicomp_message_dialog, null);

        // 设置最小宽度
        view.setMinimumWidth((int) context.getResources().getDimension(R.dimen.s904));

        // 获取控件
        titleView = (TextView) view.findViewById(R.id.dialog_tv_title);
        msgView = (TextView) view.findViewById(R.id.dialog_tv_msg);
        positiveView = (TextView) view.findViewById(R.id.dialog_tv_pos);
        negativeView = (TextView) view.findViewById(R.id.dialog_tv_neg);
        dividerView = (TextView) view.findViewById(R.id.line);

        // Every part starts hidden, and updateVisibility reveals only the parts whose setters ran.
        titleView.setVisibility(View.GONE);
        msgView.setVisibility(View.GONE);
        positiveView.setVisibility(View.GONE);
        negativeView.setVisibility(View.GONE);
        dividerView.setVisibility(View.GONE);

        dialog = new Dialog(context, R.style.uicomp_message_dialog);
        dialog.setContentView(view);

        return this;
    }


    /**
     * 设置标题
     */
    public MessageDialog setTitle(String title) {
        hasTitle = true;
        // TextUtils.isEmpty is true for both null and "", so either one shows the placeholder 标题.
        if (TextUtils.isEmpty(title)) {
            titleView.setText("标题");
        } else {
            titleView.setText(title);
        }
        return this;
    }

    /**
     * 设置标题字体颜色
     */
    public MessageDialog setTitleColor(int titleColor) {
        hasTitle = true;
        // titleColor is a color resource id resolved through getResources. A value of 0 or less
        // leaves the current color in place.
        if (titleColor > 0) {
            titleView.setTextColor(context.getResources().getColor(titleColor));
        }
        return this;
    }

    /**
     * 设置内容的text的颜色
     */
    public MessageDialog setMsgColor(int msgColor) {
        hasMsg = true;
        if (msgColor > 0) {
            msgView.setTextColor(context.getResources().getColor(msgColor));
        }
        return this;


    }


    /**
     * 设置消息
     */
    public MessageDialog setMsg(String msg) {
        hasMsg = true;
        // Only the empty string gets the placeholder 内容. Unlike in setTitle, null is passed
        // straight to setText.
        if ("".equals(msg)) {
            msgView.setText("内容");
        } else {
            msgView.setText(msg);
        }
        return this;
    }

    /**
     * 设置消息
     *
     * @param msg       消息串
     * @param colourId  字串颜色
     * @param keyStart  关键字开始位
     * @param keyEnd    关键字结束位
     */
    public MessageDialog setMsgSpan(String msg,int colourId,int keyStart,int keyEnd) {
        hasMsg = true;
        if ("".equals(msg)) {
            msgView.setText("内容");
        }
        // The text is replaced only when colourId > 0, keyStart >= 0 and keyEnd > 0. Otherwise
        // msgView keeps its earlier text, except that "" still gets the placeholder. For msg "Pay
        // 100 now" with keyStart 4 and keyEnd 7, characters 4 to 6 ("100") take the color.
        if(colourId>0&&keyStart>-1&&keyEnd>0){
            SpannableString keyword = new SpannableString(msg);
            // SPAN_INCLUSIVE_EXCLUSIVE extends the color to text inserted at the span start but
            // not at its end. keyStart and keyEnd must both lie within msg.
            keyword.setSpan(new ForegroundColorSpan(
                            context.getResources().getColor(colourId)), keyStart, keyEnd,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            msgView.setText(keyword);//添加样式

        }

        return this;
    }

    /**
     * 设置是否能够取消
     */
    public MessageDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * 设置确定按钮的内容以及监听
     */
    public MessageDialog setPositiveButton(String text, final int textColor, final View.OnClickListener listener) {
        hasPositive = true;
        if ("".equals(text)) {
            positiveView.setText("确定");
        } else {
            positiveView.setText(text);
        }
        //设置字体颜色
        if (textColor > 0) {
            positiveView.setTextColor(context.getResources().getColor(textColor));
        } else {
            // A textColor of 0 or less falls back to gjb_text_black. The two-argument overload
            // instead keeps the layout's color.
            positiveView.setTextColor(context.getResources().getColor(R.color.gjb_text_black));
        }

        // On every click the caller's listener runs first and the dialog is dismissed afterwards.
        // The listener is called without a null check, so one must be passed.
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
     * 设置确定按钮的内容以及监听
     */
    public MessageDialog setPositiveButton(String text, final View.OnClickListener listener) {
        hasPositive = true;
        if ("".equals(text)) {
            positiveView.setText("确定");
        } else {
            positiveView.setText(text);
        }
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
     * 设置取消按钮的内容以及监听
     */
    public MessageDialog setNegativeButton(String text, final View.OnClickListener listener) {
        hasNegative = true;
        if ("".equals(text)) {
            negativeView.setText("取消");
        } else {
            negativeView.setText(text);
        }
        // This uses the same click order as the positive button: the listener runs, then the
        // dialog is dismissed.
        negativeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    public MessageDialog setNegativeButton(String text, final int textColor, final View.OnClickListener listener) {
        hasNegative = true;
        if ("".equals(text)) {
            negativeView.setText("取消");
        } else {
            negativeView.setText(text);
        }
        //设置字体颜色
        if (textColor > 0) {
            negativeView.setTextColor(context.getResources().getColor(textColor));
        } else {
            negativeView.setTextColor(context.getResources().getColor(R.color.gjb_text_black));
        }
        negativeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * 设置控件的显示与隐藏
     */
    private void updateVisibility() {
        // With neither a title nor a message, the title row shows 提示, so some text appears above
        // the buttons.
        if (!hasTitle && !hasMsg) {
            titleView.setText("提示");
            titleView.setVisibility(View.VISIBLE);
        }
        // A title also reveals the message row, whether or not setMsg ran.
        if (hasTitle) {
            titleView.setVisibility(View.VISIBLE);
            msgView.setVisibility(View.VISIBLE);
        }
        // The divider appears only when both a title and a message were set.
        if (hasMsg) {
            if (hasTitle) {
                msgView.setVisibility(View.VISIBLE);
                dividerView.setVisibility(View.VISIBLE);
            } else {
                msgView.setVisibility(View.VISIBLE);
            }
        }
        // Together these three checks show each button whose setter ran and leave the others
        // hidden.
        if (hasPositive && hasNegative) {
            positiveView.setVisibility(View.VISIBLE);
            negativeView.setVisibility(View.VISIBLE);

        }
        if (hasPositive && !hasNegative) {
            positiveView.setVisibility(View.VISIBLE);
        }
        if (!hasPositive && hasNegative) {
            negativeView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 展示Dialog
     */
    public void show() {
        // Visibility is applied before dialog.show so that the dialog appears with the right parts
        // already visible.
        updateVisibility();
        dialog.show();
    }


}
