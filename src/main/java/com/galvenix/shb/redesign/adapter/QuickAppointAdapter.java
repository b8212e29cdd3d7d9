/*
 * Renders a form whose rows are NameValueBeans, with the bean's value as a type code from "1" to
 * "10", and gathers the answers in remarkValues keyed by each bean's remark. convert sets the
 * title and calls applyFieldMode, which shows either a read-only value text or an edit field with
 * a fitting hint and input rules. It then attaches a focus listener and a row click handler. A
 * click dispatches on the same type code to a number picker, a wheel time picker or a
 * DateTimePickerDialog, and each of these writes its result into remarkValues when the user
 * confirms. Text typed into the edit field reaches remarkValues only when that field loses focus.
 */
package com.galvenix.shb.redesign.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvenix.common.utils.ToastUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.bean.NameValueBean;
import com.galvenix.shb.dialog.ChooseWheelTime;
import com.galvenix.shb.dialog.DateTimePickerDialog;
import com.galvenix.shb.dialog.NumberPickerDialog;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.util.LogUtil;

public class QuickAppointAdapter extends BaseQuickAdapter<NameValueBean,BaseViewHolder> {
    /**
     * Choices for the type "8" picker when useAltOptions is false; it is cast to ArrayList when
     * the dialog is built, so it must hold an ArrayList or the cast fails.
     */
    private List hourOptions;
    /**
     * Choices for the type "10" picker, under the same ArrayList cast.
     */
    private List dayOptions;
    /**
     * Choices for the type "4" picker, under the same ArrayList cast.
     */
    private List quantityOptions;
    /**
     * Used by the type "8" picker instead of hourOptions while useAltOptions is true.
     */
    private List altHourOptions;
    /**
     * Answers from all rows, keyed by each bean's remark; a later write for the same remark
     * replaces the earlier one, so rows that share a remark overwrite each other.
     */
    private Map<String, String> remarkValues = new HashMap<>();
    /**
     * Text put in the unit label while a type "3" edit field has focus.
     */
    private String unitHint;
    private boolean useAltOptions;
    /**
     * Latest text returned by a date or area picker, kept even when it is empty.
     */
    private String selectedValue;
    @SuppressLint("HandlerLeak")
    Handler handler;
    /**
     * Lower bound the type "3" text watcher enforces.
     */
    private int minArea;
    /**
     * Position of the last clicked row in getData(); indexOf gives -1 if the bean is no longer in
     * the list, and the first match if it appears twice.
     */
    private int selectedIndex;

