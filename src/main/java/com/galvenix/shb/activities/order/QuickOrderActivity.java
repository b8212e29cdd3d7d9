/*
 * A quick-booking screen for one product in one city. onCreate reads the product code, category
 * name and city code from the intent, sets up a vertical list of input buttons and a two-column
 * product grid, then queries the server. queryCallback keeps the response in quickOrderBean, and
 * showData fills both lists and passes the first product's unit and minimum count to the button
 * adapter. On submit, the button adapter's values and the selected product are checked by validate
 * together with addressId, and submitOrder then sends them. submitCallback either re-enables the
 * button or opens QuickOrderSuccessActivity. The title's back action and the hardware back key
 * both go through an exit confirmation dialog.
 */
package com.galvenix.shb.activities.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvenix.common.utils.ToastUtils;
import com.galvenix.common.views.ProgressDlg;
import com.galvenix.common.views.TitleViewSimple;
import com.galvenix.shb.R;
import com.galvenix.shb.adapter.ProductListBtnAdapter;
import com.galvenix.shb.adapter.QuickOrderBtnAdapter;
import com.galvenix.shb.api.ServiceApi;
import com.galvenix.shb.base.BaseActivity;
import com.galvenix.shb.bean.MAddressBean;
import com.galvenix.shb.bean.NameValueBean;
import com.galvenix.shb.bean.QuickOrderBean;
import com.galvenix.shb.bean.QuickOrderReslut;
import com.galvenix.shb.dialog.MessageDialog;
import com.galvenix.shb.session.UserSession;
import com.galvenix.shb.tools.AppUtils;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class QuickOrderActivity extends BaseActivity {


    @ViewInject(R.id.layout_fail)
    private RelativeLayout layoutFail;

    @ViewInject(R.id.layout_loading)
    private RelativeLayout layoutLoading;

    @ViewInject(R.id.title)
    private TitleViewSimple titleView;

    @ViewInject(R.id.rv_btn_list)
    private RecyclerView btnListView;

    @ViewInject(R.id.rv_btn_list_product)
    private RecyclerView productListView;

    @ViewInject(R.id.et_quick_submit)
    private EditText submitEdit;

    @ViewInject(R.id.btn_quick_submit)
    private Button submitButton;

    private LinearLayoutManager layoutManager;
    private QuickOrderBtnAdapter btnAdapter;
    private ProductListBtnAdapter productAdapter;
    private String productCode;
    private String categoryName;
    private String cityCode;

    /**
     * Backing lists owned by the two adapters; showData clears and refills them.
     */
    private List<NameValueBean> buttonList = new ArrayList<>();
    private List<QuickOrderBean.DataBean.ProductListBean> productList = new ArrayList<>();
    /**
     * Set only in onActivityResult; validate refuses to submit while it is empty.
     */
    private String addressId;
    /**
     * Supplied from outside through setAddressView and written in onActivityResult; it is not one
     * of the injected views.
     */
    private TextView addressView;
    /**
     * Kept after loading because validate reads its button list and submitOrder reads its
     * cateType.
     */
    private QuickOrderBean quickOrderBean;
    /**
     * Taken from the submitted values so that the success screen can show the booked time.
     */
    private String startTime;
    private boolean isHourlyWorker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_order);
        x.view().inject(this);
        readIntent();
        initViews();
        loadData();

    }



    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            productCode = intent.getStringExtra("productCode");
            categoryName = intent.getStringExtra("categoryName");
            cityCode = intent.getStringExtra("cityCode");
        }
    }

    private void setupTitle() {
        titleView.setType(0);
        titleView.setTitle("快速预约");
        titleView.setRightEnable(false);
        titleView.setOnTitleActed(new TitleViewSimple.OnTitleActionListener() {
            @Override
            public void onLeftClick() {
                showExitDialog();
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    private void initViews() {
        setupTitle();

        // Concatenating with "" turns a missing categoryName into the text "null"; showData later
        // replaces it with the server's category name.
        titleView.setTitle(categoryName+"");

        btnAdapter = new QuickOrderBtnAdapter(this, buttonList);
        layoutManager = new LinearLayoutManager(this);
        btnListView.setLayoutManager(layoutManager);
        btnListView.setAdapter(btnAdapter);
        // The button adapter gets the city code before any data arrives.
        btnAdapter.setCityCode(cityCode);

        productAdapter = new ProductListBtnAdapter(this,productList);
        // Products are laid out in two columns.
        GridLayoutManager manager = new GridLayoutManager(this,2);
        productListView.setLayoutManager(manager);
        productListView.setAdapter(productAdapter);
    }

    private void loadData() {
        TreeMap<String, Object> maps = new TreeMap<>();
        maps.put("productCode", productCode);
        // The city is sent under the key inCity here, but under city when the order is submitted.
        maps.put("inCity", cityCode);
        ServiceApi.queryQuickOrderInfo(maps, queryCallback);
        // The loading layout shows until queryCallback calls either showData, which hides both
        // overlays, or showFailure.
        showLoading();
    }

    org.xutils.common.Callback.CommonCallback<String> queryCallback = new org.xutils.common.Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {
            LogUtil.i("result:" + result);

            if (AppUtils.isBlank(result)) {
                showFailure();
                return;
            }

            Gson gson = new Gson();
            // The response is assigned to the field before its code is checked.
            quickOrderBean = gson.fromJson(result, QuickOrderBean.class);

            if (quickOrderBean == null || !"0".equals(quickOrderBean.getCode()) || quickOrderBean.getData() == null) {
                showFailure();
                return;
            }

            showData(quickOrderBean.getData());

        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            LogUtil.e("error..." + ex.toString());
            showFailure();
        }

        @Override
        public void onCancelled(CancelledException cex) {

        }

        @Override
        public void onFinished() {

        }
    };

    private void showData(QuickOrderBean.DataBean data) {
        layoutFail.setVisibility(View.GONE);
        layoutLoading.setVisibility(View.GONE);

        titleView.setTitle(data.getCategoryName()+"");

        if (!AppUtils.isEmptyList(data.getButtonList())) {
            // Clearing before adding means a retry through againClick replaces the rows instead of
            // duplicating them.
            buttonList.clear();
            buttonList.addAll(data.getButtonList());
            btnAdapter.setUseFirstList(data.isCleanKeeping());
            btnAdapter.notifyDataSetChanged();
        }

        // Unit text and minimum count come only from the first product in the list.
        if (!AppUtils.isEmptyList(data.getProductList()) && !AppUtils.isBlank(data.getProductList().get(0).getUnit())){
            btnAdapter.setUnitText(data.getProductList().get(0).getUnit());
        }


        // Appending "" always yields a non-blank string, so in practice this runs whenever the
        // product list is non-empty.
        if (!AppUtils.isEmptyList(data.getProductList()) && !AppUtils.isBlank(data.getProductList().get(0).getMimUnitCount()+"")){
            btnAdapter.setMinArea(data.getProductList().get(0).getMimUnitCount());
        }



        if (!AppUtils.isEmptyList(data.getProductList())){
            productList.clear();
            productList.addAll(data.getProductList());
            productAdapter.notifyDataSetChanged();
        }
        isHourlyWorker = data.isIsHourlyWorker();
    }

    private void showLoading() {
        layoutFail.setVisibility(View.GONE);
        layoutLoading.setVisibility(View.VISIBLE);
    }

    private void showFailure() {
        layoutFail.setVisibility(View.VISIBLE);
        layoutLoading.setVisibility(View.GONE);
    }

    /**
     * Tapping the failure layout reruns the whole query.
     */
    @Event(R.id.layout_fail)
    private void againClick(View view) {
        loadData();
    }

    @Event(R.id.btn_quick_submit)
    private void submitClick(View view) {
        if (AppUtils.isRapidRepeat(0))
            return;
        submitEdit.requestFocus();
        // 产看按钮选择情况，合并数据
        HashMap<String, String> values = (HashMap<String, String>) btnAdapter.getValues();
        QuickOrderBean.DataBean.ProductListBean  productListBean = productAdapter.getSelectedProduct();
        // 验证并获取数据
        if (validate(values,productListBean)){
            // 提交到服务器
            submitButton.setEnabled(false);
            submitButton.setClickable(false);
            submitOrder(values, productListBean);
        }
        // The analytics event is recorded on every tap that passes the repeat check, even when
        // validation fails.
        MobclickAgent.onEvent(activity, "user_order");
    }

    /**
     * 验证是否填写必须项目
     */
    private boolean validate(HashMap<String, String> values, QuickOrderBean.DataBean.ProductListBean  productListBean) {
        // Buttons whose remark is "remark" or "addressId" are skipped. Any other button whose key
        // is missing from values is required only when remark2 is "1". For example, a button with
        // remark "startTime" and remark2 "1" and no startTime in values gives "请选择" plus its name,
        // and returns false.
        for (NameValueBean valueBean : quickOrderBean.getData().getButtonList()){
            if (valueBean.getRemark().equals("remark") || valueBean.getRemark().equals("addressId")){
                continue;
            }
            if (!values.containsKey(valueBean.getRemark())){
                if ("1".equals(valueBean.getRemark2())){
                    ToastUtils.showShort("请选择"+valueBean.getName());
                    return false;
                }
            }
        }

        // The address check comes after the button checks, so only the first missing item is
        // reported.
        if (TextUtils.isEmpty(addressId)) {
            ToastUtils.showShort("请选择服务地址");
            return false;
        }
        if (productListBean == null) {
            ToastUtils.showShort("请选择服务内容");
            return false;
        }
        return true;
    }

    public static void start(Context context, String categoryName, String productCode, String cityCode) {
        Intent intent = new Intent(context, QuickOrderActivity.class);
        intent.putExtra("categoryName", categoryName);
        intent.putExtra("productCode", productCode);
        intent.putExtra("cityCode", cityCode);
        context.startActivity(intent);
    }

    private void submitOrder(Map<String, String> values, QuickOrderBean.DataBean.ProductListBean productListBean) {
        TreeMap<String, Object> params = new TreeMap<>();
        if (values.containsKey("startTime")){
            startTime = values.get("startTime");
        }
        params.put("oauthCode", UserSession.getOauthCode());
        // Values are copied first, so the fixed keys put after this loop override any value with
        // the same name.
        for (String key : values.keySet()){
            params.put(key,values.get(key));
        }
        params.put("addressId",addressId);
        params.put("cateType",quickOrderBean.getData().getCateType());
        params.put("personNumber",1);
        params.put("productCode",productCode);
        params.put("categoryCode",productListBean.getCategoryCode());
        params.put("city",cityCode);

        params.put("flag",1);

        // The dialog is closed in submitCallback.onFinished on both success and failure.
        ServiceApi.quickOrder(params, submitCallback);
        ProgressDlg.show(activity, "提交中...", false);
    }

    org.xutils.common.Callback.CommonCallback<String> submitCallback = new org.xutils.common.Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {
            LogUtil.i("result:" + result);

            if (AppUtils.isBlank(result)) {
                ToastUtils.showShort("预约失败，请重试");
                submitButton.setEnabled(true);
                submitButton.setClickable(true);
                return;
            }

            QuickOrderReslut quickOrderSuccess = new Gson().fromJson(result, QuickOrderReslut.class);
            if (quickOrderSuccess == null || !"0".equals(quickOrderSuccess.getCode()) || quickOrderSuccess.getData() == null) {
                // Code "-1" shows the server's own message; any other failure shows the generic
                // appointment_fail string.
                if (quickOrderSuccess != null && TextUtils.equals(quickOrderSuccess.getCode(),"-1")){
                    ToastUtils.showShort(quickOrderSuccess.getMsg());
                }else {
                    ToastUtils.showShort(R.string.appointment_fail);
                }
                submitButton.setEnabled(true);
                submitButton.setClickable(true);
                return;
            }
            onOrderSuccess(quickOrderSuccess);

        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            LogUtil.e("error..." + ex.toString());
            ToastUtils.showShort("预约失败，请重试");
            submitButton.setEnabled(true);
            submitButton.setClickable(true);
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
     * A blank order id is passed on as 0. This activity is not finished, so backing out of the
     * success screen returns here.
     */
    private void onOrderSuccess(QuickOrderReslut quickOrderSuccess) {
        QuickOrderReslut.DataBean data = quickOrderSuccess.getData();
        long orderId = 0;
        if (!AppUtils.isBlank(data.getOrderId())) {
            orderId = Long.parseLong(data.getOrderId() + "");
        }
        QuickOrderSuccessActivity.start(activity, orderId, categoryName, startTime);
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the pair 120/121 is handled; the address id drives validate, and the summary text
        // goes into the externally supplied addressView.
        if (requestCode == 120 && resultCode == 121) {
            MAddressBean addressBean = (MAddressBean) data.getSerializableExtra("address");
            addressId = addressBean.getId();
            addressView.setText(addressBean.getContactName() + "   " + addressBean.getContactPhone() + "\n" +
                    addressBean.getProvince() + addressBean.getCity() + addressBean.getCountry() + addressBean.getChooseAddress() + addressBean.getAddressDetail());
        }
    }

    public void setAddressView(TextView addressView) {
        this.addressView = addressView;
    }

    /**
     * The dialog cannot be cancelled by tapping outside. The negative button's listener does
     * nothing, and only the positive button finishes the activity.
     */
    private void showExitDialog(){
        new MessageDialog(activity).build()
                .setCancelable(false)
                .setMsg("便宜不等人，请三思而行~")
                .setMsgColor(getResources().getColor(R.color.gjb_text_black))
                .setNegativeButton("我再想想", getResources().getColor(R.color
                        .gjb_text_gray), new View
                        .OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        //Do Nothing  这里实现取消按钮点击
                    }
                })
                .setPositiveButton("去意已决", R.color
                        .gjb_text_orange, new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {

                        finish();
                    }
                })
                .show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // For back, super is not called, so the default back handling is skipped and only the
        // dialog's positive button closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            showExitDialog();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
