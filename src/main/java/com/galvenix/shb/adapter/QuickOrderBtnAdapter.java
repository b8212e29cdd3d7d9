/*
 * Builds the quick-order form, one row per NameValueBean. The bean's value code ("1" to "9")
 * decides the widget: date picker, free-text box, number wheel, address screen, time-slot wheel or
 * hour picker. Its remark is the key under which the answer is stored. Every answer lands in
 * valueMap, which the caller reads with getValues. Setters take effect only for reads made after
 * they are called: unit text and minimum area when the field is edited, the city code and hour
 * list when a row is tapped. Date picks also come back as Handler messages, which use
 * clickedPosition to find the row. A row whose remark2 is "2" gets an optional-field hint.
 */
package com.galvenix.shb.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvenix.common.utils.ToastUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.activities.address.AddressListActivity;
import com.galvenix.shb.activities.order.QuickOrderActivity;
import com.galvenix.shb.bean.NameValueBean;
import com.galvenix.shb.dialog.ChooseWheelTime;
import com.galvenix.shb.dialog.DateTimePickerDialog;
import com.galvenix.shb.dialog.NumberPickerDialog;
import com.galvenix.shb.tools.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 快速下单 按钮 适配器
 */

public class QuickOrderBtnAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<NameValueBean> items; //数据集合
    /**
     * Index of the last tapped row. The Handler reads it to decide which remark key a date result
     * belongs to.
     */
    private int clickedPosition; //点击的位置

    //服务时长
    private List hourOptions = new ArrayList(Arrays.asList(2, 3, 4, 5, 6, 7, 8));
    //服务时长，过滤小于3的时长
    private List limitedHourOptions = new ArrayList(Arrays.asList(3, 4, 5, 6, 7, 8));
    /**
     * This list and both hour lists are built as ArrayList, so the casts to ArrayList in the
     * picker methods hold.
     */
    private List numberOptions = new ArrayList(Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 10)); //数量

    /**
     * Maps each row's remark to its latest answer; a new answer for the same remark replaces the
     * old one.
     */
    private Map<String, String> valueMap = new HashMap<>(); //键值对
    /**
     * Set to null before each date dialog opens and filled by the Handler when a result arrives.
     */
    private String selectedValue; //当前选择的值
    private String unitText; //字段单位
    /**
     * Read only when an hour row is tapped. It chooses between the list starting at 3 and the list
     * starting at 2.
     */
    private boolean useFirstList; //是否使用过滤后的时长列表
    /**
     * Used only for the toast in the area watcher; a smaller value is still accepted and stored.
     */
    private int minArea = 1; //最小面积
    /**
     * Passed unchanged to the address list screen when an address row is tapped.
     */
    private String cityCode; //城市code

    public QuickOrderBtnAdapter(Context context, List<NameValueBean> items) {

        this.context = context;
        this.items = items;
    }

    /**
     * 获取所有选择结果
     */
    public Map<String, String> getValues() {

        // Returns the live map, not a copy, so later answers also show up in a map already handed
        // out.
        return valueMap;
    }

    /**
     * @param useFirstList false：显示全部时长 true:只显示不小于3的时长
     */
    public void setUseFirstList(boolean useFirstList) {
        this.useFirstList = useFirstList;
    }

    /**
     * 设置城市编码，选择地址时使用
     * @param cityCode 城市编码
     */
    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    /**
     * @param unitText 设置字段单位
     */
    public void setUnitText(String unitText) {
        this.unitText = unitText;
    }

    /**
     * @param minArea 设置最小面积
     */
    public void setMinArea(int minArea) {
        this.minArea = minArea;
    }

    /**
     * 创建布局
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return inflateViewHolder(parent, viewType);
    }

    public QuickOrderViewHolder inflateViewHolder(ViewGroup parent, int viewType) {

        //加载布局
        View view = LayoutInflater.from(context).inflate(R.layout.item_quick_order_btn, parent, false);

        //返回ViewHolder对象
        return new QuickOrderViewHolder(view);
    }

    /**
     * 绑定数据
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        bindItem((QuickOrderViewHolder) holder, position);
    }

    public void bindItem(final QuickOrderViewHolder holder, final int position) {

        final NameValueBean item = items.get(position);

        //名称
        if (!AppUtils.isBlank(item.getName())) {

            holder.nameView.setText("" + item.getName());
        }

        // Remark rows (value "7") get a 20 px top gap. setMargins also sets the left, right and
        // bottom margins to 0.
        if ("7".equals(item.getValue())) {

            //设置item间隔
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            layoutParams.setMargins(0, 20, 0, 0);
            holder.itemView.setLayoutParams(layoutParams);
        } else {
            // Restores the margin read from the inflated layout, because a recycled holder may
            // still carry the 20 px gap from a remark row.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            layoutParams.topMargin = holder.defaultTopMargin;
            holder.itemView.setLayoutParams(layoutParams);
        }

        // Made visible on every bind because the remark case in configureInput hides it and
        // holders are reused across row types.
        holder.arrowView.setVisibility(View.VISIBLE);
        //设置类型
        configureInput(holder, item);

        //输入框失去焦点时记录输入内容，获得焦点时显示单位
        holder.editView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {

                // Losing focus stores the typed text, even when it is empty, under the row's
                // remark. For the area row, an empty box also hides the unit.
                if (!b) {
                    String name = "" + holder.editView.getText().toString();

                    //记录
                    valueMap.put(items.get(position).getRemark(), name);

                    if ("3".equals(item.getValue())) {
                        if (holder.editView.getText().toString().trim().length() < 1) {
                            holder.unitView.setVisibility(View.GONE);
                        }
                    }

                } else {

                    //显示单位
                    holder.unitView.setVisibility(View.VISIBLE);
                    // On focus, only the area row keeps the unit visible and shows unitText in it;
                    // every other edit row hides the unit again.
                    if ("3".equals(item.getValue())) {
                        //面积
                        holder.unitView.setVisibility(View.VISIBLE);
                        holder.unitView.setText(unitText);
                    } else {
                        holder.unitView.setVisibility(View.GONE);
                    }
                }
            }
        });

        //点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //点击位置
                clickedPosition = position;
                // Codes "3" and "7" are typed into the edit box, so a tap on them only logs ("3")
                // or does nothing ("7"). Codes not listed here are ignored.
                switch (item.getValue()) {

                    case "1": //时间
                        showTimeDialog(holder, position, true);
                        break;
                    case "2":
                        showTimeDialog(holder, position, false);
                        break;
                    case "3": //面积
                        LogUtil.i("数量和单位");
                        break;
                    case "4": //数量
                        LogUtil.i("数量");
                        showNumberPicker(holder, position);
                        break;
                    // The address is chosen on another screen. The context must be a
                    // QuickOrderActivity, which receives this row's text view; nothing is written
                    // to valueMap here.
                    case "5": //地址
                        //动态设置地址view
                        ((QuickOrderActivity) context).setAddressView(holder.valueView);
                        //选择地址
                        AddressListActivity.launchWithCodes(context, cityCode, "", "");
                        break;
                    case "6": //时段选择
                        showWheelTime(holder, position);
                        break;
                    case "8": //时长
                        showHourPicker(holder, position);
                        break;
                    case "9":
                        // Same pattern as showTimeDialog with mode argument 3: the value is stored
                        // here only if selectedValue is already set when show returns, and
                        // otherwise by the Handler.
                        selectedValue = null;
                        new DateTimePickerDialog((Activity) context, 3, true, handler, false)
                                .show(holder.valueView, null);
                        if (!TextUtils.isEmpty(selectedValue)) {
                            valueMap.put(items.get(position).getRemark(), selectedValue);
                        }
                        break;
                }
            }
        });
    }


    private void showHourPicker(final QuickOrderViewHolder holder, final int position) {

        NumberPickerDialog dialog;

        // With useFirstList true the picker offers 3 to 8 hours; otherwise it offers 2 to 8.
        if (useFirstList) {

            dialog = new NumberPickerDialog(context, (ArrayList) limitedHourOptions);

        } else {

            dialog = new NumberPickerDialog(context, (ArrayList) hourOptions);
        }

        dialog.setCanceledOnTouchOutside(false);  //点击周围不取消
        dialog.setListener(new NumberPickerDialog.OnNumberSelectedListener() {
            @Override
            public void onSelected(NumberPickerDialog dialog, int value) {

                // Picking 4, for example, shows "4" with the unit "小时" and stores the string "4"
                // under the row's remark.
                holder.valueView.setText("" + value);
                holder.unitView.setVisibility(View.VISIBLE);
                holder.unitView.setText("小时");

                //记录
                valueMap.put(items.get(position).getRemark(), holder.valueView.getText().toString());
                dialog.dismiss();
            }

            @Override
            public void onCancel(NumberPickerDialog dialog) {

                // Cancelling leaves both the shown text and valueMap unchanged.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Offers counts 1 to 10. The chosen number is shown and saved as text, and picking again
     * overwrites the entry; outside taps do not close the dialog.
     */
    private void showNumberPicker(final QuickOrderViewHolder holder, final int position) {

        NumberPickerDialog dialog = new NumberPickerDialog(context, (ArrayList) numberOptions);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setListener(new NumberPickerDialog.OnNumberSelectedListener() {
            @Override
            public void onSelected(NumberPickerDialog dialog, int value) {

                holder.valueView.setText("" + value); //设置Textview
                valueMap.put(items.get(position).getRemark(), holder.valueView.getText().toString()); //记录map中的key--value
                dialog.dismiss();
            }

            @Override
            public void onCancel(NumberPickerDialog dialog) {

                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 设置输入框属性
     */

    private void configureInput(QuickOrderViewHolder holder, NameValueBean item) {


        // Each case sets which of valueView and editView is visible, so a recycled holder switches
        // fully to the new row type. A remark2 of "2" swaps in the optional hint.
        switch (item.getValue()) {

            case "1"://时间选择
                holder.valueView.setVisibility(View.VISIBLE);
                holder.editView.setVisibility(View.GONE);
                holder.unitView.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(item.getRemark2()) && "2".equals(item.getRemark2())) {
                    holder.valueView.setHint("请选择(非必填)");
                } else {
                    holder.valueView.setHint("请选择时间");
                }

                break;

            case "2":
                holder.valueView.setVisibility(View.VISIBLE);
                holder.editView.setVisibility(View.GONE);
                holder.unitView.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(item.getRemark2()) && "2".equals(item.getRemark2())) {
                    holder.valueView.setHint("请选择(非必填)");
                } else {
                    holder.valueView.setHint("请选择");
                }
                break;
            case "3": //面积
                holder.valueView.setVisibility(View.GONE);
                holder.editView.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(item.getRemark2()) && "2".equals(item.getRemark2())) {
                    holder.editView.setHint("请输入(非必填)");
                } else {
                    holder.editView.setHint("请输入");
                }

                // Removing the previous watcher first keeps a single area watcher per holder.
                // Without this, each rebind would add another watcher and the toast would repeat.
                holder.editView.removeTextChangedListener(holder.areaWatcher);
                holder.editView.addTextChangedListener(holder.areaWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // With minArea 10, typing "15" passes through "1" first, so the toast
                        // appears once before the second digit is entered.
                        String text = s.toString();
                        if (TextUtils.isEmpty(text)) {
                            return;
                        }
                        // The numeric input type limits the field to digits. A number beyond int
                        // range is ignored, since it exceeds any minimum.
                        int area;
                        try {
                            area = Integer.parseInt(text);
                        } catch (NumberFormatException e) {
                            return;
                        }
                        //小于最小面积时提示，默认使用1
                        if (area < minArea) {
                            ToastUtils.showShort("面积不小于" + minArea);
                        }
                    }
                });
                // Switches the area box to a number keyboard.
                holder.editView.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;

            case "4": //数量
                holder.valueView.setVisibility(View.VISIBLE);
                holder.editView.setVisibility(View.GONE);
                holder.unitView.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(item.getRemark2()) && "2".equals(item.getRemark2())) {
                    holder.valueView.setHint("请选择(非必填)");
                } else {
                    holder.valueView.setHint("请选择");
                }
                break;
            case "5": //地址选择
                holder.valueView.setVisibility(View.VISIBLE);
                holder.editView.setVisibility(View.GONE);
                holder.unitView.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(item.getRemark2()) && "2".equals(item.getRemark2())) {
                    holder.valueView.setHint("请选择(非必填)");
                } else {
                    holder.valueView.setHint("请选择地址");
                }

                break;
            case "6": //时段选择
                holder.valueView.setVisibility(View.VISIBLE);
                holder.editView.setVisibility(View.GONE);
                holder.unitView.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(item.getRemark2()) && "2".equals(item.getRemark2())) {
                    holder.valueView.setHint("请选择(非必填)");
                } else {
                    holder.valueView.setHint("请选择");
                }
                break;
            case "7": //备注
                holder.valueView.setVisibility(View.GONE);
                holder.editView.setVisibility(View.VISIBLE);
                // Caps remark text at 50 characters.
                holder.editView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
                // Drops an area watcher left from an earlier area row, so typing a remark never
                // triggers the minimum-area toast.
                holder.editView.removeTextChangedListener(holder.areaWatcher);
                holder.editView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                holder.arrowView.setVisibility(View.GONE);
                holder.unitView.setVisibility(View.GONE);
                if ("2".equals(item.getRemark2())) {
                    holder.editView.setHint("请填写备注（非必填）");
                } else {
                    holder.editView.setHint("请输入");
                }
                break;
            case "8": //时长
                holder.valueView.setVisibility(View.VISIBLE);
                holder.editView.setVisibility(View.GONE);
                holder.unitView.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(item.getRemark2()) && "2".equals(item.getRemark2())) {
                    holder.valueView.setHint("请选择(非必填)");
                } else {
                    holder.valueView.setHint("请选择时长");
                }
                break;
            case "9":
                holder.valueView.setVisibility(View.VISIBLE);
                holder.editView.setVisibility(View.GONE);
                holder.unitView.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(item.getRemark2()) && "2".equals(item.getRemark2())) {
                    holder.valueView.setHint("请选择(非必填)");
                } else {
                    holder.valueView.setHint("请选择");
                }
                break;
            default:
                break;
        }
    }


    /**
     * Time-slot wheel. The picked string is shown as-is and stored under the row's remark; cancel
     * only dismisses, and outside taps do not close it.
     */
    private void showWheelTime(final QuickOrderViewHolder holder, final int position) {

        ChooseWheelTime time = new ChooseWheelTime(context);
        time.setCanceledOnTouchOutside(false); //点击外部不取消
        time.setListener(new ChooseWheelTime.OnTimeSelectListener() {
            @Override
            public void onTimeSelected(ChooseWheelTime dialog, String time) {

                holder.valueView.setText(time);
                //记录
                valueMap.put(items.get(position).getRemark(), holder.valueView.getText().toString());
                dialog.dismiss();
            }

            @Override
            public void onCancel(ChooseWheelTime dialog) {
                dialog.dismiss();
            }
        });
        time.show();
    }

    /**
     * boo is passed unchanged as the dialog's last argument: case "1" passes true and case "2"
     * passes false.
     */
    private void showTimeDialog(final QuickOrderViewHolder holder, final int position, boolean boo) {

        selectedValue = null;
        new DateTimePickerDialog((Activity) context, 0, true, handler, boo)
                .show(holder.valueView, null);
        // The value is written here only if selectedValue is non-empty by the time show returns;
        // the Handler records results that arrive later.
        if (!TextUtils.isEmpty(selectedValue)) {
            valueMap.put(items.get(position).getRemark(), selectedValue);
        }
    }

    /**
     * 获取数据集合个数
     */
    @Override
    public int getItemCount() {

        return AppUtils.isEmptyList(items) ? 0 : items.size();
    }

    /**
     * Receives results from the DateTimePickerDialog instances created above. Only what 21 is
     * handled, and the value is stored under the remark of the row at clickedPosition, that is,
     * the row tapped last.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {

        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            if (msg.what == 21) {
                // msg.obj goes through String.valueOf, so whatever object arrives is stored as its
                // string form.
                selectedValue = String.valueOf(msg.obj);

                valueMap.put(items.get(clickedPosition).getRemark(), selectedValue);
            }
        }
    };

    class QuickOrderViewHolder extends RecyclerView.ViewHolder {

        @ViewInject(R.id.tv_btn_name)
        private TextView nameView; //名称

        @ViewInject(R.id.tv_btn_value)
        private TextView valueView; //选择的文字

        @ViewInject(R.id.et_btn_value)
        private EditText editView; //输入框


        @ViewInject(R.id.tv_btn_unit)
        private TextView unitView; //单位

        @ViewInject(R.id.iv_arrow)
        private ImageView arrowView; //箭头

        /**
         * The watcher added for an area row. It is kept so the next bind can remove it before
         * adding a new one or switching row type.
         */
        private TextWatcher areaWatcher;

        private int defaultTopMargin;

        public QuickOrderViewHolder(View view) {
            super(view);

            //绑定View
            x.view().inject(this, view);
            // Read once from the inflated layout params, before any bind changes the margin, so
            // bindItem can restore it later.
            defaultTopMargin = ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).topMargin;
        }
    }
}
