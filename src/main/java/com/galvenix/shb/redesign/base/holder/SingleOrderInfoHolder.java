/*
 * Renders one configurable service-order parameter row and reports back what the user chose,
 * whether that choice is valid and what it costs. setData picks one of eight row types from the
 * data and shows the matching container: a plus/minus counter, a free numeric input, a horizontal
 * radio or select list, or a row that opens a number, date, time or parameter picker dialog.
 * Pickers and input validation write to the shared errorState, which hasError and getErrorMessage
 * read later. The list rows store their options in the MatronDateSelector singleton under
 * getParamCode, and getSelectedValue reads the chosen option back from there. calculatePrice
 * multiplies the product's unit price by getQuantity and keeps the discount and market totals for
 * later getter calls.
 */
package com.galvenix.shb.redesign.base.holder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.galvenix.common.baseListView.BaseRVAdapter;
import com.galvenix.common.baseListView.SuperViewHolder;
import com.galvenix.common.shake.ShakeLogger;
import com.galvenix.common.utils.ToastUtils;
import com.galvenix.common.utils.UiUtils;
import com.galvenix.common.utils.DebouncedClickListener;
import com.galvenix.common.utils.BaseActivityView;
import com.galvenix.common.utils.ImageLoaderHelper;
import com.galvenix.common.utils.KeyboardDetector;
import com.galvenix.common.utils.CollectionUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.app.App;
import com.galvenix.shb.dialog.ChooseWheelTime;
import com.galvenix.shb.dialog.DateTimePickerDialog;
import com.galvenix.shb.dialog.NumberPickerDialog;
import com.galvenix.shb.redesign.base.fragments.ServiceListSelectDialogFragment;
import com.galvenix.shb.redesign.base.model.MMatronDate;
import com.galvenix.shb.redesign.base.model.MProduct;
import com.galvenix.shb.redesign.base.model.MServiceOrderValueData;
import com.galvenix.shb.redesign.base.model.MSingleOrderHolderInfo;
import com.galvenix.shb.redesign.base.selection.CheckoutState;
import com.galvenix.shb.redesign.base.selection.MatronDateSelector;
import com.galvenix.shb.redesign.base.views.AddRemoveView;
import com.galvenix.shb.tools.AppUtils;
import com.galvenix.shb.tools.BigDecimalUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Instances are recycled by the adapter, so everything setData sets up has to be reset or replaced
 * on each bind. create builds a fresh holder that inflates the row layout.
 */
