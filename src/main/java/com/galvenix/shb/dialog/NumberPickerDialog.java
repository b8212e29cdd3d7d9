/*
 * Lets the user pick one value from a given list of integers. The values become strings shown on a
 * NumberPicker whose range runs from 1 to the list size. On confirm, the chosen string is parsed
 * back to an int and passed to OnNumberSelectedListener. The list is read in onCreate, so it must
 * be in place before the dialog is first shown; neither button dismisses the dialog.
 */
package com.galvenix.shb.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.galvenix.shb.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <pre>
 *     desc   :数字选择弹框
 * </pre>
 */
public class NumberPickerDialog extends Dialog implements View.OnClickListener {

    private NumberPicker numberPicker;
    private List<Integer> values = new ArrayList<>();
    /**
     * This starts as an empty array because field initialisers run before the constructor replaces
     * values. buildDisplayValues rebuilds it, and onClick reads whichever array was built last.
     */
    String[] displayValues = new String[values.size()];

    private OnNumberSelectedListener listener = null;
    private TextView confirmView, cancelView;

    private Context context;

    public NumberPickerDialog(Context context, List<Integer> values) {
        super(context);
        this.context = context;
        this.values = values;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_num);

        initViews();

    }

    private void initViews() {

        numberPicker = (NumberPicker) findViewById(R.id.num);
        numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        confirmView = (TextView) findViewById(R.id.timer_dialog_affirm);
        cancelView = (TextView) findViewById(R.id.timer_dialog_cancel);
        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);

        numberPicker.setDisplayedValues(buildDisplayValues());
        // The range is 1-based, so picker value v shows displayValues[v - 1]. With values [5, 10,
        // 15], the range is 1 to 3.
        numberPicker.setMinValue(1);
        numberPicker.setMaxValue(buildDisplayValues().length);

    }

    private String[] buildDisplayValues() {

        displayValues = new String[values.size()];

        for (int i = 0; i < values.size(); i++) {
            displayValues[i] = "" + String.valueOf(values.get(i));
        }

        return displayValues;
    }

    /**
     * 设置监听
     */
    public void setListener(OnNumberSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Every character other than a digit or minus sign is removed before parsing. A string with
     * no digits throws NumberFormatException.
     */
    private int parseNumber(String numberString) {
        Pattern p = Pattern.compile("[^0-9-]");
        Matcher m = p.matcher(numberString);

        return Integer.parseInt(m.replaceAll(""));
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.timer_dialog_affirm: // 确定

                if (listener != null) {

                    // This undoes the 1-based offset. Picking the second entry of [5, 10, 15]
                    // gives value 2, displayValues[1] is "10", and 10 is reported.
                    listener.onSelected(this, parseNumber(displayValues[numberPicker.getValue() - 1]));
                }
                break;

            case R.id.timer_dialog_cancel: // 取消

                if (listener != null) {
                    listener.onCancel(this);
                }
                break;

        }

    }

    // 数字选中的监听
    public interface OnNumberSelectedListener {


        // 如果确定，则返回选择的数字
        void onSelected(NumberPickerDialog dialog, int selectedData);

        // 如果取消.
        void onCancel(NumberPickerDialog dialog);

    }

}
