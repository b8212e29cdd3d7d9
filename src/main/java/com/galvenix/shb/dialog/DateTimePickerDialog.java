/*
 * Builds and shows a DatePickerDialog. In mode 0 it chains a TimePickerDialog after the date is
 * chosen; in other modes the date alone is used. Both paths end in deliver, which formats the
 * result, fills the optional text views and notifies the listener and handler. The first
 * constructor sets the date limits; the second leaves them at -1 and adds a handler.
 */
package com.galvenix.shb.dialog;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Handler;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期（mode 0 时再选时间）选择弹框。选中后写入传给 show 的日期和星期文本框，交给监听器，
 * 并向 handler 发 what 为 21、obj 为所选文本的消息。
 * futureOnly 为 true 时不能选今天之前；startDays/months/years 为 -1 时不限，否则限定最早日期为今天起第 startDays 天、
 * 最晚为 years 年加上其余的月数之后（调用方的 months 是总月数，years 是其中的整年）。
 */
public class DateTimePickerDialog {

    /**
     * Indexed by Calendar.DAY_OF_WEEK - 1, because Sunday is 1 in Calendar.
     */
    private static final String[] WEEKS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private final Activity activity;
    private final int mode;
    private final boolean futureOnly;
    /**
     * -1 means no limit, which the second constructor keeps.
     */
    private int startDays = -1, months = -1, years = -1;
    private Handler handler;
    private OnDateTimeSetListener listener;

    public DateTimePickerDialog(Activity activity, int mode, int startDays, int months, int years, boolean futureOnly) {
        this.activity = activity;
        this.mode = mode;
        this.startDays = startDays;
        this.months = months;
        this.years = years;
        this.futureOnly = futureOnly;
    }

    public DateTimePickerDialog(Activity activity, int mode, boolean futureOnly, Handler handler, boolean unused) {
        this.activity = activity;
        this.mode = mode;
        this.futureOnly = futureOnly;
        this.handler = handler;
    }

    public void setListener(OnDateTimeSetListener listener) {
        this.listener = listener;
    }

    /**
     * 弹出日期选择，返回已显示的弹框
     */
    public Dialog show(final TextView dateView, final TextView weekView) {
        Calendar now = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                final Calendar c = Calendar.getInstance();
                // Keeps the picked date at midnight; in mode 0 the hour and minute are then
                // overwritten.
                c.set(year, month, day, 0, 0, 0);
                if (mode != 0) {
                    deliver(dateView, weekView, c);
                    return;
                }
                // The time picker starts at 09:00 in 24-hour form, and the shared Calendar c
                // carries the date into it.
                new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hour, int minute) {
                        c.set(Calendar.HOUR_OF_DAY, hour);
                        c.set(Calendar.MINUTE, minute);
                        deliver(dateView, weekView, c);
                    }
                }, 9, 0, true).show();
            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        Calendar min = Calendar.getInstance();
        // For example, startDays 2 makes the earliest date two days from now; startDays 0 means
        // today.
        if (startDays >= 0) min.add(Calendar.DAY_OF_MONTH, startDays);
        // A minimum is set only when futureOnly is true or startDays is given. It is one second
        // before the computed moment, so the current date the picker opens on stays inside the
        // range.
        if (futureOnly || startDays >= 0) dialog.getDatePicker().setMinDate(min.getTimeInMillis() - 1000);
        // A maximum is set only when months or years is positive; negative values count as 0.
        if (months > 0 || years > 0) {
            Calendar max = Calendar.getInstance();
            max.add(Calendar.YEAR, Math.max(years, 0));
            // months holds the total span and years the whole years within it, so only the
            // remainder is added: months 14 and years 1 add 1 year plus 14 % 12 = 2 months, 14
            // months in all.
            max.add(Calendar.MONTH, Math.max(months, 0) % 12);
            dialog.getDatePicker().setMaxDate(max.getTimeInMillis());
        }
        dialog.show();
        return dialog;
    }

    private void deliver(TextView dateView, TextView weekView, Calendar c) {
        // mode 0 includes the time, as in "2020-01-31 09:00"; other modes give the date only.
        // Locale.US keeps the digits ASCII.
        String text = new SimpleDateFormat(mode == 0 ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd", Locale.US).format(c.getTime());
        String week = WEEKS[c.get(Calendar.DAY_OF_WEEK) - 1];
        // Each output is optional: null views, a missing listener or a missing handler are
        // skipped.
        if (dateView != null) dateView.setText(text);
        if (weekView != null) weekView.setText(week);
        if (listener != null) listener.onDateTimeSet(text, week);
        if (handler != null) handler.obtainMessage(21, text).sendToTarget();
    }

    public interface OnDateTimeSetListener {
        void onDateTimeSet(String date, String week);
    }
}