public class SingleOrderInfoHolder extends BaseRVAdapter.BaseViewHolder<MSingleOrderHolderInfo> {
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.arv_num)
    AddRemoveView mArvNum;
    @Bind(R.id.rl_item_container)
    RelativeLayout mRlItemContainer;
    @Bind(R.id.iv_area)
    ImageView mIvArea;
    @Bind(R.id.tv_list_title)
    TextView mTvListTitle;
    @Bind(R.id.rl_list_container)
    RelativeLayout mRlListContainer;
    @Bind(R.id.tv_dialog_title)
    TextView mTvDialogTitle;
    @Bind(R.id.rl_dialog_item_container)
    RelativeLayout mRlDialogItemContainer;
    @Bind(R.id.rl_add_remove_container)
    RelativeLayout mRlAddRemoveContainer;
    @Bind(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @Bind(R.id.ll_time_info_container)
    RelativeLayout mLlTimeInfoContainer;
    @Bind(R.id.et_input_area)
    EditText mEtInputArea;
    /**
     * 预约面积
     */
    @Bind(R.id.tv_unit)
    TextView mTvUnit;
    @Bind(R.id.rl_reserve_num)
    RelativeLayout mRlReserveNum;
    @Bind(R.id.view_line)
    View mViewLine;
    /**
     * Only the type-8 dialog callback assigns this, and getSelectedValue reads it for type 8.
     * setData does not clear it.
     */
    private MServiceOrderValueData selectedParam;
    /**
     * 选择错误状态：
     * -1表示未选择过选项，
     * 0表示已经选择了选项，
     * 1表示有错误的选择（大于最大数量），
     * 2表示有错误的选择（小于最小数量）
     * 3 表示输入内容不能为空
     */
    private int errorState = -1;
    /**
     * Set when the text changes or the row is tapped, and cleared when the keyboard hides, so each
     * edit session triggers validateInput only once.
     */
    private boolean inputTouched = false;
    private AddRemoveView.OnAmountChangeListener amountChangeListener;
    private InputListener inputListener;
    /**
     * Copied from getInputText on every text change, so it is "0" once the field is emptied. It
     * stays null until the first edit, and in that state validateInput sets errorState to 3.
     */
    private String inputValue;
    private KeyboardDetector keyboardListener;
    private TextWatcher inputWatcher;
    /**
     * Set from the extra on every bind, and null when the extra is not an MProduct.
     * calculatePrice returns "0.00" while this is null.
     */
    private MProduct product;

    public SingleOrderInfoHolder() {
    }

    public SingleOrderInfoHolder(ViewGroup parent) {
        super(parent, R.layout.holder_single_order_info_layout);
    }

    @Override
    public void bindItem(final BaseActivityView activityView) {
        super.bindItem(activityView);
        // A new detector is made on each bindItem. Only type 2 attaches it to the activity, in
        // setData.
        keyboardListener = new KeyboardDetector();
        // The amount listener and the input listener are set only when the hosting activity view
        // implements those interfaces; otherwise counter changes and input results are not
        // forwarded.
        if (activityView != null && activityView instanceof AddRemoveView.OnAmountChangeListener) {
            this.amountChangeListener = (AddRemoveView.OnAmountChangeListener) activityView;
            mArvNum.setOnAmountChangeListener(amountChangeListener);
        }

        if (activityView != null && activityView instanceof InputListener) {
            this.inputListener = (InputListener) activityView;
        }
    }

    @Override
    public SuperViewHolder create(ViewGroup parent) {
        return new SingleOrderInfoHolder(parent);
    }

    @Override
    public void setData(final MSingleOrderHolderInfo data) {
        super.setData(data);
        if (data == null) {
            return;
        }
        // The holder is recycled, so each bind clears the error state, the row click handler and
        // the divider visibility, and the chosen type then sets them again.
        errorState = -1;
        itemView.setOnClickListener(null);
        mViewLine.setVisibility(View.VISIBLE);

        Object extra = data.getExtra();
        if (extra != null && extra instanceof MProduct) {
            product = (MProduct) extra;
        } else {
            product = null;
        }

        // The same title goes to the counter, list and dialog labels. For picker types the dialog
        // label doubles as the value display until the user picks something.
        if (!TextUtils.isEmpty(data.getTitle())) {
            mTvTitle.setText(data.getTitle());
            mTvListTitle.setText(data.getTitle());
            mTvDialogTitle.setText(data.getTitle());
        }

        if (!TextUtils.isEmpty(data.getIcon())) {
            ImageLoaderHelper.display(data.getIcon(), mIvArea);
        }

        // Types 1, 3 and 7 are valid as soon as they are bound (errorState 0). Types 4, 5, 6 and 8
        // stay at -1 until a picker returns a value, and type 2 is checked by validateInput. Any
        // other type value leaves the visibility from the previous bind in place.
        switch (data.getType()) {
            case 1://数字
                mRlDialogItemContainer.setVisibility(View.GONE);
                mRlListContainer.setVisibility(View.GONE);
                mRlAddRemoveContainer.setVisibility(View.VISIBLE);
                mRlReserveNum.setVisibility(View.GONE);
                mIvArea.setVisibility(View.GONE);

                mArvNum.setGoodsStorage(data.getMax());
                mArvNum.setAtLeastLimit(data.getMin());
                String defaultInputValue = this.data.getDefaultInputValue();
                // The counter starts at the parsed default, or at the minimum when parsing fails.
                // For example, a default of "3" with min 1 starts at 3, while an empty or null
                // default falls back to 1, because Integer.parseInt throws NumberFormatException
                // for both.
                int initNum = this.data.getMin();
                try {
                    initNum = Integer.parseInt(defaultInputValue);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                mArvNum.setInitNum(initNum);

                errorState = 0;
                break;
            case 2://输入
                mRlDialogItemContainer.setVisibility(View.GONE);
                mRlListContainer.setVisibility(View.GONE);
                mRlAddRemoveContainer.setVisibility(View.GONE);
                mRlReserveNum.setVisibility(View.VISIBLE);
                mIvArea.setVisibility(View.VISIBLE);

                mTvUnit.setText(Html.fromHtml(item.getString(R.string.please_input_service_area, getData().getTitle(), getData().getSpec())));

                // When the keyboard closes after the user has touched the field, the input is
                // validated once. Opening the keyboard only writes a log line.
                keyboardListener.attachTo(item.getActivity());
                keyboardListener.setListener(new KeyboardDetector.KeyboardListener() {
                    @Override
                    public void onKeyboardVisibilityChanged(boolean keyboardVisible) {
                        if (keyboardVisible) {
                            ShakeLogger.logDebug("testKeyBoard: 显示");
                        } else {
                            if (inputTouched) {
                                inputTouched = false;
                                ShakeLogger.logDebug("testKeyBoard: 隐藏");
                                validateInput();
                            }
                        }
                    }
                });
                // The previous watcher is removed first so that a recycled holder does not collect
                // watchers from earlier binds.
                if (inputWatcher != null) {
                    mEtInputArea.removeTextChangedListener(inputWatcher);
                }
                inputWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        inputTouched = true;
                        inputValue = getInputText();
                        // max holds the digit count of the upper bound. With max 500 the bound has
                        // 3 digits, so typing "5000" (4 digits) trims inputValue to "500", resets
                        // the field to "500" and shows the max-limit toast. Setting the text fires
                        // this watcher again, and that second pass finds "500" within range.
                        int max = ("" + getData().getMax()).length();
                        if (inputValue != null && inputValue.length() > max || Integer.parseInt(inputValue) > getData().getMax()) {
                            inputValue = inputValue.substring(0, inputValue.length() - 1);
                            mEtInputArea.setText(String.valueOf(getData().getMax()));
                            mEtInputArea.setSelection(inputValue.length());
                            ToastUtils.showShort(App.getInstance().getResources().getString(R.string.max_num_limit, getData().getMax()));
                        }

                        // The hint text asks for input while the field is empty and shows the unit
                        // once a value exists.
                        if (TextUtils.isEmpty(s)) {
                            mTvUnit.setText(Html.fromHtml(item.getString(R.string.please_input_service_area, getData().getTitle(), getData().getSpec())));
                        } else {
                            mTvUnit.setText(Html.fromHtml(item.getString(R.string.area_unit_m, getData().getSpec())));
                        }
                    }
                };
                mEtInputArea.addTextChangedListener(inputWatcher);
                // Tapping anywhere on the row focuses the input and opens the keyboard. It also
                // marks the field as touched, so closing the keyboard validates even if nothing
                // was typed.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        inputTouched = true;
                        mEtInputArea.setFocusable(true);
                        mEtInputArea.setFocusableInTouchMode(true);
                        mEtInputArea.requestFocus();
                        UiUtils.showKeyboard(item.getActivity());
                    }
                });
                break;
            case 3://列表radio
                mRlListContainer.setVisibility(View.VISIBLE);
                mRlAddRemoveContainer.setVisibility(View.GONE);
                mRlReserveNum.setVisibility(View.GONE);
                mRlDialogItemContainer.setVisibility(View.GONE);
                mIvArea.setVisibility(View.GONE);
                errorState = 0;
                // Each bind builds a new adapter that renders MMatronDate items with
                // MatronDateHolder in a horizontal list.
                BaseRVAdapter serviceHolderAdapter = new BaseRVAdapter(item);
                mRecyclerview.setLayoutManager(new LinearLayoutManager(item.getActivity(), LinearLayoutManager.HORIZONTAL, false));
                mRecyclerview.setAdapter(serviceHolderAdapter);
                serviceHolderAdapter.registerItemType(MMatronDate.class, new MatronDateHolder());

                // Builds one option for each default integer and preselects the one whose text
                // equals the default input value. For example, values [2, 4, 6] with default "4"
                // produce matron_0 to matron_2, with matron_1 selected. When the list is empty, no
                // options are set.
                if (!CollectionUtils.isEmpty(this.data.getDefaultInputValues())) {
                    List<MMatronDate> dates = new ArrayList<>();
                    String selectValue = this.data.getDefaultInputValue();
                    for (int i = 0; i < this.data.getDefaultInputValues().size(); i++) {
                        MMatronDate mDate = new MMatronDate();
                        mDate.setId("matron_" + i);
                        mDate.setType(getParamCode());
                        Integer date = this.data.getDefaultInputValues().get(i);
                        if (!TextUtils.isEmpty(selectValue) && String.valueOf(date).equals(selectValue)) {
                            mDate.setSelect(true);
                        } else {
                            mDate.setSelect(false);
                        }
                        mDate.setKey(date.toString());
                        mDate.setValue(date.toString());
                        dates.add(mDate);
                    }
                    // The options are saved in the selector under this row's param code and then
                    // read back from it, so later selection changes made through the selector show
                    // up in getSelectedValue.
                    MatronDateSelector.getInstance().setDatesByType(getParamCode(), dates);
                    serviceHolderAdapter.setItems(MatronDateSelector.getInstance().getDatesByType(getParamCode()));
                }

                break;
            case 4://弹框numberPicker
                mRlListContainer.setVisibility(View.GONE);
                mRlAddRemoveContainer.setVisibility(View.GONE);
                mRlReserveNum.setVisibility(View.GONE);
                mRlDialogItemContainer.setVisibility(View.VISIBLE);
                mIvArea.setVisibility(View.VISIBLE);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showValueDialog();
                    }
                });
                break;
            case 5://弹框时间选择 年月 日期
                mRlListContainer.setVisibility(View.GONE);
                mRlAddRemoveContainer.setVisibility(View.GONE);
                mRlReserveNum.setVisibility(View.GONE);
                mRlDialogItemContainer.setVisibility(View.VISIBLE);
                mIvArea.setVisibility(View.VISIBLE);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDateTimeDialog();
                    }
                });
                break;
            case 6://弹框时间选择
                mRlListContainer.setVisibility(View.GONE);
                mRlAddRemoveContainer.setVisibility(View.GONE);
                mRlReserveNum.setVisibility(View.GONE);
                mRlDialogItemContainer.setVisibility(View.VISIBLE);
                mIvArea.setVisibility(View.VISIBLE);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showWheelTimeDialog();
                    }
                });
                break;
            case 7://列表select
                mRlListContainer.setVisibility(View.VISIBLE);
                mRlAddRemoveContainer.setVisibility(View.GONE);
                mRlReserveNum.setVisibility(View.GONE);
                mRlDialogItemContainer.setVisibility(View.GONE);
                mIvArea.setVisibility(View.GONE);
                errorState = 0;
                BaseRVAdapter adapter = new BaseRVAdapter(item);
                mRecyclerview.setLayoutManager(new LinearLayoutManager(item.getActivity(), LinearLayoutManager.HORIZONTAL, false));
                mRecyclerview.setAdapter(adapter);
                adapter.registerItemType(MMatronDate.class, new MatronDateHolder());

                // Select rows take their options from the parameter list. An option is preselected
                // only when its select flag equals 1, and a missing value becomes an empty string.
                List<MServiceOrderValueData> parameter = this.data.getParameter();
                if (!CollectionUtils.isEmpty(parameter)) {
                    List<MMatronDate> dates = new ArrayList<>();
                    for (int i = 0; i < parameter.size(); i++) {
                        MServiceOrderValueData parameArry = parameter.get(i);
                        MMatronDate mDate = new MMatronDate();
                        mDate.setId("gender_" + i);
                        if (parameArry.getSelect() == 1) {
                            mDate.setSelect(true);
                        } else {
                            mDate.setSelect(false);
                        }
                        mDate.setType(getParamCode());
                        mDate.setKey(parameArry.getKey());
                        mDate.setValue(!TextUtils.isEmpty(parameArry.getValue()) ? parameArry.getValue() : "");
                        dates.add(mDate);
                    }
                    MatronDateSelector.getInstance().setDatesByType(getParamCode(), dates);
                    adapter.setItems(MatronDateSelector.getInstance().getDatesByType(getParamCode()));
                }
                break;
            case 8://弹框select
                mRlListContainer.setVisibility(View.GONE);
                mRlAddRemoveContainer.setVisibility(View.GONE);
                mRlReserveNum.setVisibility(View.GONE);
                mRlDialogItemContainer.setVisibility(View.VISIBLE);
                mIvArea.setVisibility(View.VISIBLE);
                // Type 8 is the only type that hides the divider, and it keeps the space with
                // INVISIBLE. The next setData makes it visible again.
                mViewLine.setVisibility(View.INVISIBLE);

                // The debounced listener keeps quick repeated taps from opening the selection
                // dialog more than once.
                itemView.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        showParamDialog();
                    }
                });
                break;
        }
    }

    private void showValueDialog() {
        // Without default values no dialog opens and errorState stays at -1. Picking a value
        // writes it into the dialog label and marks the row valid.
        if (!CollectionUtils.isEmpty(data.getDefaultInputValues())) {
            final NumberPickerDialog dialog = new NumberPickerDialog(item.getActivity(), data.getDefaultInputValues());
            dialog.setCanceledOnTouchOutside(false);
            dialog.setListener(new NumberPickerDialog.OnNumberSelectedListener() {
                @Override
                public void onSelected(NumberPickerDialog dialog, int value) {
                    errorState = 0;
                    mTvDialogTitle.setText(value + "");
                    if (item != null) {
                        mTvDialogTitle.setTextColor(item.getResources().getColor(R.color.gjb_mebao_black));
                    }
                    dialog.dismiss();
                }

                @Override
                public void onCancel(NumberPickerDialog dialog) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    private void showParamDialog() {
        // Needs a live activity and a non-empty parameter list; otherwise the tap does nothing.
        if (item != null && item.getActivity() != null) {
            if (!CollectionUtils.isEmpty(data.getParameter())) {
                ServiceListSelectDialogFragment.newInstance(data.getParameter(), new ServiceListSelectDialogFragment.ServiceSelectCallback() {
                    @Override
                    public void call(MServiceOrderValueData selectedValue) {
                        onItemSelected(selectedValue);
                    }

                    private void onItemSelected(MServiceOrderValueData selectedValue) {
                        // errorState becomes 0 before the null check, so a null selection still
                        // counts as valid, but the label keeps its previous text.
                        errorState = 0;
                        selectedParam = selectedValue;
                        if (selectedParam == null) {
                            return;
                        }
                        mTvDialogTitle.setText(selectedParam.getKey() + "");
                        if (item != null) {
                            mTvDialogTitle.setTextColor(item.getResources().getColor(R.color.gjb_mebao_black));
                        }
                    }
                }).show(item.getActivity().getSupportFragmentManager(), "dialog");
            }
        }
    }

    private void showDateTimeDialog() {
        // The default input value selects the picker mode: "2" maps to picker type 3, and "1" or
        // any other non-empty value maps to type 0. An empty value opens no dialog.
        String dateType = data.getDefaultInputValue();
        if (!TextUtils.isEmpty(dateType)) {
            int type = 0;
            if ("2".equals(dateType)) {
                type = 3;
            } else if ("1".equals(dateType)) {
                type = 0;
            }

            DateTimePickerDialog dialog = new DateTimePickerDialog(item.getActivity(), type, true, null, false);
            dialog.setListener(new DateTimePickerDialog.OnDateTimeSetListener() {
                @Override
                public void onDateTimeSet(String time, String timeTip) {
                    // The callback only marks the row valid and darkens the label. The label view
                    // is passed to the dialog's show call, and the callback itself sets no text.
                    errorState = 0;
                    if (item != null) {
                        mTvDialogTitle.setTextColor(item.getResources().getColor(R.color.gjb_mebao_black));
                    }
                }
            });
            dialog.show(mTvDialogTitle, null).show();
        }
    }

    private void showWheelTimeDialog() {
        final ChooseWheelTime chooseWheelTime = new ChooseWheelTime(item.getActivity());
        chooseWheelTime.setCanceledOnTouchOutside(false);
        chooseWheelTime.setListener(new ChooseWheelTime.OnTimeSelectListener() {
            @Override
            public void onTimeSelected(ChooseWheelTime dialog, String timesel) {
                // An empty time string puts the row back to the unselected state (-1) but still
                // closes the dialog.
                if (!TextUtils.isEmpty(timesel)) {
                    errorState = 0;
                    if (item != null) {
                        mTvDialogTitle.setTextColor(item.getResources().getColor(R.color.gjb_mebao_black));
                    }
                    mTvDialogTitle.setText(timesel);
                } else {
                    errorState = -1;
                }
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
     * 验证输入的数字是否合乎规范
     */
    private void validateInput() {
        // A non-numeric value reports num_illegal and leaves input at 0, and that 0 then goes
        // through the min/max checks. The input listener gets the raw text even when it is out of
        // range.
        if (!TextUtils.isEmpty(inputValue)) {
            long input = 0;
            try {
                input = Long.valueOf(inputValue);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                sendNumber(R.string.num_illegal);
            }

            if (input < getData().getMin()) {
                errorState = 2;
                sendText(App.getInstance().getResources().getString(R.string.min_num_limit, getData().getMin()));
            } else if (input > getData().getMax()) {
                errorState = 1;
                sendText(App.getInstance().getResources().getString(R.string.max_num_limit, getData().getMax()));
            } else {
                errorState = 0;
            }
            if (inputListener != null) {
                inputListener.onInputChanged(inputValue);
            }
        } else {
            // The empty branch is reached only while inputValue is null, before any edit, because
            // getInputText returns "0" for an empty field.
            errorState = 3;
        }
    }

    public String calculatePrice(boolean validNum) {
        // The unit price is the product price when the checkout ticket is usable, and the market
        // price otherwise. For example, a price of "12.50" with quantity "3" returns "37.50".
        // Passing true forces the quantity to "0", so every total becomes 0.00.
        if (product != null) {
            String price = CheckoutState.getInstance().isTicketUsable() ? product.getPrice() : product.getMarketPrice();
            String num = getQuantity();
            if (validNum) {
                num = "0";
            }
            // As a side effect the discount and market totals are recomputed with the same
            // quantity. The getters below return the values from the last call, or "0.00" before
            // any call.
            discountPrice = BigDecimalUtils.multiplyToString(product.getDiscountPrice(), num, 2);
            marketPrice = BigDecimalUtils.multiplyToString(product.getMarketPrice(), num, 2);
            return BigDecimalUtils.multiplyToString(price, num, 2);
        } else {
            return "0.00";
        }
    }

    private String discountPrice = "0.00";

    public String getDiscountPrice() {
        return discountPrice;
    }

    private String marketPrice = "0.00";

    public String getMarketPrice() {
        return marketPrice;
    }

    /**
     * 获取输入的数据
     */
    public String getInputText() {
        // Only type 2 reads the field. An empty field and every other type both give "0", so
        // callers never get an empty string.
        if (getData().getType() == 2) {
            String value = mEtInputArea.getText().toString();
            return TextUtils.isEmpty(value) ? "0" : value;
        }
        return "0";
    }

    public String getSpec() {
        if (!AppUtils.isBlank(getData().getSpec())) {
            return getData().getSpec();
        }
        return "";
    }

    public String getItemTitle() {
        return getData().getTitle();
    }

    /**
     * 当type为1的时候有值，否则为0
     */
    public int getNumValue() {
        // Reads the live counter value, so the result follows any plus/minus changes made after
        // binding.
        if (getData().getType() == 1) {
            return mArvNum.getAmount();
        }
        return 0;
    }

    /**
     * 获取已选择的数据
     */
    public String getSelectedValue() {
        // List types (3 and 7) return the option selected in the shared selector, and fall back to
        // the default input value or "" when nothing is selected. Types 4 to 6 return the label
        // text, which is still the title until something is picked. Type 8 returns "" until the
        // dialog has chosen a parameter.
        int type = getData().getType();
        if (type == 1) {
            return getNumValue() + "";
        } else if (type == 2) {
            return getInputText();
        } else if (type == 3) {
            MMatronDate date = MatronDateSelector.getInstance().getSelectedDate(getParamCode());
            if (date == null) {
                return TextUtils.isEmpty(data.getDefaultInputValue()) ? "" : data.getDefaultInputValue();
            }
            return date.getValue();
        } else if (type == 4) {
            return mTvDialogTitle.getText().toString();
        } else if (type == 5) {
            return mTvDialogTitle.getText().toString();
        } else if (type == 6) {
            return mTvDialogTitle.getText().toString();
        } else if (type == 7) {
            MMatronDate date = MatronDateSelector.getInstance().getSelectedDate(getParamCode());
            if (date == null) {
                return TextUtils.isEmpty(data.getDefaultInputValue()) ? "" : data.getDefaultInputValue();
            }
            return date.getValue();
        } else if (type == 8) {
            if (selectedParam != null) {
                return selectedParam.getValue();
            }
        }
        return "";
    }

    public String getQuantity() {
        // Only the counter and input types carry a real quantity. Every other type, including
        // unknown ones, counts as 1 when calculatePrice works out the price.
        switch (getData().getType()) {
            case 1: {
                return getNumValue() + "";
            }
            case 2: {
                return getInputText();
            }
            case 3: {
                return "1";
            }
            case 4: {
                return "1";
            }
            case 5: {
                return "1";
            }
            case 6: {
                return "1";
            }
            case 7: {
                return "1";
            }
            case 8: {
                return "1";
            }
        }
        return "1";
    }

    public boolean isNumberType() {
        int type = getData().getType();
        return type == 1 || type == 2;
    }

    /**
     * 获取服务项参数代码
     */
    public String getParamCode() {
        // The param code is the key under which list options are stored in MatronDateSelector; it
        // falls back to "" before any data is bound.
        if (getData() != null) {
            return getData().getParamStr();
        }

        return "";
    }

    public int getItemType() {
        if (getData() != null) {
            return getData().getType();
        }

        return 0;
    }

    /**
     * The unselected, valid and any unknown states all return the title. Only the min, max and
     * empty-input states have their own messages.
     */
    public String getErrorMessage() {
        switch (errorState) {
            case -1:
            case 0:
            default:
                return data.getTitle();
            case 1:
                return App.getInstance().getResources().getString(R.string.max_num_limit, getData().getMax());
            case 2:
                return App.getInstance().getResources().getString(R.string.min_num_limit, getData().getMin());
            case 3:
                return App.getInstance().getResources().getString(R.string.input_number_can_not_null);
        }
    }

    /**
     * Returns true while the item still has an error state (errorState != 0).
     */
    public boolean hasError() {
        // Type 2 validates again on every call, so the result reflects the current text even if
        // the keyboard never closed. All other types report the state left by binding or by the
        // last picker callback.
        int itemType = getItemType();
        if (itemType == 2) {
            validateInput();
            if (errorState == 0) {
                return false;
            } else {
                return true;
            }
        }
        if (errorState == 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Implemented by the hosting activity view and picked up in bindItem. It is called from
     * validateInput with the raw text whenever a non-empty value has been checked.
     */
    public interface InputListener {
        void onInputChanged(String number);
    }


}