    @Override
    protected void convert(final BaseViewHolder holder, final NameValueBean bean) {
        // The title is set for a non-empty name and cleared otherwise, so a recycled row does not
        // keep its old title text.
        if (!TextUtils.isEmpty(bean.getName())){
            holder.setText(R.id.tv_item_title,bean.getName());
        } else {
            holder.setText(R.id.tv_item_title, "");
        }
        // Runs before the listeners below are attached, so the row's widgets, hint, filters and
        // watcher already match this bean's type.
        applyFieldMode(holder, bean);
        final TextView unitView = (TextView) holder.getView(R.id.tv_item_unit);
        final EditText valueEdit = (EditText) holder.getView(R.id.et_item_value);
        // A new focus listener replaces the previous one on each bind, so a recycled EditText
        // reports to the current bean. Losing focus saves the text under the remark, even when it
        // is empty; for type "3", an empty field also hides the unit.
        valueEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    String editText = "" + valueEdit.getText().toString();
                    remarkValues.put(bean.getRemark(), editText);
                    if ("3".equals(bean.getValue())) {
                        if (valueEdit.getText().toString().trim().length() < 1) {
                            unitView.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // The unit is first shown and then settled: only type "3" keeps it visible,
                    // with unitHint as its text, and every other type hides it again.
                    unitView.setVisibility(View.VISIBLE);
                    if ("3".equals(bean.getValue())) {
                        unitView.setVisibility(View.VISIBLE);
                        unitView.setText(unitHint);
                    } else {
                        unitView.setVisibility(View.GONE);
                    }
                }
            }
        });

        // Each bind installs a fresh click listener on the row container, capturing this holder
        // and bean.
        holder.setOnClickListener(R.id.select_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedIndex = getData().indexOf(bean);
                // Codes "5" and "7" match no case and do nothing; "3" only logs. A null value
                // would throw NullPointerException here, as it already would in applyFieldMode.
                switch (bean.getValue()) {
                    case "1":
                        showAreaPicker(holder, bean, true);
                        break;
                    case "2":
                        showAreaPicker(holder, bean, false);
                        break;
                    case "3":
                        LogUtil.i("数量和单位");
                        break;
                    case "4":
                        LogUtil.i("数量");
                        showQuantityPicker(holder, bean);
                        break;
                    case "6":
                        showTimePicker(holder, bean);
                        break;
                    case "8":
                        showHourPicker(holder, bean);
                        break;
                    case "9":
                        // The date picker passes 3 and false as arguments, where the area picker
                        // passes 0 and the type-dependent flag.
                        DateTimePickerDialog datePicker = new DateTimePickerDialog((Activity) mContext, 3, true, handler, false);
                        TextView dateValue = (TextView) holder.getView(R.id.tv_item_value);
                        // The pick is stored when the dialog returns it, not when it opens.
                        datePicker.setListener(storePick(bean));
                        // The row's value TextView is handed to the dialog; the adapter itself
                        // does not set that text and only stores the pick.
                        datePicker.show(dateValue, null);
                        break;
                    case "10":
                        showDayPicker(holder, bean);
                        break;
                }
            }
        });
    }

    /**
     * Offers hours from altHourOptions or hourOptions, depending on useAltOptions. On confirm the
     * number goes into the value text, the unit label is shown with its hours text, and the value
     * is stored under the remark; cancelling only dismisses and leaves remarkValues unchanged.
     */
    private void showHourPicker(final BaseViewHolder holder, final NameValueBean bean) {
        NumberPickerDialog numberPicker;
        if (useAltOptions) {
            numberPicker = new NumberPickerDialog(mContext, (ArrayList) altHourOptions);
        } else {
            numberPicker = new NumberPickerDialog(mContext, (ArrayList) hourOptions);
        }
        // Touches outside the dialog do not close it.
        numberPicker.setCanceledOnTouchOutside(false);
        numberPicker.setListener(new NumberPickerDialog.OnNumberSelectedListener() {
            @Override
            public void onSelected(NumberPickerDialog dialog, int val) {
                holder.setText(R.id.tv_item_value, "" + val);
                holder.setVisible(R.id.tv_item_unit, true);
                holder.setText(R.id.tv_item_unit, "小时");
                // The text read back from the view is the same as "" + val; for example, val 4
                // stores "4".
                remarkValues.put(bean.getRemark(), ((TextView) holder.getView(R.id.tv_item_value)).getText().toString());
                dialog.dismiss();
            }

            @Override
            public void onCancel(NumberPickerDialog dialog) {
                dialog.dismiss();
            }
        });
        numberPicker.show();

    }


    /**
     * Same flow as the hour picker, with dayOptions and a day unit label; type "10" already shows
     * the unit from applyFieldMode.
     */
    private void showDayPicker(final BaseViewHolder holder, final NameValueBean bean) {
        final NumberPickerDialog numberPicker = new NumberPickerDialog(mContext, (ArrayList) dayOptions);
        numberPicker.setCanceledOnTouchOutside(false);
        numberPicker.setListener(new NumberPickerDialog.OnNumberSelectedListener() {
            @Override
            public void onSelected(NumberPickerDialog dialog, int val) {
                holder.setText(R.id.tv_item_value, "" + val);
                holder.setVisible(R.id.tv_item_unit, true);
                holder.setText(R.id.tv_item_unit, "天");
                remarkValues.put(bean.getRemark(), ((TextView) holder.getView(R.id.tv_item_value)).getText().toString());
                dialog.dismiss();
            }

            @Override
            public void onCancel(NumberPickerDialog dialog) {
                dialog.dismiss();
            }
        });
        numberPicker.show();
    }

    /**
     * Unlike the hour and day pickers, this leaves the unit label alone, which applyFieldMode hid
     * for type "4".
     */
    private void showQuantityPicker(final BaseViewHolder holder, final NameValueBean bean) {
        final NumberPickerDialog numberPicker = new NumberPickerDialog(mContext, (ArrayList) quantityOptions);
        numberPicker.setCanceledOnTouchOutside(false);
        numberPicker.setListener(new NumberPickerDialog.OnNumberSelectedListener() {
            @Override
            public void onSelected(NumberPickerDialog dialog, int val) {
                holder.setText(R.id.tv_item_value, "" + val);
                remarkValues.put(bean.getRemark(), ((TextView) holder.getView(R.id.tv_item_value)).getText().toString());
                dialog.dismiss();
            }

            @Override
            public void onCancel(NumberPickerDialog dialog) {
                dialog.dismiss();
            }
        });
        numberPicker.show();
    }

    // Shows the widgets and hint that fit the field type held in the bean's value
    private void applyFieldMode(final BaseViewHolder holder,final NameValueBean bean){
        // Rows are recycled, so the watcher a previous bind stored in this view's tag is removed
        // first; otherwise a type "3" watcher would keep enforcing minArea on a row that now shows
        // another type.
        EditText fieldEdit = (EditText) holder.getView(R.id.et_item_value);
        TextWatcher oldWatcher = (TextWatcher) fieldEdit.getTag(R.id.et_item_value);
        if (oldWatcher != null) {
            fieldEdit.removeTextChangedListener(oldWatcher);
            fieldEdit.setTag(R.id.et_item_value, null);
        }
        // The arrow and the input filters are reset for every type, because only type "7" hides
        // the arrow and sets a length limit.
        holder.setVisible(R.id.icon_arrows_right, true);
        fieldEdit.setFilters(new InputFilter[0]);
        // Each case chooses which of the value text, edit field and unit label are visible, and
        // remark2 equal to "2" switches to the optional-field hint. A code that matches no case
        // keeps whatever visibility and hints the recycled row already had.
        switch (bean.getValue()) {
            case "1":
                holder.setVisible(R.id.tv_item_value, true);
                holder.setVisible(R.id.et_item_value, false);
                holder.setVisible(R.id.tv_item_unit, false);
                if (!TextUtils.isEmpty(bean.getRemark2()) && "2".equals(bean.getRemark2())){
                    ((TextView)holder.getView(R.id.tv_item_value)).setHint("请选择(非必填)");
                }else{
                    ((TextView)holder.getView(R.id.tv_item_value)).setHint("点击选择"+bean.getName());
                }
                break;
            case "2":
                holder.setVisible(R.id.tv_item_value, true);
                holder.setVisible(R.id.et_item_value, false);
                holder.setVisible(R.id.tv_item_unit, false);
                if (!TextUtils.isEmpty(bean.getRemark2()) && "2".equals(bean.getRemark2())){
                    ((TextView)holder.getView(R.id.tv_item_value)).setHint("请选择(非必填)");
                }else{
                    ((TextView)holder.getView(R.id.tv_item_value)).setHint("点击选择"+bean.getName());
                }
                break;
            case "3":
                holder.setVisible(R.id.tv_item_value, false);
                holder.setVisible(R.id.et_item_value, true);
                holder.setVisible(R.id.tv_item_unit, true);
                if (!TextUtils.isEmpty(bean.getRemark2()) && "2".equals(bean.getRemark2())){
                    ((EditText)holder.getView(R.id.et_item_value)).setHint("请输入(非必填)");
                }else{
                    ((EditText)holder.getView(R.id.et_item_value)).setHint("请输入");
                }
                final EditText areaEdit = (EditText) holder.getView(R.id.et_item_value);
                // Enforces minArea on each edit of a type "3" field.
                TextWatcher areaWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Empty text returns early, so clearing the field never reaches the parse.
                        if (TextUtils.isEmpty(s.toString())){
                            return;
                        }
                        // The text is parsed as a BigInteger, so long digit strings do not
                        // overflow. For example, with minArea 10, typing "5" shows a toast and the
                        // field is rewritten to "10". Text that is not a plain integer would make
                        // the constructor throw NumberFormatException; the number input type set
                        // below limits what can be typed.
                        if (new BigInteger(s.toString()).compareTo(BigInteger.valueOf(minArea)) < 0){
                            // Setting the text runs this watcher again with minArea itself, which
                            // is not below minArea, so it runs only once more.
                            ToastUtils.showShort("面积不小于"+minArea);
                            ((EditText)holder.getView(R.id.et_item_value)).setText(minArea+"");
                        }
                    }

                };
                areaEdit.addTextChangedListener(areaWatcher);
                // Kept in the view's tag so that the next bind of this view can remove it.
                areaEdit.setTag(R.id.et_item_value, areaWatcher);
                ((EditText) holder.getView(R.id.et_item_value)).setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case "4":
                holder.setVisible(R.id.tv_item_value, true);
                holder.setVisible(R.id.et_item_value, false);
                holder.setVisible(R.id.tv_item_unit, false);
                if (!TextUtils.isEmpty(bean.getRemark2()) && "2".equals(bean.getRemark2())){
                    ((TextView)holder.getView(R.id.tv_item_value)).setHint("请选择(非必填)");
                }else{
                    ((TextView)holder.getView(R.id.tv_item_value)).setHint("点击选择"+bean.getName());
                }
                break;
            case "5":
                holder.setVisible(R.id.tv_item_value, true);
                holder.setVisible(R.id.et_item_value, false);
                holder.setVisible(R.id.tv_item_unit, false);
                if (!TextUtils.isEmpty(bean.getRemark2()) && "2".equals(bean.getRemark2())){
                    ((TextView)holder.getView(R.id.tv_item_value)).setHint("请选择(非必填)");
                }else{
                    ((TextView)holder.getView(R.id.tv_item_value)).setHint("请选择地址");
                }
                break;
            case "6":
                holder.setVisible(R.id.tv_item_value, true);
                holder.setVisible(R.id.et_item_value, false);
                holder.setVisible(R.id.tv_item_unit, false);
                if (!TextUtils.isEmpty(bean.getRemark2()) && "2".equals(bean.getRemark2())){
                    ((TextView)holder.getView(R.id.tv_item_value)).setHint("请选择(非必填)");
                }else{
                    ((TextView)holder.getView(R.id.tv_item_value)).setHint("点击选择"+bean.getName());
                }
                break;
            case "7":
                holder.setVisible(R.id.tv_item_value, false);
                holder.setVisible(R.id.et_item_value, true);
                holder.setVisible(R.id.tv_item_unit, false);
                // Type "7" is free text without the arrow, capped at 50 characters by the filter
                // below.
                holder.setVisible(R.id.icon_arrows_right, false);
                ((EditText) holder.getView(R.id.et_item_value)).setFilters(new InputFilter[]{
                        new InputFilter.LengthFilter(50)
                });
                if ("2".equals(bean.getRemark2())){
                    ((EditText)holder.getView(R.id.et_item_value)).setHint("请填写备注（非必填）");
                }else{
                    ((EditText)holder.getView(R.id.et_item_value)).setHint("请输入");
                }
                break;
            case "8":
                holder.setVisible(R.id.tv_item_value, true);
                holder.setVisible(R.id.et_item_value, false);
                holder.setVisible(R.id.tv_item_unit, false);
                if (!TextUtils.isEmpty(bean.getRemark2()) && "2".equals(bean.getRemark2())){
                    ((TextView)holder.getView(R.id.tv_item_value)).setHint("请选择(非必填)");
                }else{
                    ((TextView)holder.getView(R.id.tv_item_value)).setHint("点击选择"+bean.getName());
                }
                break;
            case "9":
                holder.setVisible(R.id.tv_item_value, true);
                holder.setVisible(R.id.et_item_value, false);
                holder.setVisible(R.id.tv_item_unit, false);
                if (!TextUtils.isEmpty(bean.getRemark2()) && "2".equals(bean.getRemark2())){
                    ((TextView)holder.getView(R.id.tv_item_value)).setHint("请选择(非必填)");
                }else{
                    ((TextView)holder.getView(R.id.tv_item_value)).setHint("点击选择"+bean.getName());
                }
                break;
            case "10":
                holder.setVisible(R.id.tv_item_value, true);
                holder.setVisible(R.id.et_item_value, false);
                // Type "10" shows the unit label from the start, while type "8" shows it only
                // after a pick.
                holder.setVisible(R.id.tv_item_unit, true);
                if (!TextUtils.isEmpty(bean.getRemark2()) && "2".equals(bean.getRemark2())){
                    ((TextView)holder.getView(R.id.tv_item_value)).setHint("请选择(非必填)");
                }else{
                    ((TextView)holder.getView(R.id.tv_item_value)).setHint("点击选择"+bean.getName());
                }
                break;
        }
    }

    /**
     * Type "6" uses this picker: the wheel's string is shown as is and stored under the remark;
     * cancelling only dismisses.
     */
    private void showTimePicker(final BaseViewHolder holder,final NameValueBean bean) {
        final ChooseWheelTime chooseWheelTime = new ChooseWheelTime(mContext);
        chooseWheelTime.setCanceledOnTouchOutside(false);
        chooseWheelTime.setListener(new ChooseWheelTime.OnTimeSelectListener() {
            @Override
            public void onTimeSelected(ChooseWheelTime dialog, String val) {
                holder.setText(R.id.tv_item_value, val);
                remarkValues.put(bean.getRemark(), ((TextView) holder.getView(R.id.tv_item_value)).getText().toString());
                dialog.dismiss();
            }

            @Override
            public void onCancel(ChooseWheelTime dialog) {
                dialog.dismiss();
            }
        });
        chooseWheelTime.show();
    }

    /**
     * Types "1" and "2" share this picker; flag is true for "1" and false for "2" and is passed as
     * the dialog's last argument.
     */
    private void showAreaPicker(final BaseViewHolder holder, final NameValueBean bean, boolean flag) {
        DateTimePickerDialog datePicker = new DateTimePickerDialog((Activity) mContext, 0, true, handler, flag);
        TextView areaValue = (TextView) holder.getView(R.id.tv_item_value);
        datePicker.setListener(storePick(bean));
        datePicker.show(areaValue, null);
    }

    /**
     * Stores the picked text under the bean's remark when the dialog returns it, for the date and
     * area pickers alike.
     */
    private DateTimePickerDialog.OnDateTimeSetListener storePick(final NameValueBean bean) {
        // A fresh listener per click, bound to the bean that was clicked.
        return new DateTimePickerDialog.OnDateTimeSetListener() {
            @Override
            public void onDateTimeSet(String date, String week) {
                selectedValue = date;
                // An empty pick still replaces selectedValue but leaves the remark's earlier
                // answer in remarkValues.
                if (!TextUtils.isEmpty(selectedValue)) {
                    remarkValues.put(bean.getRemark(), selectedValue);
                }
            }
        };
    }

    /**
     * Passes layout id 0 and a null list to BaseQuickAdapter; being protected, it can be called
     * only from this package or a subclass.
     */
    protected QuickAppointAdapter() {
        super(0, null);
    }
}
