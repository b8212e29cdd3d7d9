/*
 * Shows the detail of one plan order identified by a customer plan id, fetches it with SolutionApi
 * and fills the header, address, payment rows, action buttons and item list from the response.
 * onCreate reads the id, sets the title bar and calls reload, which resets the lists and views to
 * the loading state before calling loadDetail. A successful response goes through bindDetail and
 * then onDataLoaded or showEmpty, while any failure goes to initEvent, which shows the fail view
 * whose retry button calls reload again. Picking a new address, the adapters' handler messages and
 * event-bus refresh or payment events all lead back to a fresh load.
 */
package com.galvenix.shb.activities.solutionplan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galvenix.common.network.ApiClient;
import com.galvenix.common.galvenix_base.MEventBusEntity;
import com.galvenix.common.utils.CollectionUtils;
import com.galvenix.common.utils.RxUtils;
import com.galvenix.common.views.TitleViewSimple;
import com.galvenix.shb.R;
import com.galvenix.shb.activities.address.AddressListActivity;
import com.galvenix.shb.adapter.OrangePlanButtonAdapter;
import com.galvenix.shb.adapter.OrderInfoPayAdapter;
import com.galvenix.shb.adapter.PlanDetailAdapter;
import com.galvenix.shb.api.ServiceApi;
import com.galvenix.shb.base.BaseActivity;
import com.galvenix.shb.bean.ButtonsBean;
import com.galvenix.shb.bean.MAddressBean;
import com.galvenix.shb.bean.MyPlanDetailBean;
import com.galvenix.shb.bean.NameValueBean;
import com.galvenix.shb.bean.Return;
import com.galvenix.shb.session.UserSession;
import com.galvenix.shb.redesign.base.ElvisBase.ElvisGenericBase;
import com.galvenix.shb.redesign.base.activities.SolutionOrderListActivity;
import com.galvenix.shb.redesign.base.api.SolutionApi;
import com.galvenix.shb.tools.AppUtils;
import com.galvenix.shb.tools.StringFormatUtils;
import com.galvenix.shb.view.MyListView;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MyPlanDetailActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.rl_toolbar)
    RelativeLayout toolbar;
    @ViewInject(R.id.title_view)
    View titleView;
    @ViewInject(R.id.title)
    private TitleViewSimple titleBar;
    @ViewInject(R.id.tv_order)
    private TextView orderLabel;
    @ViewInject(R.id.tv_order_number)
    private TextView orderNumber;
    @ViewInject(R.id.tv_type)
    private TextView statusText;
    @ViewInject(R.id.tv_time)
    private TextView timeLabel;
    @ViewInject(R.id.tv_time_number)
    private TextView orderTime;
    @ViewInject(R.id.rl_solution)
    private MyListView itemListView;
    @ViewInject(R.id.rl_address)
    private LinearLayout addressLayout;
    @ViewInject(R.id.tv_item_address_name)
    private TextView addressName;
    @ViewInject(R.id.tv_item_address_phone)
    private TextView addressPhone;
    @ViewInject(R.id.tv_item_address_detail)
    private TextView addressDetail;
    @ViewInject(R.id.rl_price)
    private RecyclerView payList;
    @ViewInject(R.id.tv_totalprice)
    private TextView totalPrice;
    @ViewInject(R.id.include_layout_loading)
    private View loadingView;
    @ViewInject(R.id.include_layout_fail)
    private View failView;

    @ViewInject(R.id.tv_price)
    private TextView priceLabel;
    @ViewInject(R.id.tv_price_number)
    private TextView priceText;
    @ViewInject(R.id.tv_nomoney)
    private TextView iouText;

    @ViewInject(R.id.rlv_button)
    private RecyclerView buttonList;
    @ViewInject(R.id.sv)
    private ScrollView scrollView;
    @ViewInject(R.id.ll_button)
    private LinearLayout buttonLayout;

    /**
     * Backing list of itemAdapter; onDataLoaded replaces its contents in place, so the adapter
     * keeps the same list object.
     */
    private List<MyPlanDetailBean.DataBean.ItemsBean> items;
    private PlanDetailAdapter itemAdapter;
    private OrangePlanButtonAdapter buttonAdapter;
    /**
     * Only ever cleared here, never filled.
     */
    private List<MyPlanDetailBean.DataBean> dataList;
    /**
     * Replaced in bindDetail by the response's pay-info list whenever the response has pay info.
     */
    private List<NameValueBean> payInfos;
    private OrderInfoPayAdapter payAdapter;
    /**
     * Product codes of every item, collected in bindDetail and handed to the button adapter;
     * reload clears it before each load so codes do not pile up across loads.
     */
    private List<String> productCodes;
    /**
     * Plan id from the launching intent; it is sent as both the detail query id and the solutionId
     * of an address change.
     */
    private String custId;
    /**
     * City of the current address, passed to the address picker; it stays empty until a response
     * with a city code is bound while a button adapter exists.
     */
    private String cityCode="";

    /**
     * Handles the address-update reply: a blank body shows the fail view, a reply with code "0"
     * clears the data and reloads, and any other reply or an error leaves the screen unchanged.
     */
    org.xutils.common.Callback.CommonCallback<String> solutionCallback = new org.xutils.common.Callback.CommonCallback<String>() {

        @Override
        public void onSuccess(String result) {
            if (AppUtils.isBlank(result)) {
                initEvent();
                return;
            }
            LogUtil.d(result);
            Gson gson = new Gson();
            Return r = gson.fromJson(result, Return.class);
            // Only code "0" counts as success here, the same test loadDetail applies to the detail
            // reply.
            if (r != null && "0".equals(r.getCode())) {
                dataList.clear();
                payInfos.clear();
                items.clear();
                reload();
            }

        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
        }

        @Override
        public void onCancelled(CancelledException cex) {

        }

        @Override
        public void onFinished() {
        }

    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_plan_detail);
        x.view().inject(this);
        readCustId();
        initTitle();
        // reload starts the request before initAdapters creates the lists and itemAdapter, so the
        // response must arrive after onCreate returns, because bindDetail and onDataLoaded use
        // both.
        reload();
        initAdapters();
    }

    /**
     * 初始化列表数据和adapter*
     */
    private void initAdapters() {
        loadingView.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);
        buttonLayout.setVisibility(View.GONE);
        items = new ArrayList<>();
        dataList = new ArrayList<>();
        payInfos = new ArrayList<>();
        productCodes = new ArrayList<>();
        itemAdapter = new PlanDetailAdapter(this,items,messageHandler);
        itemListView.setAdapter(itemAdapter);

        addressLayout.setOnClickListener(this);
    }

    /**
     * custId stays null when the intent has no extras, and loadDetail's custId+"" then sends the
     * text "null".
     */
    private void readCustId() {
        if (null != getIntent().getExtras()) {
            custId = getIntent().getExtras().getString("solutionCustId");
        }
    }

    /**
     * 初始化标题
     */
    private void initTitle() {
        toolbar.setBackgroundColor(getResources().getColor(R.color.gjb_appoint_color));
        titleView.setBackgroundColor(getResources().getColor(R.color.gjb_appoint_color));
        // The title's left action reopens the order list and the right action opens the monthly
        // schedule screen for the same custId.
        titleBar.setType(0);
        titleBar.setTitleAndRightText("方案详情","月排期", R.color.white, R.color.white);
        titleBar.setOnTitleActed(new TitleViewSimple.OnTitleActionListener() {
            @Override
            public void onLeftClick() {
                SolutionOrderListActivity.start(MyPlanDetailActivity.this);//返回定制清单
            }

            @Override
            public void onRightClick() {
              //跳转到月排期
                MySolutionActivity.start(activity, "", "",custId);
            }
        });
    }

    /**
     * @param solutionCustId 月需求id
     * */
    public static void start(Context context,String solutionCustId){
        // The extra key must match the one readCustId reads back.
        Intent intent = new Intent(context,MyPlanDetailActivity.class);
        intent.putExtra("solutionCustId",solutionCustId);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_address://选择地址
                // cityCode holds the city of the address last bound, or is empty before any bound
                // address had a city code.
                AddressListActivity.launchWithCodes(this, cityCode, "", "");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker's result is used only with result code 121 and non-null data, whose "address"
        // extra supplies the id for the update request.
        if (resultCode == 121 && data != null) {
            MAddressBean address = (MAddressBean) data.getSerializableExtra("address");
            String Code = address.getId();
            changeAddress(Code);
        }
    }
    private void changeAddress(String addressId) {
        // TreeMap keeps the request parameters sorted by key: addressId, oauthCode, solutionId.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("oauthCode", UserSession.getOauthCode());
        params.put("solutionId", custId);
        params.put("addressId", addressId);
        ServiceApi.updateSolutionAddress(params, solutionCallback);
    }

    @Override
    public void onEventBusData(MEventBusEntity entity) {
        super.onEventBusData(entity);
        switch (entity.getEventBusType()) {
            // Both events call loadDetail directly, skipping reload, so the current content and
            // visibility stay until the new response is bound.
            case REFRESH_ORDER_DETAIL:
            case PAY_SUCCESS:
                loadDetail();
                break;
        }
    }

    /**
     * 加载详情*
     */
    private void loadDetail() {
        // The query sends the session oauth code and custId as text; the reply is handled through
        // ElvisGenericBase's onSuccess and onFailure.
        ApiClient.createService(SolutionApi.class)
                .queryMyPlanDetail(UserSession.getOauthCode(), custId+"")
                .compose(RxUtils.ioToMainTransformer())
                .subscribe(new ElvisGenericBase<MyPlanDetailBean>() {
                    @Override
                    public void onSuccess(MyPlanDetailBean response) {
                        // Header data is bound before the items are checked, so a response with
                        // code "0" and an empty item list still shows its header, address and
                        // buttons.
                        if (null != response && "0".equals(response.getCode())) {
                            //设置头部、地址、支付信息
                            bindDetail(response);
                            if (null != response.getData()) {
                                //设置套餐列表
                                if (CollectionUtils.isEmpty(response.getData().getItems())) {
                                    showEmpty();
                                } else {
                                    onDataLoaded(response.getData().getItems());
                                }
                            } else {
                                initEvent();
                            }
                        } else {
                            initEvent();
                        }

                    }

                    @Override
                    public void onFailure(Throwable e) {
                        initEvent();
                    }
                });
    }


    /**
     * 设置头部信息
     *
     * @param detailBean
     */
    private void bindDetail(MyPlanDetailBean detailBean) {

        // Each missing level (bean, data, orders) returns before anything is bound, so without
        // orders the address, price, buttons and pay rows keep their previous text.
        if (null == detailBean) {
            return;
        }
        MyPlanDetailBean.DataBean data = detailBean.getData();
        if (null == data) {
            return;
        }
        MyPlanDetailBean.DataBean.OrdersBean orders = data.getOrders();
        if (null == orders) {
            return;
        }
        //状态
        if (!AppUtils.isBlank(orders.getStatusName())) {//状态
            statusText.setText(orders.getStatusName());
        }

        // 订单编号
        orderLabel.setText("订单编号  ");
        if (!AppUtils.isBlank(orders.getOrderCode())) {
            orderNumber.setText(orders.getOrderCode());
        }
        // 下单时间
        timeLabel.setText("下单时间  ");
        if (!AppUtils.isBlank(orders.getOrderTiem())) {
            orderTime.setText(orders.getOrderTiem());
        }
        // The available amount is coloured with the plan accent colour, while the total pay amount
        // below uses the red text colour.
        priceLabel.setText("可用金额:");
        if (null != orders.getActiveMoney()) {
            priceText.setText(StringFormatUtils.formatPriceWithColor(orders.getActiveMoney(), getResources().getColor(R.color.gjb_appoint_color)));//可用定制余额
        }

        //地址
        MAddressBean address = data.getAddress();
        if (null != address) {
            // Concatenates province, city, country and detail with no separator; a null part is
            // added as the text "null".
            addressDetail.setText(address.getProvince() + address.getCity() + address.getCountry() + address.getAddressDetail());
            addressPhone.setText("" + address.getContactPhone());
            addressName.setText("" + address.getContactName());
        }
        //金额
        if (null != data.getPayInfo()){
            BigDecimal prices = data.getPayInfo().getPayMoney();
            if (null != prices) {
                totalPrice.setText(StringFormatUtils.formatPriceWithColor(prices, getResources().getColor(R.color.gjb_text_red)));
            }
        }

        //按钮
        List<ButtonsBean> button = data.getButton();
        if (!CollectionUtils.isEmpty(button)){
            // The span count equals the number of buttons, so all buttons share one row; for
            // example three buttons give three equal columns.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, button.size(), GridLayoutManager.VERTICAL, false);
            buttonList.setLayoutManager(gridLayoutManager);
            // A new button adapter is built on each bind and receives messageHandler, through
            // which it can ask for a reload or for the screen to close.
            buttonAdapter = new OrangePlanButtonAdapter(this,button,messageHandler);
            if (null != orders) {
                buttonAdapter.setOrderId(orders.getId());//订单id
            }
            if (null != data.getItems()){//所有套餐
                // Appends one code per item in item order; reload clearing productCodes first is
                // what keeps a single load's codes from following the previous load's.
                for (int i =0;i < data.getItems().size();i++) {
                    productCodes.add(data.getItems().get(i).getProudctCode());
                }
                buttonAdapter.setPlanItems(productCodes);
            }
            if (null != orders.getActiveMoney()) {
                buttonAdapter.setAmount(orders.getActiveMoney());
            }
            buttonList.setAdapter(buttonAdapter);
            buttonLayout.setVisibility(View.VISIBLE);
        } else {
            buttonLayout.setVisibility(View.GONE);
        }

        //支付信息
        if (null != data.getPayInfo()) {
            // The pay-row adapter is only created when the list is non-empty; an empty list leaves
            // the previous adapter on payList.
            payInfos = detailBean.getData().getPayInfo().getPayInfos();
            if (!AppUtils.isEmptyList(payInfos)) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                payList.setLayoutManager(layoutManager);
                payAdapter = new OrderInfoPayAdapter(this, payInfos);
                payList.setAdapter(payAdapter);
            }
        }
        if (!TextUtils.isEmpty(orders.getId() + "")){

            itemAdapter.setPlanId(orders.getId());//设置月id
        }
        // The city code is saved and passed to the buttons only when a button adapter already
        // exists, either from this bind or an earlier one.
        if (null != address && !AppUtils.isBlank(address.getCityCode())) {
            if (null != buttonAdapter) {
                cityCode = address.getCityCode();
                buttonAdapter.setPlanSource(cityCode);//设置用户所在地
            }
        }
        String iouFlag = data.getIouFlag();// 余额不足提示
        // A non-blank iouFlag is shown as the low-balance notice; a blank or null one hides it.
        if (!AppUtils.isBlank(iouFlag)) {
            iouText.setText("" + iouFlag);
            iouText.setVisibility(View.VISIBLE);
        } else {
            iouText.setVisibility(View.GONE);
        }
    }

    /**
     * 订单详情套餐数据*
     */
    @Override
    protected <T> void onDataLoaded(List<T> list) {
        // Switches to the content state: loading and fail views hidden, scroll view shown; the
        // button row keeps whatever bindDetail set.
        super.onDataLoaded(list);

        loadingView.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
        failView.setVisibility(View.GONE);

        items.clear();
        // The cast requires callers to pass an ArrayList; loadDetail passes the response's item
        // list and showEmpty a new ArrayList.
        items.addAll((ArrayList<MyPlanDetailBean.DataBean.ItemsBean>) list);
        itemAdapter.notifyDataSetChanged();
        // The passed list is emptied after its items are copied, so afterwards only items holds
        // them.
        list.clear();
    }

    /**
     * 套餐为空：头部照常显示，套餐列表为空
     */
    private void showEmpty() {
        // Reuses onDataLoaded with an empty list so the view switches from loading to content
        // while the item list stays empty.
        onDataLoaded(new ArrayList<MyPlanDetailBean.DataBean.ItemsBean>());
    }

    /**
     * 失败 重试
     */
    @Event({R.id.tv_again})
    private void again(View v) {
        // initData turns the fail view into the loading view, then reload resets the lists and
        // requests the detail again.
        initData();
        reload();
    }

    @Override
    protected void initData() {
        super.initData();
        // Only dataList is cleared here; the other lists are cleared by reload.
        if (!AppUtils.isEmptyList(dataList)) {
            dataList.clear();
        }
        failView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);

    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Failure state: only the fail view, with its retry button, stays visible.
        failView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        scrollView.setVisibility(View.GONE);
        buttonLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
      // Empties the product-code list that the button adapter was given when the screen is
      // destroyed.
      if (!AppUtils.isEmptyList(productCodes)) {
          productCodes.clear();
      }
    }
