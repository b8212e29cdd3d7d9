/*
 * An EditText that accepts up to six digits, shown masked, with methods to read the typed text and
 * clear it.
 */
package com.galvenix.shb.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 6 位数字密码输入框
 */
public class GridPasswordView extends EditText {

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // LengthFilter drops any character past the sixth, so getPassWord returns between zero and
        // six characters.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
    }

    public String getPassWord() {
        return getText().toString();
    }

    public void clearPassword() {
        setText("");
    }
}
