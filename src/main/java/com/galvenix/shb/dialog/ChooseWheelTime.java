/*
 * Shows a dialog with one NumberPicker wheel of 25 half-hour times. The labels are built once in
 * the constructor, and onCreate inflates the layout and binds the wheel to them. onClick then
 * either dismisses the dialog (when there is no listener) or hands the choice to the listener.
 * With a listener set, the dialog stays open: onTimeSelected and onCancel receive the dialog so
 * the listener can close it.
 */
package com.galvenix.shb.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.NumberPicker;

import com.galvenix.shb.R;

import java.util.Locale;

/**
 * 时间滚轮弹框：08:00 到 20:00 每半小时一档，确认时把选中的 "HH:mm" 交给监听器
 */
public class ChooseWheelTime extends Dialog implements View.OnClickListener {

    private NumberPicker numberPicker;
    private String[] times;
    private OnTimeSelectListener listener;

    public ChooseWheelTime(Context context) {
        super(context);
        // 25 entries cover 08:00 to 20:00 inclusive: 12 hours give 24 half-hour steps, plus one.
        times = new String[25];
        for (int i = 0; i < times.length; i++) {
            // Index i gives hour 8 + i/2 and minute (i%2)*30; for example i=5 gives "10:30" and
            // i=24 gives "20:00". Locale.US keeps the digits ASCII.
            times[i] = String.format(Locale.US, "%02d:%02d", 8 + i / 2, i % 2 * 30);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_num);
        numberPicker = (NumberPicker) findViewById(R.id.num);
        // Blocks focus on the picker's inner text field, so the soft keyboard cannot type a value
        // outside the list.
        numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // The wheel's range 0..24 matches the labels one to one, so getValue() indexes times
        // directly.
        numberPicker.setDisplayedValues(times);
        numberPicker.setMinValue(0);
        numberPicker.setMaxValue(times.length - 1);
        findViewById(R.id.timer_dialog_affirm).setOnClickListener(this);
        findViewById(R.id.timer_dialog_cancel).setOnClickListener(this);
    }

    public void setListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Without a listener, both buttons only close the dialog.
        if (listener == null) {
            dismiss();
        } else if (v.getId() == R.id.timer_dialog_affirm) {
            // Reads the wheel's current index and sends the matching "HH:mm" label.
            listener.onTimeSelected(this, times[numberPicker.getValue()]);
        } else {
            listener.onCancel(this);
        }
    }

    public interface OnTimeSelectListener {
        void onTimeSelected(ChooseWheelTime dialog, String time);

        void onCancel(ChooseWheelTime dialog);
    }
}