/**
 * Resets every list and shows the loading view before requesting; loadDetail is the only step that
 * fetches, so all refresh paths except the event-bus one come through here.
 */
private void reload() {
    if (!AppUtils.isEmptyList(items)) {
        items.clear();
    }
    if (!AppUtils.isEmptyList(dataList)) {
        dataList.clear();
    }
    if (!AppUtils.isEmptyList(payInfos)) {
        payInfos.clear();
    }
    if (!AppUtils.isEmptyList(productCodes)) {
        productCodes.clear();
    }
    loadingView.setVisibility(View.VISIBLE);
    scrollView.setVisibility(View.GONE);
    buttonLayout.setVisibility(View.GONE);
    loadDetail();
}
    /**
     * Messages from the item and button adapters: what 19 with true reloads the detail, what 20
     * with true closes the screen; obj must be a Boolean for the unboxing cast to succeed.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 19) {
                boolean  isUpdate = (boolean) msg.obj;
                if (isUpdate) {
                    loadingView.setVisibility(View.VISIBLE);
                    scrollView.setVisibility(View.GONE);
                    buttonLayout.setVisibility(View.GONE);
                    // These clears and view changes repeat what reload does next, so the result
                    // equals a plain reload.
                    dataList.clear();
                    payInfos.clear();
                    items.clear();
                    reload();
                }
            }
            if (msg.what == 20){
                boolean  isUpdate = (boolean) msg.obj;
                if (isUpdate) {
                    finish();
                }
            }

        }
    };
    @Override
    public void onBackPressed() {
        // super closes this screen first, then the order list is opened, the same target as the
        // title's left action.
        super.onBackPressed();
        SolutionOrderListActivity.start(this);//返回定制清单
    }
}
