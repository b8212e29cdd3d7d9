/*
 * Shows an order confirmation screen for a service booking built from Intent extras, loads the
 * price and the user's addresses, and submits the order once an address is chosen. launch writes
 * the extras that readIntent copies into fields; onCreate then fills the header and time views and
 * initViews starts the price request and the address query without waiting for either. The price
 * callback either reveals the form through showPrice or switches to the failure layout through
 * initEvent, and the retry handler again() repeats both loads. The address query, the picker
 * result, EventBus events and the submit check all share selectedAddress, addressId, cityCode and
 * addressEmpty. A successful order opens the success screen, posts FINISH_ACTIVITY and closes this
 * screen.
 */
package com.galvenix.shb.activities.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galvenix.common.galvenix_base.MEventBusEntity;
import com.galvenix.common.network.ApiClient;
import com.galvenix.common.utils.CityPrefs;
import com.galvenix.common.utils.CollectionUtils;
import com.galvenix.common.utils.EventBusUtils;
import com.galvenix.common.utils.ImageLoaderHelper;
import com.galvenix.common.utils.RxUtils;
import com.galvenix.common.utils.ToastUtils;
import com.galvenix.common.views.ProgressDlg;
import com.galvenix.common.views.TitleViewSimple;
import com.galvenix.shb.R;
import com.galvenix.shb.activities.address.AddressListActivity;
import com.galvenix.shb.activities.address.EditAddressActivity;
import com.galvenix.shb.activities.order.QuickOrderSuccessActivity;
import com.galvenix.shb.activities.webview.JsBridgeWebViewActivity;
import com.galvenix.shb.api.ServiceApi;
import com.galvenix.shb.base.BaseActivity;
import com.galvenix.shb.bean.AddressList;
import com.galvenix.shb.bean.MAddressBean;
import com.galvenix.shb.bean.ReturnObject;
import com.galvenix.shb.bean.ServicePrice;
import com.galvenix.shb.redesign.base.ElvisBase.ElvisGenericBase;
import com.galvenix.shb.redesign.base.api.SingleOrderApi;
import com.galvenix.shb.redesign.base.model.ResponseAddressList;
import com.galvenix.shb.redesign.base.views.RoundAngleImageView;
import com.galvenix.shb.session.UserSession;
import com.galvenix.shb.tools.AppUtils;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ConfirmServiceActivity extends BaseActivity {


    @ViewInject(R.id.title)
    private TitleViewSimple titleView;
    @ViewInject(R.id.layout_loading)
    private RelativeLayout loadingLayout;
    @ViewInject(R.id.layout_fail)
    private RelativeLayout failLayout;
    @ViewInject(R.id.sc_data)
    private ScrollView scrollView;
    @ViewInject(R.id.rl_noaddress)
    private RelativeLayout noAddressLayout;
    @ViewInject(R.id.rl_confirm_appointment)
    private RelativeLayout confirmAppointmentLayout;
    @ViewInject(R.id.ll_housekeeper)
    private LinearLayout housekeeperLayout;
    @ViewInject(R.id.tv_time)
    private TextView timeText;
    @ViewInject(R.id.tv_days)
    private TextView daysText;
    @ViewInject(R.id.tv_loading)
    private TextView loadingText;
    @ViewInject(R.id.tv_confirm_name)
    private TextView nameText;
    @ViewInject(R.id.rv_time_list)
    private RecyclerView timeListView;
    @ViewInject(R.id.rl_confirm_earnest)
    private RelativeLayout earnestLayout;
    @ViewInject(R.id.bt_confirm_appointment)
    private Button confirmButton;
    @ViewInject(R.id.sdv_confirm_head)
    private RoundAngleImageView headImage;
    @ViewInject(R.id.ll_confirm_head)
    private LinearLayout headLayout;
    @ViewInject(R.id.view_confirm)
    private View confirmView;
    @ViewInject(R.id.tv_name)
    private TextView nameView;
    @ViewInject(R.id.tv_phone)
    private TextView phoneView;
    @ViewInject(R.id.tv_address)
    private TextView addressView;

    @ViewInject(R.id.rl_order_num)
    private RelativeLayout orderNumLayout;
    @ViewInject(R.id.tv_servicetype)
    private TextView serviceTypeView;
    @ViewInject(R.id.tv_servicedata)
    private TextView serviceDateView;
    @ViewInject(R.id.tv_serviceare)
    private TextView serviceAreaView;
    @ViewInject(R.id.tv_person)
    private TextView personView;
    @ViewInject(R.id.tv_type)
    private TextView typeView;
    @ViewInject(R.id.iv_doubt)
    private ImageView doubtIcon;
    @ViewInject(R.id.tv_price)
    private TextView priceView;
    @ViewInject(R.id.et_remarks)
    private EditText remarkEdit;

    @ViewInject(R.id.smart_rl)
    private RelativeLayout smartLayout;
    @ViewInject(R.id.smart_price_sum)
    private TextView smartPriceView;

    /**
     * Only the value "2" is tested: it hides the person and area rows and fills the date and time
     * text in bindData. It must be non-null, because bindData calls equals on it.
     */
    private String cateType;
    /**
     * Arrives as an 8-character yyyyMMdd string. Whichever of bindData or showPrice sees it first
     * rewrites it to yyyy-MM-dd, and from then on submitOrder and the success screen receive the
     * dashed form.
     */
    private String startTime;
    /**
     * When this is zero, loadPrice sends hours under the quantity key instead.
     */
    private int quantity;
    private int days;
    private float hours;
    private String week;
    private String name;
    private String headPic;
    private long personnelId;
    private String categoryCode;
    private String categoryName;
    private String productCode;
    /**
     * Starts from the saved city preference. showAddress replaces it with the chosen address's
     * city code, which later price reloads and the order's city field then use.
     */
    private String cityCode = CityPrefs.getCityCode();
    private String timeInterval;
    /**
     * A value of 1 or 3 shows a day count. Any other value shows the week, hours and time interval
     * text.
     */
    private int type;
    //服务人数
    private int personNum = 1;
    /**
     * This is the address that is shown and submitted. It is set by the address query, the picker
     * result or an EventBus refresh, and cleared when that same address is deleted.
     */
    private MAddressBean selectedAddress;
    /**
     * Non-empty only while an address is shown; confirmAppointment will not submit without it.
     */
    private String addressId;
    private boolean addressEmpty = false;
    /**
     * Fee explanation page taken from the price response. It stays null until a response carries a
     * non-empty url.
     */
    private String doubtUrl;

    @ViewInject(R.id.ll_area)
    LinearLayout areaLayout;
    /**
     * An empty string selects the price layout with the deposit and smart-price rows; any other
     * value selects the confirm-appointment layout. It must be non-null, because priceCallback and
     * showPrice call equals on it.
     */
    private String appointment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_service);
        // Injection must come before any view access, and readIntent must run before bindData and
        // initViews, since both read the fields it fills.
        x.view().inject(this);
        initTitle();
        readIntent();
        bindData();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        addressEmpty = false;
        selectedAddress = null;
    }

    /**
     * Each key matches one written by launch. A missing extra leaves the default given here, so
     * personNum drops from 1 to 0 when "personnum" is absent. Without an Intent, nothing is read.
     */
    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            cateType = intent.getStringExtra("cateType");
            startTime = intent.getStringExtra("startTime");
            quantity = intent.getIntExtra("quantity", 0);
            categoryCode = intent.getStringExtra("categoryCode");
            productCode = intent.getStringExtra("productCode");
            days = intent.getIntExtra("days", 0);
            hours = intent.getFloatExtra("hours", 0);
            week = intent.getStringExtra("week");
            productCode = intent.getStringExtra("productCode");
            personnelId = intent.getLongExtra("personnelId", 0);
            timeInterval = intent.getStringExtra("timeInterval");

            personNum = intent.getIntExtra("personnum", 0);
            type = intent.getIntExtra("type", 0);
            name = intent.getStringExtra("name");
            headPic = intent.getStringExtra("headPic");
            appointment = intent.getStringExtra("appointment");
        }
    }

    /**
     * Puts the screen into its loading state and starts the price and address requests back to
     * back. Their callbacks can arrive in either order; the address callback never changes the
     * loading or failure layouts.
     */
    private void initViews() {
        scrollView.setVisibility(View.GONE);
        smartLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        failLayout.setVisibility(View.GONE);
        housekeeperLayout.setVisibility(View.GONE);
        orderNumLayout.setVisibility(View.GONE);
        loadPrice();
        loadAddress();
    }

    /**
     * 查询订单地址
     */
    private void loadAddress() {
        // Without a city code no query is made, so no address is shown and addressEmpty stays
        // false, which sends a tap to the address list rather than the address editor.
        if (TextUtils.isEmpty(cityCode)) return;
        ApiClient.createService(SingleOrderApi.class)
                .queryAddressList(UserSession.getOauthCode(), cityCode, "")
                .compose(RxUtils.ioToMainTransformer())
                .subscribe(new ElvisGenericBase<ResponseAddressList>() {
                    @Override
                    public void onSuccess(ResponseAddressList o) {
                        // Only code "0" with non-null data changes the address state; any other
                        // response leaves it unchanged.
                        if (o != null && "0".equals(o.getCode())) {
                            AddressList data = o.getData();
                            if (data != null) {
                                addressEmpty = false;
                                List<MAddressBean> list = data.getList();
                                if (!CollectionUtils.isEmpty(list)) {
                                    // Takes the first entry whose valid flag is 1; for example,
                                    // flags [0, 1, 1] pick the second entry. If no entry has 1,
                                    // nothing is shown and addressEmpty stays false.
                                    for (int i = 0; i < list.size(); i++) {
                                        if (1 == list.get(i).getValid()) {
                                            selectedAddress = list.get(i);
                                            showAddress();
                                            break;
                                        }
                                    }
                                } else {
                                    showNoAddress();
                                    addressEmpty = true;
                                }
                            }
                        }
                    }

                    // Failures are ignored here; the failure layout comes only from the price
                    // request or an order error.
                    @Override
                    public void onFailure(Throwable e) {

                    }
                });
    }

    /**
     * Hides the contact rows and shows the add-address prompt, whose tap is handled by address().
     */
    private void showNoAddress() {
        addressView.setVisibility(View.GONE);
        nameView.setVisibility(View.GONE);
        phoneView.setVisibility(View.GONE);
        noAddressLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the parts that need no network data: the housekeeper header and, for cateType "2", the
     * date and time text that showPrice sets again later.
     */
    private void bindData() {
        //隐藏下单流水号
        orderNumLayout.setVisibility(View.GONE);
        timeListView.setVisibility(View.GONE);
        // The header stays hidden only when both name and headPic are blank. If either is present
        // the header shows, and the picture loads only when headPic is non-empty.
        if (AppUtils.isBlank(name) && AppUtils.isBlank(headPic)) {
            headLayout.setVisibility(View.GONE);
            confirmView.setVisibility(View.GONE);
        } else {
            headLayout.setVisibility(View.VISIBLE);
            confirmView.setVisibility(View.VISIBLE);
            if (!AppUtils.isBlank(name)) {
                nameText.setText(name);
            } else {
                nameText.setText("");
            }
            if (!TextUtils.isEmpty(headPic)) {
                ImageLoaderHelper.display(headPic, headImage);
            }
        }
        if (cateType.equals("2")) {
            //隐藏人数和地区
            personView.setVisibility(View.GONE);
            areaLayout.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(startTime) && startTime.length() == 8) {
                // Turns an 8-character yyyyMMdd value into yyyy-MM-dd. The new length of 10 makes
                // showPrice skip its copy of this step.
                startTime = startTime.substring(0, 4) + "-" + startTime.substring(4, 6) + "-" + startTime.substring(6, 8);
                serviceDateView.setText(startTime);
            }
            if (type == 1 || type == 3) {
                daysText.setText(R.string.service_days);
                // Shows days followed by 天; for example, days 3 gives 3天.
                timeText.setText(days + "天");
            } else {
                // hours is a float, so 2 hours prints as 2.0小时, placed between the week text and
                // timeInterval.
                timeText.setText(week + hours + "小时" + timeInterval);

            }
        }
    }

    /**
     * The left title action closes the screen; the right action does nothing.
     */
    private void initTitle() {
        titleView.setType(0);
        titleView.setTitle("确认订单");
        titleView.setOnTitleActed(new TitleViewSimple.OnTitleActionListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });
    }

    /**
     * Both doubt and iv_doubt are bound to the same view id.
     */
    @Event(R.id.iv_doubt)
    private void doubt(View view) {
        ToastUtils.showLong("退费说明");
    }

    /**
     * 添加或切换地址
     */
    @Event(R.id.rl_noaddress)
    private void address(View view) {
        // addressEmpty is set by loadAddress when the list is empty and cleared when an address
        // is shown.
        if (addressEmpty) {
            //类型 2--小时工
            EditAddressActivity.startForSingleOrder(activity, productCode, 2);
        } else {
            //切换地址
            AddressListActivity.launchWithCodes(activity, cityCode, productCode, "");
        }
    }

    @Event(R.id.iv_doubt)
    private void iv_doubt(View view) {
        // doubtUrl is null until a price response with a url has arrived.
        JsBridgeWebViewActivity.start(this,doubtUrl);
    }

    /**
     * Only resultCode 121 is handled, whatever the requestCode. A result without an "address"
     * extra yields null, which showAddress turns into the no-address state.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //121: 选择地址后返回
        if (resultCode == 121) {
            if (data != null) {
                selectedAddress = (MAddressBean) data.getSerializableExtra("address");
                showAddress();
            }
        }
    }

    private void showAddress() {
        if (selectedAddress != null) {
            nameView.setText("" + selectedAddress.getContactName());
            phoneView.setText("" + selectedAddress.getContactPhone());
            // The five address parts are joined with no separator between them.
            addressView.setText(selectedAddress.getProvince()
                    + selectedAddress.getCity() + selectedAddress.getCountry()
                    + selectedAddress.getChooseAddress()
                    + selectedAddress.getAddressDetail());
            // addressId unlocks submission in confirmAppointment, and cityCode becomes the city
            // sent with the order and with any later price reload.
            addressId = selectedAddress.getId();
            cityCode = selectedAddress.getCityCode();
            addressEmpty = false;
            nameView.setVisibility(View.VISIBLE);
            phoneView.setVisibility(View.VISIBLE);
            addressView.setVisibility(View.VISIBLE);
        } else {
            // Clearing addressId blocks confirmAppointment until another address is chosen.
            addressId = null;
            showNoAddress();
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusData(MEventBusEntity eventBusEntity) {
        // Event types other than these two cases are ignored.
        switch (eventBusEntity.getEventBusType()) {
            case REFRESH_ADDRESS_DATA:
                // Payload key 100 carries the new MAddressBean; a null payload clears the
                // selection through showAddress.
                selectedAddress = (MAddressBean) eventBusEntity.get(100);
                showAddress();
                break;
            case REFRESH_ADDRESS_DATA_DELETE:
                //删除地址
                String address_id = (String) eventBusEntity.get(101);
                // A delete event clears the selection only when its id from payload key 101 equals
                // the shown address's id. Each return here leaves the whole handler.
                if (TextUtils.isEmpty(address_id)) {
                    return;
                }
                // Checked before getId, so a handler with no current selection ends early.
                if (selectedAddress == null) {
                    return;
                }
                if (selectedAddress.getId().equals(address_id)) {
                    selectedAddress = null;
                    showAddress();
                }
                break;
        }
    }

    /**
     * Resets the layouts to the loading state; again() calls this before repeating both requests.
     */
    @Override
    protected void initData() {
        super.initData();
        failLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);
        smartLayout.setVisibility(View.GONE);
    }

    @Event(R.id.btn_repeat)
    private void again(View view) {
        // Retry path: the repeated price request decides again whether the form or the failure
        // layout shows.
        initData();
        loadPrice();
        loadAddress();
    }


    /**
     * 点击确认预约
     */
    @Event(R.id.bt_confirm_appointment)
    private void confirmAppointment(View view) {
        if (!TextUtils.isEmpty(addressId)) {
            // The button stays disabled until orderCallback's onError or onSuccess re-enables it,
            // so repeated taps cannot send a second order in the meantime.
            confirmButton.setEnabled(false);
            submitOrder();
        } else {
            ToastUtils.showShort("请输入服务地址");
            return;
        }
    }

    /**
     * 下小时工订单
     */
    private void submitOrder() {
        // The TreeMap keeps the parameters sorted by key. startTime is sent in its current form,
        // which is dashed once bindData or showPrice has rewritten it.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("oauthCode", UserSession.getOauthCode());
        map.put("startTime", startTime);
        map.put("addressId", addressId);
        map.put("remark", remarkEdit.getText().toString().trim());
        map.put("cateType", cateType);
        map.put("quantity", quantity);
        // isPay is fixed at 2 and channelCode is always empty for this order.
        map.put("isPay", 2);
        map.put("personNumber", personNum);
        map.put("timeInterval", timeInterval);
        map.put("productCode", productCode);
        map.put("city", cityCode);
        map.put("channelCode", "");
        map.put("weeks", week);
        map.put("hours", hours);
        map.put("days", days);
        map.put("personnelId", personnelId);

        ServiceApi.quickForPerson(map, orderCallback);
        // The progress dialog opens after the request is issued and is dismissed in
        // orderCallback.onFinished.
        ProgressDlg.show(this, "提交中...");
    }
    org.xutils.common.Callback.CommonCallback<String> orderCallback = new org.xutils.common.Callback.CommonCallback<String>() {

        @Override
        public void onCancelled(org.xutils.common.Callback.CancelledException arg0) {

        }

        @Override
        public void onError(Throwable e, boolean arg1) {
            Log.e("支付", e.toString());
            // An order error re-enables the button and replaces the whole form with the failure
            // layout through initEvent.
            confirmButton.setEnabled(true);
            initEvent();
        }

        @Override
        public void onFinished() {
            ProgressDlg.dismissCurrent(ConfirmServiceActivity.this);
        }

        @Override
        public void onSuccess(String result) {
            // Hides the loading layout and re-enables the button before the result is inspected,
            // so every early return below leaves the button usable.
            loadingLayout.setVisibility(View.GONE);
            loadingText.setText("加载中...");
            confirmButton.setEnabled(true);
            LogUtil.i("result:" + result);
            // A blank body is handled like a failed request.
            if (AppUtils.isBlank(result)) {
                initEvent();
                return;
            }
            ReturnObject returnObject = new Gson().fromJson
                    (result, ReturnObject.class);
            // With no data, the message is URL-decoded first. Code "-1" shows the raw message, a
            // decoded message containing 库存不足 is shown as it is, and anything else gets the
            // generic failure toast.
            if (returnObject.getData() == null) {
                String message = null;
                try {
                    message = URLDecoder.decode(returnObject.getMsg(), "UTF-8");
                    if (TextUtils.equals(returnObject.getCode(), "-1")) {
                        ToastUtils.showShort(returnObject.getMsg());
                    } else if (message.contains("库存不足")) {
                        ToastUtils.showShort(message);
                    } else {
                        ToastUtils.showShort("下单失败");
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                return;
            } else if (returnObject != null && returnObject.getData() != null) {
                // data must be a numeric string, since Long.parseLong throws otherwise. The
                // navigation below runs only when the code is "0".
                long orderCode = Long.parseLong(returnObject.getData().toString());
                // Code "-1" shows the server message and any other code shows a generic toast;
                // both return and keep the user on this screen.
                if (TextUtils.equals(returnObject.getCode(), "0")) {
                    String message = null;
                    try {
                        message = URLDecoder.decode(returnObject.getMsg(), "UTF-8");
                        ToastUtils.showShort("下单成功");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                } else if (TextUtils.equals(returnObject.getCode(), "-1")) {
                    ToastUtils.showShort(returnObject.getMsg());
                    return;
                } else {
                    ToastUtils.showShort("下单失败");
                    return;
                }

                //跳转到下单成功界面
                QuickOrderSuccessActivity.start(activity, orderCode, categoryName, startTime);
                //通知其他界面结束
                EventBusUtils.postEvent(new MEventBusEntity(MEventBusEntity.EventBusType.FINISH_ACTIVITY));
                //结束本界面
                ConfirmServiceActivity.this.finish();
            }
        }
    };

    /**
     * 加载价格以及服务类型
     */
    private void loadPrice() {
        // The TreeMap keeps the parameters sorted by key.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("cityCode", cityCode);
        // A zero quantity sends hours under the same key instead; for example, quantity 0 and
        // hours 3.5 send quantity=3.5. num carries the person count.
        if (quantity != 0) {
            map.put("quantity", quantity);
        } else {
            map.put("quantity", hours);
        }
        map.put("oauthCode", UserSession.getOauthCode());
        map.put("productCode", productCode);
        map.put("num", personNum);
        // priceCallback decides whether the form or the failure layout appears.
        ServiceApi.loadCharge(map, priceCallback);
    }

    /**
     * A transport error, an empty body, a body that parses to null, or any code other than "0" all
     * end in initEvent's failure layout.
     */
    org.xutils.common.Callback.CommonCallback<String> priceCallback = new org.xutils.common.Callback.CommonCallback<String>() {

        @Override
        public void onCancelled(org.xutils.common.Callback.CancelledException arg0) {

        }

        @Override
        public void onError(Throwable arg0, boolean arg1) {
            initEvent();
        }

        @Override
        public void onFinished() {
        }

        @Override
        public void onSuccess(String result) {
            LogUtil.i("result:" + result);
            if (TextUtils.isEmpty(result)) {
                initEvent();
                return;
            }
            ServicePrice servicePrice = new Gson().fromJson(result, ServicePrice.class);
            // Only code "0" fills the screen. Any other code shows the failure layout.
            if (servicePrice != null && "0".equals(servicePrice.getCode())) {
                //根据 appointment 区分是否显示订金和smart服务价格
                if (appointment.equals("")) {
                    //是否显示服务费用或着订金等
                    earnestLayout.setVisibility(View.VISIBLE);
                    // An empty appointment shows the deposit and smart-price rows and hides the
                    // appointment row; a non-empty one does the reverse.
                    smartLayout.setVisibility(View.VISIBLE);
                    confirmAppointmentLayout.setVisibility(View.GONE);

                    // A non-empty fee url labels the amount as a deposit and shows the help icon;
                    // without a url, the amount is labelled as the service fee.
                    if (!TextUtils.isEmpty(servicePrice.getData().getUrl())) {
                        doubtIcon.setVisibility(View.VISIBLE);
                        typeView.setText("服务定金");
                    } else {
                        doubtIcon.setVisibility(View.GONE);
                        typeView.setText("服务费用");
                    }
                }else {
                    //是否显示服务费用或着订金等
                    earnestLayout.setVisibility(View.GONE);
                    smartLayout.setVisibility(View.GONE);
                    confirmAppointmentLayout.setVisibility(View.VISIBLE);

                }
                // showPrice relies on getData() being non-null and on its price parsing as a
                // number.
                showPrice(servicePrice.getData());
                //获取费用说明的地址
                if (!TextUtils.isEmpty(servicePrice.getData().getUrl())) {
                        // Only a non-empty url replaces doubtUrl, so an earlier value survives a
                        // later response that has none.
                        doubtUrl = servicePrice.getData().getUrl();
                }
            } else {
                initEvent();
            }
        }

    };

    /**
     * 展示订单金额相关信息
     */
    private void showPrice(ServicePrice.ServicePriceBean data) {

        // categoryName is kept for the success screen opened after ordering, and it stays null
        // until a price response has succeeded.
        categoryName = data.getCategoryName();
        // The price string is parsed and printed again as a double; for example, "88" shows as
        // ￥88.0.
        priceView.setText("￥"+Double.parseDouble(data.getPrice()));
        smartPriceView.setText("¥"+Double.parseDouble(data.getPrice()));
        serviceTypeView.setText(data.getCategoryName());
        // Uses the same 8-character guard as bindData, so a date already rewritten there is left
        // alone.
        if (!TextUtils.isEmpty(startTime) && startTime.length() == 8) {
            startTime = startTime.substring(0, 4) + "-" + startTime.substring(4, 6) + "-" + startTime.substring(6, 8);
            serviceDateView.setText(startTime);
        }
        // Repeats bindData's time text so that a cateType other than "2" also gets it.
        if (type == 1 || type == 3) {
            daysText.setText(R.string.service_days);
            timeText.setText(days + "天");
        } else {
            timeText.setText(week + hours + "小时" + timeInterval);
        }

        // Set even when bindData has hidden the person row for cateType "2".
        personView.setText(personNum + "人");
        //隐藏服务地区
        serviceAreaView.setVisibility(View.GONE);
        areaLayout.setVisibility(View.GONE);

        // This is the only place the form becomes visible; the loading and failure layouts are
        // both cleared below.
        scrollView.setVisibility(View.VISIBLE);
        if (appointment.equals("")) {
            smartLayout.setVisibility(View.VISIBLE);
        }else {
            smartLayout.setVisibility(View.GONE);
        }

        loadingLayout.setVisibility(View.GONE);
        failLayout.setVisibility(View.GONE);
    }

    /**
     * @param startTime    下单时间
     * @param quantity     数量
     * @param personNum    服务人数
     * @param personnelId  阿姨Id
     */
    public static void launch(Context context, long personnelId, float hours, String week, String cateType, String startTime, int quantity, int personNum, int type, int days, String productCode, String timeInterval, String categoryCode, String name, String headPic, String appointment) {
        // Writes every key that readIntent reads, with matching types: personnelId as long, hours
        // as float, and quantity, personNum, type and days as int. A key read with a different
        // type would come back as readIntent's default.
        Intent intent = new Intent(context, ConfirmServiceActivity.class);
        intent.putExtra("cateType", cateType);
        intent.putExtra("startTime", startTime);
        intent.putExtra("quantity", quantity);
        intent.putExtra("personnum", personNum);
        intent.putExtra("productCode", productCode);
        intent.putExtra("timeInterval", timeInterval);
        intent.putExtra("categoryCode", categoryCode);
        intent.putExtra("days", days);
        intent.putExtra("name", name);
        intent.putExtra("headPic", headPic);
        intent.putExtra("hours", hours);
        intent.putExtra("type", type);
        intent.putExtra("week", week);
        intent.putExtra("personnelId", personnelId);
        intent.putExtra("appointment", appointment);
        context.startActivity(intent);
    }

    /**
     * Failure state shared by both callbacks: shows the failure layout and hides the form and
     * smart-price bar, and again() leaves this state.
     */
    @Override
    protected void initEvent() {
        super.initEvent();
        loadingLayout.setVisibility(View.GONE);
        failLayout.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);
        smartLayout.setVisibility(View.GONE);
    }
}
