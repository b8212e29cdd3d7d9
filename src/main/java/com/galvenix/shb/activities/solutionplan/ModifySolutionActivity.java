/*
 * Loads one solution plan by the id in the launching intent and shows its product, price,
 * schedule, quantity, remarks and address. It lets the user change the service time, the quantity
 * per delivery and the address, then sends the update. onCreate injects the views, reads the id
 * and starts ServiceApi.loadPlan; loadCallback either fills the screen through showSolution or
 * switches to the fail view through initEvent. showSolution also works out the date-picker ranges
 * and the allowed quantities that the dialogs opened from onClick use later. On confirm, the
 * chosen time is copied from timeText and everything is posted through ServiceApi.updatePlan, and
 * the screen closes when the reply code is "0".
 */
package com.galvenix.shb.activities.solutionplan;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galvenix.common.utils.ToastUtils;
import com.galvenix.common.views.ProgressDlg;
import com.galvenix.common.views.TitleViewSimple;
import com.galvenix.shb.R;
import com.galvenix.shb.activities.address.AddressListActivity;
import com.galvenix.shb.api.ServiceApi;
import com.galvenix.shb.base.BaseActivity;
import com.galvenix.shb.bean.LoadSolutionBean;
import com.galvenix.shb.bean.MAddressBean;
import com.galvenix.shb.bean.Return;
import com.galvenix.shb.dialog.DateTimePickerDialog;
import com.galvenix.shb.dialog.MessageDialog;
import com.galvenix.shb.dialog.NumberPickerDialog;
import com.galvenix.shb.session.UserSession;
import com.galvenix.shb.tools.AppUtils;
import com.galvenix.shb.tools.StringFormatUtils;
import com.galvenix.shb.tools.TimeCounter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TreeMap;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ModifySolutionActivity extends BaseActivity implements View.OnClickListener ,TitleViewSimple.OnTitleActionListener {

    @ViewInject(R.id.rl_toolbar)
    RelativeLayout toolbarLayout;
    @ViewInject(R.id.title_view)
    View titleView;
    @ViewInject(R.id.title)
    private TitleViewSimple titleBar;
    @ViewInject(R.id.tv_title)
    private TextView titleText;
    @ViewInject(R.id.tv_type)
    private TextView typeText;
    @ViewInject(R.id.tv_num)
    private TextView numText;
    @ViewInject(R.id.tv_times)
    private TextView timesText;
    @ViewInject(R.id.tv_total)
    private TextView totalText;
    @ViewInject(R.id.tv_money)
    private TextView moneyText;
    @ViewInject(R.id.tv_distribution)
    private TextView distributionText;
    @ViewInject(R.id.bt_solution)
    private TextView solutionButton;
    @ViewInject(R.id.modify_bt_confirm)
    private Button confirmButton;
    @ViewInject(R.id.include_layout_loading)
    private View loadingView;
    @ViewInject(R.id.include_layout_fail)
    private View failView;
    @ViewInject(R.id.slv)
    private ScrollView scrollView;
    @ViewInject(R.id.modifyso_tv_week)
    private TextView weekText;
    @ViewInject(R.id.modifyso_tv_time)
    private TextView timeText;
    @ViewInject(R.id.rl_choosetime)
    private RelativeLayout chooseTimeLayout;
    @ViewInject(R.id.rl_times)
    private RelativeLayout timesLayout;
    @ViewInject(R.id.rl_address)
    private RelativeLayout addressLayout;
    @ViewInject(R.id.modifyso_tv_num)
    private TextView quantityText;
    @ViewInject(R.id.modifyso_tv_name)
    private TextView nameText;
    @ViewInject(R.id.modifyso_tv_phone)
    private TextView phoneText;
    @ViewInject(R.id.modifyso_tv_address)
    private TextView addressText;
    @ViewInject(R.id.modify_tv_address)
    private TextView addressEmptyText;
    @ViewInject(R.id.ll_num)
    private LinearLayout numLayout;
    @ViewInject(R.id.sdv_solution)
    private SimpleDraweeView productImage;
    @ViewInject(R.id.modify_tv_remarks)
    private EditText remarksEdit;
    /**
     * -1 means no quantity is known yet, and confirmClick will not submit while it holds this
     * value; showSolution or the number picker replaces it.
     */
    private int selectedCount = -1;
    /**
     * Appended after the quantity in quantityText, so a count of 3 with unit "kg" shows "3kg".
     */
    private String unit = "";
    /**
     * Filled from the loaded plan, but confirmClick reads it again from timeText, so a time chosen
     * in the picker wins.
     */
    private String serviceDate;
    /**
     * Stays null until an address is picked in AddressListActivity and returned through
     * onActivityResult; submitModify sends whatever it holds.
     */
    private String addressId;
    private int remarkLength;
    /**
     * Built in showSolution from solutionCounts, so it exists only after a plan has loaded.
     */
    private NumberPickerDialog quantityDialog;
    /**
     * Allowed quantities, from the plan's solution count up to its surplus inclusive, appended by
     * showSolution.
     */
    private ArrayList solutionCounts;
    /**
     * -1 when the intent has no id; then no load starts and confirm does nothing.
     */
    private long solutionId;
    /**
     * Days from now to the plan's start limit, and the months (30-day) and years (12-month) to its
     * end limit; all three bound the DateTimePickerDialog opened from the time row.
     */
    private int daysToStart;
    private int monthCount;
    private int yearCount;
    /**
     * Passed to the address list when it opens; empty until a loaded plan or a picked address
     * supplies one.
     */
    private String cityCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_solution);
        // Injection must run before the init calls, because they all use the @ViewInject fields.
        x.view().inject(this);
        initIntentAndRemarkWatcher();
        initViews();
        initListeners();
    }

    private void initListeners() {

        chooseTimeLayout.setOnClickListener(this);
        timesLayout.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
        solutionCounts = new ArrayList();
        // The list is created before the load so that showSolution can append to it; without a
        // valid id the screen keeps the loading state set in initViews.
        if (solutionId != -1) {
            loadSolution(solutionId);
        }
    }

    private void initIntentAndRemarkWatcher() {

        // Reads the extra put by start(); the default -1 marks a missing id.
        solutionId = getIntent().getExtras().getLong("id", -1);
        remarksEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only warns once the text reaches 200 characters; the text is not cut, and the
                // whole remark is sent on submit.
                remarkLength = remarksEdit.getText().toString().length();
                if (remarkLength > 199) {
                    ToastUtils.showShort("您最多可以输入200个字");
                }
            }
        });
    }

    /**
     * Sets the toolbar colour and title, disables the right action, and starts in the loading
     * state with the content and fail views hidden until loadCallback decides.
     */
    private void initViews() {
        /*******************about toolbar*****************************/
        toolbarLayout.setBackgroundColor(getResources().getColor(R.color.gjb_appoint_color));
        titleView.setBackgroundColor(getResources().getColor(R.color.gjb_appoint_color));
        titleBar.setType(0);
        titleBar.setTitleAndColor("方案修改", R.color.white);
        titleBar.setOnTitleActed(this);
        titleBar.setRightEnable(false);
  /*******************about toolbar*****************************/
        solutionButton.setVisibility(View.GONE);
        distributionText.setVisibility(View.GONE);
        timesText.setVisibility(View.INVISIBLE);
        typeText.setVisibility(View.GONE);
        moneyText.setVisibility(View.VISIBLE);
        numText.setVisibility(View.VISIBLE);
        totalText.setVisibility(View.VISIBLE);
        numLayout.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);
        solutionButton.setVisibility(View.GONE);
        failView.setVisibility(View.GONE);
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }

    private void loadSolution(long id) {

        // Parameters are gathered in a TreeMap, so they reach ServiceApi.loadPlan in sorted key
        // order.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("oauthCode", UserSession.getOauthCode());
        params.put("id", id);
        ServiceApi.loadPlan(params, loadCallback);
    }

    CommonCallback<String> loadCallback = new CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {
            // A blank body or a code other than "0" shows the fail view; a "0" code with no data
            // calls initListener instead of showing the plan.
            if (AppUtils.isBlank(result)) {
                initEvent();
            } else {
                LogUtil.i(result);
                LoadSolutionBean modifyBean = new Gson().fromJson(result, LoadSolutionBean.class);
                if (modifyBean != null && "0".equals(modifyBean.getCode()) && modifyBean.getData() != null) {
                    showSolution(modifyBean.getData());
                } else if (modifyBean != null && "0".equals(modifyBean.getCode()) && modifyBean.getData() == null) {
                    initListener();
                } else {
                    initEvent();
                }
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            // Request errors show the fail view, and clicking it runs again() to retry the load.
            initEvent();
        }

        @Override
        public void onCancelled(CancelledException cex) {
        }

        @Override
        public void onFinished() {
        }
    };


    private void showSolution(LoadSolutionBean.DataBean data) {
        scrollView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        failView.setVisibility(View.GONE);
        confirmButton.setVisibility(View.VISIBLE);
        String startTime = data.getLimitStartDate();
        String endTime = data.getLimitEndDate();
        // The current minute is parsed with the same pattern as the plan limits, so all three
        // strings must match "yyyy:MM:dd HH:mm"; if any fails, the three range fields keep their
        // earlier values, 0 on the first load.
        String nowTime = TimeCounter.currentMinuteStamp();
        SimpleDateFormat df = new SimpleDateFormat("yyyy:MM:dd HH:mm");
        try {
            Date startDate = df.parse(startTime);
            Date endDate = df.parse(endTime);
            Date nowDate = df.parse(nowTime);
            daysToStart = TimeCounter.daysBetween(nowDate, startDate);
            // With 95 days to the end limit, monthCount is 3 and yearCount is 0; with 400 days
            // they are 13 and 1.
            monthCount = TimeCounter.daysBetween(nowDate, endDate) / 30;
            yearCount = monthCount / 12;
            Log.d("BaseActivity", "show: " + daysToStart);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (!AppUtils.isBlank(data.getSolutionCount() + "")) {
            selectedCount = data.getSolutionCount();
        }
        if (!AppUtils.isBlank(data.getUnit())) {
            unit = data.getUnit();

        }
        // An isUpdate of 2 shows a message that cannot be cancelled, saying the remaining quantity
        // cannot produce an order, and its only button closes the screen.
        if (data.getIsUpdate() == 2) {
            new MessageDialog(activity).build().setCancelable(false)
                    .setMsg("剩余数量不够生成执行订单\n请减少此排期，释放出金额")
                    .setMsgColor(getResources().getColor(R.color.gjb_text_black))
                    .setPositiveButton("确定", R.color.gjb_appoint_color, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    }).show();
        }
        if (!AppUtils.isBlank(data.getProductImp())) {
            productImage.setImageURI(Uri.parse(data.getProductImp() + ""));
        }
        if (!AppUtils.isBlank(data.getProductName() + "")) {
            titleText.setText(data.getProductName() + "");
        }
        if (!AppUtils.isBlank(data.getSpec())) {
            totalText.setText("规格:" + data.getSpec());
        }
        if (!AppUtils.isBlank(data.getDistribution())) {
            numText.setText(data.getDistribution());
        }
        if (data.getPrice() != null) {
            moneyText.setText(StringFormatUtils.formatPriceWithColor(data.getPrice(), getResources().getColor(R.color.gjb_appoint_color)));
        }
        if (!AppUtils.isBlank(data.getFrequencyName())) {
            // Written after distribution into the same numText, so a frequency name replaces the
            // distribution text there.
            numText.setText(data.getFrequencyName() + "");
        }
        if (!AppUtils.isBlank(data.getServiceDate())) {
            // A trailing space is added for display only; confirmClick trims it off before
            // sending.
            timeText.setText(data.getServiceDate() + " ");
        }
        // This overrides the value taken from getSolutionCount above. With surplus 3 and solution
        // count 5 the quantity is 3; with surplus 10, solution count 2 and qtyOnce 4 it is 4.
        if (data.getSurplus() < data.getSolutionCount()) {
            selectedCount = data.getSurplus();
        } else {
            selectedCount = data.getQtyOnce();
        }
        if (!AppUtils.isBlank(data.getQtyOnce() + "")) {
            quantityText.setText(selectedCount + unit);
        }
        if (!AppUtils.isBlank(data.getDistribution())) {
            distributionText.setText(data.getDistribution() + "");
        }
        if (!AppUtils.isBlank(data.getRemark())) {
            remarksEdit.setText(data.getRemark() + "");

        }
        if (data.getAddress() != null) {
            addressEmptyText.setVisibility(View.GONE);
            addressText.setText(data.getAddress().getAddressDetail() + "");
            nameText.setText(data.getAddress().getContactName() + "");
            phoneText.setText(data.getAddress().getContactPhone() + "");
        } else {
            addressEmptyText.setVisibility(View.VISIBLE);
        }
        if (!AppUtils.isBlank(data.getWeek())) {
            weekText.setVisibility(View.VISIBLE);
            weekText.setText(data.getWeek());
        } else {
            weekText.setVisibility(View.GONE);
        }

        // A row is hidden when its data is missing, so a plan with no address or no service date
        // offers no click on that row.
        addressLayout.setVisibility(data.getAddress() == null ? View.GONE : View.VISIBLE);
        chooseTimeLayout.setVisibility(AppUtils.isBlank(data.getServiceDate()) ? View.GONE : View.VISIBLE);
        timesLayout.setVisibility(AppUtils.isBlank(selectedCount + "") ? View.GONE : View.VISIBLE);
        serviceDate = data.getServiceDate();

        int solutionCount = data.getSolutionCount();
        int surplus = data.getSurplus();
        // Solution count 2 and surplus 5 add 2, 3, 4 and 5; a surplus below the solution count
        // adds nothing. Values are appended to whatever the list already holds.
        for (int i = solutionCount; i <= surplus; i++) {
            solutionCounts.add(i);
        }
        quantityDialog = new NumberPickerDialog(this, solutionCounts);
        if (data.getAddress() != null && !AppUtils.isBlank(data.getAddress().getCityCode())) {
            cityCode = data.getAddress().getCityCode();
        }

    }

    @Event(R.id.modify_bt_confirm)
    private void confirmClick(View view) {
        // A quick second tap, as judged by AppUtils.isRapidRepeat, is ignored so the update is not
        // sent twice.
        if (AppUtils.isRapidRepeat(0)) return;
        if (solutionId != -1 && selectedCount != -1) {
            // timeText is read instead of the stored value because DateTimePickerDialog writes the
            // user's choice into that view.
            serviceDate = timeText.getText().toString().trim();
            submitModify();
        }

    }

    private void submitModify() {
        // qtyOnce carries selectedCount, blessing is always empty, and addressId is null unless a
        // new address was picked.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("oauthCode", UserSession.getOauthCode());
        params.put("id", solutionId);
        params.put("qtyOnce", selectedCount);
        params.put("blessing", "");
        params.put("remark", remarksEdit.getText().toString());
        params.put("serviceDate", serviceDate);
        params.put("addressId", addressId);
        ServiceApi.updatePlan(params, submitCallback);

        // Dismissed in submitCallback.onFinished, whatever the outcome.
        ProgressDlg.show(activity, "提交中...");
    }

    CommonCallback<String> submitCallback = new CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {
            // An empty body returns without any toast, and onFinished still dismisses the progress
            // dialog.
            if (TextUtils.isEmpty(result)) {
                return;
            }
            LogUtil.i("result:" + result);
            Return aReturn = new Gson().fromJson(result, Return.class);
            if (aReturn != null && "0".equals(aReturn.getCode())) {
                ToastUtils.showShort("操作成功");
                ModifySolutionActivity.this.finish();
            } else {
                ToastUtils.showShort("操作失败");
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            ToastUtils.showShort("操作失败");
        }

        @Override
        public void onCancelled(CancelledException cex) {

        }

        @Override
        public void onFinished() {
            ProgressDlg.dismissCurrent(activity);
        }
    };

    /**
     * Launch through this method so that the "id" extra read in onCreate is present.
     */
    public static void start(Context context, long id) {
        Intent itt = new Intent(context, ModifySolutionActivity.class);
        itt.putExtra("id", id);
        context.startActivity(itt);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_choosetime:
                // The range values come from showSolution, so they are zero if the plan dates did
                // not parse; the picker writes its time and weekday into timeText and weekText
                // rather than returning them here.
                DateTimePickerDialog picker = new DateTimePickerDialog(this, 2, daysToStart, monthCount, yearCount, true);
                picker.show(timeText, weekText);
                break;
            case R.id.rl_times:
                quantityDialog.setCanceledOnTouchOutside(false);
                // Each click sets a new listener that replaces the old one; picking a number
                // updates both the label and selectedCount, which the next confirm sends.
                quantityDialog.setListener(new NumberPickerDialog.OnNumberSelectedListener() {
                    @Override
                    public void onSelected(NumberPickerDialog dialog, int selectedNum) {
                        quantityText.setText(selectedNum + unit);
                        selectedCount = selectedNum;
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel(NumberPickerDialog dialog) {
                        dialog.dismiss();
                    }
                });
                quantityDialog.show();
                break;
            case R.id.rl_address:
                // Opens the list with the current cityCode; the chosen address comes back through
                // onActivityResult.
                AddressListActivity.launchWithCodes(this, cityCode, "", "");
                break;
        }
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        failView.setVisibility(View.VISIBLE);
        confirmButton.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        scrollView.setVisibility(View.GONE);

    }

    @Override
    protected void initData() {
        super.initData();
        failView.setVisibility(View.GONE);
        confirmButton.setVisibility(View.GONE);
        scrollView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
    }

    @Event(R.id.include_layout_fail)
    private void again(View view) {
        loadSolution(solutionId);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 121 is handled. With data, the address row, addressId and cityCode are
        // replaced; without data, the empty-address hint is shown.
        if (resultCode == 121) {

            if (data != null) {
                addressEmptyText.setVisibility(View.GONE);
                MAddressBean address = (MAddressBean) data.getSerializableExtra("address");
                nameText.setText(address.getContactName() + "");
                phoneText.setText(address.getContactPhone() + "");
                // Builds the full address from province, city, country, chosen address and detail,
                // while showSolution shows the detail alone.
                addressText.setText(address.getProvince() + address.getCity() + address.getCountry() + address.getChooseAddress() + address.getAddressDetail());
                addressId = address.getId();
                cityCode = address.getCityCode();
            } else {
                addressEmptyText.setVisibility(View.VISIBLE);
            }

        }
    }


}
