/*
 * Lets the user book one delivery from a purchased service package. onCreate reads the item id,
 * package id and title from the launching intent, shows the loading view and requests the item
 * through ServiceApi.loadSolution. loadCallback parses the JSON with Gson and either fills the
 * form in bindSolution or switches to the failure view through initEvent. The user then picks a
 * quantity, a delivery time and an address, and confirmClick sends them through submitOrder to
 * ServiceApi.startService. The quantity, date, address id and city code live in fields that the
 * pickers, the address result and the submission all share.
 */
package com.galvenix.shb.activities.solutionplan;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.TreeMap;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 我要服务页面
 */

public class SolutionServiceActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.rl_toolbar)
    RelativeLayout toolbar;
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
    @ViewInject(R.id.bt_solution)
    private TextView solutionButton;
    @ViewInject(R.id.tv_distribution)
    private TextView distributionText;
    @ViewInject(R.id.modify_bt_confirm)
    private Button confirmButton;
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
    private TextView emptyAddressText;

    @ViewInject(R.id.modifyso_tv_week)
    private TextView weekText;
    @ViewInject(R.id.modify_tv_remarks)
    private EditText remarkEdit;
    @ViewInject(R.id.ll_num)
    private LinearLayout numLayout;
    @ViewInject(R.id.sdv_solution)
    private SimpleDraweeView solutionImage;
    @ViewInject(R.id.include_layout_loading)
    private View loadingView;
    @ViewInject(R.id.include_layout_fail)
    private View failView;
    @ViewInject(R.id.slv)
    private ScrollView contentScroll;

    /**
     * -1 means no item has been loaded yet; confirmClick refuses to submit while it still holds
     * -1, and bindSolution replaces it with the loaded count.
     */
    private int quantity = -1;
    private long solutionId;
    private long itemId;
    private String title;
    private String serviceDate;
    /**
     * Only onActivityResult assigns this, so it is still null when submitOrder runs if no address
     * was picked in this screen.
     */
    private String addressId;
    /**
     * Appended after the quantity in quantityText and in the count picker's result; it stays empty
     * when the server sends a blank unit, so only the bare number shows.
     */
    private String unit = "";
    /**
     * Sent to AddressListActivity when the address row is tapped. It is taken first from the
     * loaded address and then from whatever address the user picks.
     */
    private String cityCode = "";
    /**
     * Filled by bindSolution with the quantities the count picker offers, and handed to
     * NumberPickerDialog.
     */
    private ArrayList optionList;
    /**
     * Created only in bindSolution, once optionList is filled, so the quantity row needs a loaded
     * item before it can open its picker.
     */
    private NumberPickerDialog countDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_solution);
        x.view().inject(this);
        // Must run before initListenersAndLoad, which uses itemId to decide whether to send the
        // request.
        readIntentExtras();
        // Sets the loading state before initListenersAndLoad starts the request, so the callback's view
        // changes are not overwritten.
        initViewStates();
        initListenersAndLoad();
    }

    private void initListenersAndLoad() {
        chooseTimeLayout.setOnClickListener(this);
        timesLayout.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
        // Created before requestSolution so that bindSolution, running later in the load callback,
        // has a list to add to.
        optionList = new ArrayList();
        // With no id in the intent (-1), no request is sent and the screen stays on the loading
        // view.
        if (itemId != -1) {
            requestSolution(itemId);
        }
    }

    //接收服务项ID、服务包ID和标题
    private void readIntentExtras() {
        Intent intent = getIntent();
        // Reads through getExtras(), which the intent built by start() always carries; all three
        // keys match the ones start() writes.
        itemId = intent.getExtras().getLong("id", -1);
        solutionId = intent.getExtras().getLong("solutionid", -1);
        title = intent.getExtras().getString("titlename");
    }

    // 初始化界面元素状态，加载中隐藏，加载完成显示
    private void initViewStates() {
        initTitleBar();
        solutionButton.setVisibility(View.GONE);
        distributionText.setVisibility(View.GONE);
        timesText.setVisibility(View.INVISIBLE);
        typeText.setVisibility(View.GONE);
        moneyText.setVisibility(View.VISIBLE);
        numText.setVisibility(View.INVISIBLE);
        totalText.setVisibility(View.VISIBLE);
        numLayout.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        contentScroll.setVisibility(View.GONE);
        solutionButton.setVisibility(View.GONE);
        failView.setVisibility(View.GONE);
        confirmButton.setText("确认");
    }

    private void initTitleBar() {
        toolbar.setBackgroundColor(getResources().getColor(R.color.gjb_appoint_color));
        titleView.setBackgroundColor(getResources().getColor(R.color.gjb_appoint_color));
        titleBar.setType(0);
        titleBar.setTitleAndColor("我要服务", R.color.white);
        titleBar.setOnTitleActed(new TitleViewSimple.OnTitleActionListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        titleBar.setRightEnable(false);
    }

    //请求服务包详情数据
    private void requestSolution(long id) {
        // Both requests collect their parameters in a TreeMap, so they are stored in key order.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("oauthCode", UserSession.getOauthCode());
        map.put("id", id);
        ServiceApi.loadSolution(map, loadCallback);
    }

    //填充界面数据
    private void bindSolution(LoadSolutionBean.DataBean bean) {
        // Switches from the loading view to the filled form. Each optional server field below only
        // replaces the view's text when it is not blank.
        contentScroll.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        failView.setVisibility(View.GONE);
        confirmButton.setVisibility(View.VISIBLE);
        quantity = bean.getSolutionCount();
        if (!AppUtils.isBlank(bean.getUnit())) {
            unit = bean.getUnit();
        }
        if (!AppUtils.isBlank(bean.getProductImp())) {
            solutionImage.setImageURI(Uri.parse("" + bean.getProductImp()));
        }
        if (!AppUtils.isBlank(bean.getProductName() + "")) {
            titleText.setText(bean.getProductName());
        }
        if (!AppUtils.isBlank(bean.getSpec())) {
            totalText.setText("规格" + bean.getSpec());
        }
        if (!AppUtils.isBlank(bean.getPrice() + "")) {
            moneyText.setText(StringFormatUtils.formatPriceWithColor(bean.getPrice(), getResources().getColor(R.color.bg_orange)));
        }
        if (!AppUtils.isBlank(bean.getFrequencyName())) {
            numText.setText(bean.getFrequencyName() + "");
        }
        if (!AppUtils.isBlank(bean.getServiceDate())) {
            timeText.setText(bean.getServiceDate() + "");
        }
        // Offers no more than is left. For example, surplus 3 with a package count of 5 gives
        // quantity 3, while surplus 8 with count 5 gives 5.
        if (bean.getSurplus() < bean.getSolutionCount())
            quantity = bean.getSurplus();
        else
            quantity = bean.getSolutionCount();

        if (!AppUtils.isBlank(bean.getSolutionCount() + "")) {
            quantityText.setText(quantity + unit);
        }
        if (!AppUtils.isBlank(bean.getDistribution())) {
            distributionText.setText(bean.getDistribution() + "");
        }
        if (!AppUtils.isBlank(bean.getRemark())) {
            remarkEdit.setText("" + bean.getRemark());
        }
        if (bean.getAddress() != null) {
            emptyAddressText.setVisibility(View.GONE);
            addressText.setText("" + bean.getAddress().getAddressDetail());
            nameText.setText(bean.getAddress().getContactName() + "");
            phoneText.setText(bean.getAddress().getContactPhone() + "");
        } else {
            emptyAddressText.setVisibility(View.VISIBLE);
        }
        if (!AppUtils.isBlank(bean.getWeek())) {
            weekText.setText(bean.getWeek() + "");
        }
       // An isUpdate of 2 opens a dialog that cannot be cancelled, and its only button closes the
       // screen, so the user cannot go on with this item.
       if(bean.getIsUpdate()==2){
           new MessageDialog(activity).build().setCancelable(false)
                   .setMsg("剩余数量不够生成执行订单\n请减少此排期，释放出金额")
                   .setMsgColor(getResources().getColor(R.color.gjb_text_black))
                   .setPositiveButton("确定", R.color.gjb_text_orange, new View.OnClickListener() {
                       @Override
                       public void onClick(View v) {
                           finish();
                       }
                   }).show();
       }
        // The address row stays visible so an address can be chosen even when none is loaded.
        addressLayout.setVisibility(View.VISIBLE);
        // Uses the placeholder text when the server has no date. confirmClick compares against
        // that same text to detect that no time was chosen, so both strings must stay in step.
        timeText.setText(AppUtils.isBlank(bean.getServiceDate()) ? "请选择配送时间" : bean.getServiceDate());
        // Hides the weekday while no date is set; the time picker later fills timeText and
        // weekText together.
        weekText.setVisibility(AppUtils.isBlank(bean.getServiceDate()) ? View.GONE : View.VISIBLE);
        timesLayout.setVisibility(AppUtils.isBlank(quantity + "") ? View.GONE : View.VISIBLE);
        serviceDate = bean.getServiceDate();
        // Options run from the starting quantity up to the surplus, inclusive. With quantity 5 and
        // surplus 8 the picker offers 5, 6, 7 and 8; when surplus is below the package count,
        // quantity equals surplus and only that one value is offered.
        for (int i = quantity; i <= bean.getSurplus(); i++) {
            optionList.add(i);
        }
        countDialog = new NumberPickerDialog(this, optionList);
        if (bean.getAddress() != null && !AppUtils.isBlank(bean.getAddress().getCityCode())) {
            cityCode = bean.getAddress().getCityCode();
        }
    }

    //确认提交服务
    @Event(R.id.modify_bt_confirm)
    private void confirmClick(View v) {
        // Drops a tap that isRapidRepeat flags as a rapid repeat.
        if (AppUtils.isRapidRepeat(0)) {
            return;
        }
        if (itemId != -1 && quantity != -1) {
            // Reads the date from the label rather than the field, because the time picker writes
            // its choice straight into timeText.
            serviceDate = timeText.getText().toString();
            if (AppUtils.isBlank(serviceDate) || serviceDate.equals("请选择配送时间")) {
                ToastUtils.showLong("请选择配送时间");
                return;
            }
            // The progress dialog opened here is closed in submitCallback.onFinished and again in
            // onDestroy.
            ProgressDlg.show(activity, "加载中...");
            submitOrder();

        }
    }

    private void submitOrder() {
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("oauthCode", UserSession.getOauthCode());
        map.put("custSolutionItemId", itemId);
        map.put("solutionId", solutionId);
        // Sends the quantity shown on screen: either the value bindSolution computed or the last
        // number picked in the count dialog.
        map.put("qtyOnce", quantity);
        map.put("blessing", "");
        map.put("remark", remarkEdit.getText().toString());
        map.put("serviceDate", serviceDate);
        map.put("addressId", addressId);
        ServiceApi.startService(map, submitCallback);
    }

    /**
     * Entry point for other screens. The extra keys written here are the ones readIntentExtras
     * reads back.
     */
    public static void start(Context context, long id, long solutionId, String titleName) {
        Intent intent = new Intent(context, SolutionServiceActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("solutionid", solutionId);
        intent.putExtra("titlename", titleName);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_times:
                // The listener is set again on each tap. It writes the picked number into both the
                // label and the quantity field that submitOrder sends.
                countDialog.setCanceledOnTouchOutside(false);
                countDialog.setListener(new NumberPickerDialog.OnNumberSelectedListener() {
                    @Override
                    public void onSelected(NumberPickerDialog dialog, int number) {
                        quantityText.setText(number + unit);
                        quantity = number;
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel(NumberPickerDialog dialog) {
                        dialog.dismiss();
                    }
                });
                countDialog.show();
                break;
            case R.id.rl_address:
                // Opens the address list filtered by the current city code; the chosen address
                // comes back through onActivityResult.
                AddressListActivity.launchWithCodes(this, cityCode, "", "");
                break;
            case R.id.rl_choosetime:
                // The picker writes the chosen time into timeText and the weekday into weekText,
                // where confirmClick later reads the date.
                new DateTimePickerDialog(this, 2, -1, -1, -1, true).show(timeText, weekText);
                break;
        }
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        failView.setVisibility(View.VISIBLE);
        confirmButton.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        contentScroll.setVisibility(View.GONE);
    }



    @Override
    protected void initData() {
        super.initData();
        failView.setVisibility(View.GONE);
        if (confirmButton != null)
            confirmButton.setVisibility(View.GONE);
        contentScroll.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Tapping the failure layout re-sends the same load request with the itemId read at startup.
     */
    @Event(value = R.id.fail_layout)
    private void again(View v) {
        requestSolution(itemId);
    }

    /**
     * Reached through requestSolution. A code of "0" with data fills the form, "0" without data
     * calls initListener, and any other outcome shows the failure view.
     */
    CommonCallback<String> loadCallback = new CommonCallback<String>() {

        @Override
        public void onSuccess(String s) {
            if (AppUtils.isBlank(s)) {
                initEvent();
            } else {
                LogUtil.d(s);
                Gson gson = new Gson();
                LoadSolutionBean bean = gson.fromJson(s, LoadSolutionBean.class);
                // The code is compared as the string "0". A null parse result or a missing code
                // falls through to the failure branch.
                if (bean != null && "0".equals(bean.getCode()) && bean.getData() != null) {
                    bindSolution(bean.getData());
                } else if (bean != null && "0".equals(bean.getCode()) && bean.getData() == null) {
                    initListener();
                } else {
                    initEvent();
                }

            }
        }

        @Override
        public void onError(Throwable throwable, boolean b) {
            initEvent();
        }

        @Override
        public void onCancelled(CancelledException e) {
        }

        @Override
        public void onFinished() {

        }
    };


    /**
     * Handles the answer from submitOrder. Only a parsed code of "0" counts as success, which
     * closes the screen; an empty body returns without any toast.
     */
    CommonCallback<String> submitCallback = new CommonCallback<String>() {

        @Override
        public void onSuccess(String s) {
            if (TextUtils.isEmpty(s)) {
                return;
            }
            LogUtil.i("result:" + s);
            Gson gson = new Gson();
            Return result = gson.fromJson(s, Return.class);
            if (result == null || !"0".equals(result.getCode())) {
                ToastUtils.showSuccessToast(SolutionServiceActivity.this.activity, "操作失败");
            } else {
                ToastUtils.showSuccessToast(SolutionServiceActivity.this.activity, "操作成功");
                finish();
            }
        }

        @Override
        public void onError(Throwable throwable, boolean b) {
            ToastUtils.showSuccessToast(SolutionServiceActivity.this.activity, "操作失败");
        }

        @Override
        public void onCancelled(CancelledException e) {
        }

        @Override
        public void onFinished() {
            // Runs after success and after failure, so the progress dialog from confirmClick is
            // closed either way.
            ProgressDlg.dismissCurrent(SolutionServiceActivity.this.activity);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 121) {
            if (data != null) {
                emptyAddressText.setVisibility(View.GONE);
                MAddressBean address = (MAddressBean) data.getSerializableExtra("address");
                nameText.setText(address.getContactName() + "");
                phoneText.setText(address.getContactPhone() + "");
                // Shows the full address by joining province, city, country, chosen address and
                // detail with no separator.
                addressText.setText(address.getProvince() + address.getCity() + address.getCountry()
                        + address.getChooseAddress() + address.getAddressDetail());
                addressId = address.getId();
                cityCode = address.getCityCode();
            } else {
                emptyAddressText.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    protected void onDestroy() {
        // Closes any progress dialog still open from a pending submission before the activity goes
        // away.
        ProgressDlg.dismissCurrent(activity);
        super.onDestroy();
    }
}
