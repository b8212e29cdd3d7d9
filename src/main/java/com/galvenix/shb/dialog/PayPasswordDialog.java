/*
 * Shows a dialog whose only content is a numeric password EditText built in code. A TextWatcher
 * watches the length, and when the sixth digit is typed it closes the dialog and passes the digits
 * to the listener. The listener is required at construction and is final, so it cannot be swapped
 * later.
 */
package com.galvenix.shb.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.EditText;

import com.galvenix.shb.tools.DensityUtils;

/**
 * 六位支付密码输入框: 输满 6 位即关闭, 并把明文密码交给 OnPasswordEnteredListener.
 */
public class PayPasswordDialog extends Dialog {

    public interface OnPasswordEnteredListener {
        void onPasswordEntered(String pwd);
    }

    /**
     * Used both to cap input length and to detect completion, so the two always agree.
     */
    private static final int PWD_LENGTH = 6;
    private final OnPasswordEnteredListener listener;

    public PayPasswordDialog(Context context, int themeResId, OnPasswordEnteredListener listener) {
        super(context, themeResId);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final EditText input = new EditText(getContext());
        // A number keyboard with masked digits.
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The LengthFilter stops input past six characters, so the length check below fires on the
        // sixth digit and never on a longer string.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PWD_LENGTH)});
        // 240 dp converted to pixels for this screen's density, so the field does not collapse to
        // the hint's width.
        input.setMinWidth(DensityUtils.dp2px(getContext(), 240));
        input.setHint("请输入支付密码");
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == PWD_LENGTH) {
                    // The dialog is dismissed before the callback, so the listener runs with the
                    // dialog already closing.
                    dismiss();
                    listener.onPasswordEntered(s.toString());
                }
            }
        });
        setContentView(input);
        // Gives the field focus at once, so typing goes to it without a tap.
        input.requestFocus();
    }
}
