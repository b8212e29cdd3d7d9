/*
 * Runs the order-filling screen for one product. It reads product, category and city codes from
 * the launching intent, loads the user's addresses and the product's order data, builds rows for
 * address, service time, options and coupons, keeps the payable amount current and submits a quick
 * order. Order state is shared with other screens through the CheckoutState and CheckoutState2
 * singletons, together with OrderDateManager and MatronDateSelector, which this activity resets at
 * several points. Service products (serve type 1 or 4) show prices, coupons and a time row and
 * need a chosen time. Other products switch to an appointment layout. A submit runs submitOrder,
 * collectOrderItems, placeOrder and then postOrder, with an optional pay-password check before
 * postOrder.
 */
package com.galvenix.shb.redesign.base.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvenix.common.galvenix_base.EMBaseActivity;
import com.galvenix.common.galvenix_base.MEventBusEntity;
import com.galvenix.common.network.ApiClient;
import com.galvenix.common.shake.ShakeLogger;
import com.galvenix.common.utils.CollectionUtils;
import com.galvenix.common.utils.DebouncedClickListener;
import com.galvenix.common.utils.EventBusUtils;
import com.galvenix.common.utils.ImageLoaderHelper;
import com.galvenix.common.utils.PreferenceUtils;
import com.galvenix.common.utils.RxUtils;
import com.galvenix.common.utils.UiUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.activities.address.AddressListActivity;
import com.galvenix.shb.bean.AddressList;
import com.galvenix.shb.bean.MAddressBean;
import com.galvenix.shb.jpush.PushLog;
import com.galvenix.shb.redesign.CheckPayPwdCallback;
import com.galvenix.shb.redesign.activity.PayContinuitySuccessActivity;
import com.galvenix.shb.redesign.activity.SuccessfullyOrderedActivity;
import com.galvenix.shb.redesign.base.ElvisBase.ElvisGenericBase;
import com.galvenix.shb.redesign.base.LoadingListener;
import com.galvenix.shb.redesign.base.OrderDateManager;
import com.galvenix.shb.redesign.base.PayPwdVerifier;
import com.galvenix.shb.redesign.base.api.SingleOrderApi;
import com.galvenix.shb.redesign.base.fragments.EMBaseDialog;
import com.galvenix.shb.redesign.base.fragments.FragmentAction;
import com.galvenix.shb.redesign.base.fragments.NewSingleOrderChoiceDialogFragment;
import com.galvenix.shb.redesign.base.holder.CouponCardCommonHolder;
import com.galvenix.shb.redesign.base.holder.CouponCardInfoHolder;
import com.galvenix.shb.redesign.base.holder.SingleOrderAddressHolder;
import com.galvenix.shb.redesign.base.holder.SingleOrderFlowItemHolder;
import com.galvenix.shb.redesign.base.holder.SingleOrderInfoHolder;
import com.galvenix.shb.redesign.base.holder.SingleOrderSelectTimeHolder;
import com.galvenix.shb.redesign.base.model.MCardData;
import com.galvenix.shb.redesign.base.model.MConfirmOrderItem;
import com.galvenix.shb.redesign.base.model.MCouponCardData;
import com.galvenix.shb.redesign.base.model.MOrderDateData;
import com.galvenix.shb.redesign.base.model.MProduct;
import com.galvenix.shb.redesign.base.model.MSingleOrderExtra;
import com.galvenix.shb.redesign.base.model.MSingleOrderHolderInfo;
import com.galvenix.shb.redesign.base.model.MSingleOrderProductData;
import com.galvenix.shb.redesign.base.model.ResponseAddressList;
import com.galvenix.shb.redesign.base.model.ResponseCheckPayPwd;
import com.galvenix.shb.redesign.base.model.ResponseOrderID;
import com.galvenix.shb.redesign.base.model.ResponseSingleOrder;
import com.galvenix.shb.redesign.base.selection.CheckoutState;
import com.galvenix.shb.redesign.base.selection.CheckoutState2;
import com.galvenix.shb.redesign.base.selection.MatronDateSelector;
import com.galvenix.shb.redesign.base.views.AddRemoveView;
import com.galvenix.shb.redesign.base.views.RoundAngleImageView;
import com.galvenix.shb.redesign.widget.tagflow.FlowLayout;
import com.galvenix.shb.redesign.widget.tagflow.TagFlowAdapter;
import com.galvenix.shb.redesign.widget.tagflow.TagFlowLayout;
import com.galvenix.shb.session.UserSession;
import com.galvenix.shb.tools.BigDecimalUtils;
import com.galvenix.shb.view.AppointCancelDialog;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The holders, the amount stepper, the coupon card holder and the cancel dialog report their
 * events back through these interfaces. Most input, time, amount and card callbacks end in
 * refreshPayAmount.
 */
public class QuickContinueSingleOrderActivity extends EMBaseActivity
        implements LoadingListener, FragmentAction, CouponCardInfoHolder.OnCardDeleteListener, SingleOrderInfoHolder.InputListener,
        SingleOrderSelectTimeHolder.TimeSelectListener, AddRemoveView.OnAmountChangeListener, AppointCancelDialog.DialogListener {
    /**
     * These keys are built once, when the class is initialised, from the user id
     * UserSession.getUserId() returns at that moment. A later change of user does not change
     * them.
     */
    public static final String defaultAddressKey = "default_address_for_single_order_" + UserSession.getUserId();
    public static final String defaultPhoneKey = "default_phone_name_for_single_order_" + UserSession.getUserId();
    public static final String addressBeanKey = "address_bean_object_" + UserSession.getUserId();
    /**
     * These fields are filled by the generated ViewBinder when ButterKnife.bind runs in onCreate.
     */
    @Bind(R.id.iv_person_pic)
    RoundAngleImageView mIvPersonPic;
    @Bind(R.id.tv_person_name)
    TextView mTvPersonName;
    @Bind(R.id.tv_price)
    TextView mTvPrice;
    @Bind(R.id.rl_person_info)
    RelativeLayout mRlPersonInfo;
    @Bind(R.id.fl_order_info)
    LinearLayout mFlOrderInfo;
    @Bind(R.id.ll_service_time)
    LinearLayout mLlServiceTime;
    @Bind(R.id.et_demand)
    EditText mEtDemand;
    @Bind(R.id.rl_remark_info)
    RelativeLayout mRlRemarkInfo;
    @Bind(R.id.fl_person_num_container)
    LinearLayout mFlPersonNumContainer;
    @Bind(R.id.tv_remark)
    TextView mTvRemark;
    @Bind(R.id.tv_input_quickly)
    TextView mTvInputQuickly;
    @Bind(R.id.tfl_input_quickly)
    TagFlowLayout mTflInputQuickly;
    @Bind(R.id.rl_input_quickly)
    RelativeLayout mRlInputQuickly;
    @Bind(R.id.tv_left_text_count)
    TextView mTvLeftTextCount;
    @Bind(R.id.tv_get_order)
    TextView mTvGetOrder;
    @Bind(R.id.tv_pay_number)
    TextView mTvPayNumber;
    @Bind(R.id.tv_should_pay)
    TextView mTvShouldPay;
    @Bind(R.id.fl_coupon_card_container)
    FrameLayout mFlCouponCardContainer;
    /**
     * timeHolder and couponHolder are created in setupProductHolders only for service products, so
     * for other products they stay null.
     */
    private SingleOrderSelectTimeHolder timeHolder;
    /**
     * The address holder is created in initViews, before any data arrives, and is reused across
     * reloads.
     */
    private SingleOrderAddressHolder addressHolder;
    private CouponCardCommonHolder couponHolder;
    private TagFlowAdapter<String> tagAdapter;
    private AppointCancelDialog cancelDialog;
    private EMBaseDialog addressDialog;
    private MAddressBean address;
    /**
     * Rebuilt by collectInfoHolders from the tags of the rows in the two option containers.
     * refreshPrice and collectOrderItems read it.
     */
    private List<SingleOrderInfoHolder> infoHolders;
    private List<MAddressBean> addressList;
    /**
     * Starts as the intent value and is replaced by the product code returned from
     * loadSingleOrder.
     */
    private String productCode;
    private String categoryCode;
    /**
     * cityCode follows the selected address. initialCityCode keeps the intent value and is used to
     * reload when no product has loaded yet or when the selected address is deleted.
     */
    private String cityCode;
    private String initialCityCode;
    /**
     * Set only by the time-choice callback. Until then, onTimeClick and checkServiceTime treat the
     * service time as not chosen.
     */
    private boolean timeSelected = false;
    /**
     * Copied from the loaded data. When true, the amount is multiplied by the unit count and
     * checkServiceTime also requires a duration.
     */
    private boolean showTime;
    private MProduct product;
    private MSingleOrderExtra orderExtra;
    private boolean orderButtonEmpty; // 订单按钮列表是否为空
    /**
     * checkServiceTime clears it once a date, a start time and, with showTime, a duration exist.
     * Only onDestroy sets it back.
     */
    private boolean dateUnset = true;
    /**
     * Prices are kept as decimal strings and combined through BigDecimalUtils with two decimal
     * places.
     */
    private String payPrice = "0.00";
    /**
     * Stays true until the user changes an input, an amount, the time or a card. While it is true,
     * the discount line is hidden, and without showTime the amount stays at 0.00.
     */
    private boolean noDiscount = true;
    private String discountPrice = "0.00";
    private String marketPrice = "0.00"; // 市场价
    private String lastCityCode; // 上次加载商品信息时使用的城市code

    /**
     * Copies the three codes and seeds orderExtra with the non-empty ones. Later, loadSingleOrder
     * overwrites both product and category codes in orderExtra with the loaded product's values.
     */
    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            productCode = intent.getStringExtra("productCode");
            categoryCode = intent.getStringExtra("categoryCode");
            cityCode = intent.getStringExtra("cityCode");
            initialCityCode = cityCode;
            orderExtra = new MSingleOrderExtra();
            if (!TextUtils.isEmpty(categoryCode)) {
                orderExtra.setCategoryCode(categoryCode);
            }
            if (!TextUtils.isEmpty(productCode)) {
                orderExtra.setProductCode(productCode);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_single_order_layout;
    }

    /**
     * The extra keys written here must match the ones readIntent reads.
     */
    public static void start(Context context, String productCode, String categoryCode, String cityCode) {
        Intent intent = new Intent(context, QuickContinueSingleOrderActivity.class);
        intent.putExtra("productCode", productCode);
        intent.putExtra("categoryCode", categoryCode);
        intent.putExtra("cityCode", cityCode);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // With ADJUST_PAN the window pans to keep the focused field visible instead of resizing
        // the layout when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // 默认的页面加载进度页面
        showLoadingView();
        // 获取传递的参数
        readIntent();

        // 初始化dialog
        initCancelDialog();

        // The address holder must exist before addOrderInfoViews, which adds its view as the first
        // order row.
        initAddressHolder();

        setupRemarkInput();

        setTitleLeftBackground(R.mipmap.icon_black);
        setTitleBarColor(getResources().getColor(R.color.white));
        setTitleText(getString(R.string.fill_order), getResources().getColor(R.color.gjb_text_black));
        setTitleVisible(true);
        showLoading(false);

        // The service-time row stays unclickable until loadSingleOrder succeeds.
        mLlServiceTime.setClickable(false);

        // Placeholder amount shown until the first refreshPayAmount.
        mTvPayNumber.setText(getString(R.string.rmb_num, "0.00"));
    }

    /**
     * Shows the quick-input row with at most the first three tags; five tags, for example, show
     * tags 0 to 2. Because subList keeps the same indices, positions passed to the callbacks can
     * index the full tags list.
     */
    private void setupQuickInputTags(final List<String> tags) {
        mRlInputQuickly.setVisibility(View.VISIBLE);
        List<String> tagList = tags;
        if (tagList.size() >= 3) {
            tagList = tags.subList(0, 3);
        }
        tagAdapter = new TagFlowAdapter<String>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Each tag gets a fresh holder bound to this activity, and that holder's item view
                // is returned to the flow layout.
                SingleOrderFlowItemHolder holder = new SingleOrderFlowItemHolder(parent);
                holder.bindItem(QuickContinueSingleOrderActivity.this);
                holder.setDrawerText(s);
                return holder.getItemView();
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                // Choosing a tag appends its text to the remark through appendRemark.
                appendRemark(tags.get(position));
            }

            @Override
            public void onUnselected(int position, View view) {
                super.onUnselected(position, view);
                appendRemark(tags.get(position));
            }
        };
        mTflInputQuickly.setAdapter(tagAdapter);
    }

    /**
     * Keeps the remark at no more than 300 characters and shows how many are left, for example
     * 280/300 after 20 characters.
     */
    private void setupRemarkInput() {
        mEtDemand.setHintTextColor(getResources().getColor(R.color.gray));
        mEtDemand.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int length = s.length();

                if (length <= 300) {
                    mTvLeftTextCount.setText((300 - length) + "/" + 300);
                } else {
                    // Setting the text inside onTextChanged runs this watcher again with exactly
                    // 300 characters, which sets the counter to 0/300.
                    mEtDemand.setText(s.subSequence(0, 300));
                    showToast(R.string.text_count_out_limit);
                }

                Editable editable = mEtDemand.getText();
                // Moves the cursor to the end after every change, including a truncation or an
                // appended tag.
                mEtDemand.setSelection(editable.length());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * The left button keeps the user on the page through onLeftClick, and the right button
     * finishes the activity through onRightClick.
     */
    private void initCancelDialog() {
        cancelDialog = new AppointCancelDialog(this);
        cancelDialog.setListener(this);
        cancelDialog.setTitleText(getResources().getString(R.string.confirm_cancel_order));
        cancelDialog.setLeftText(getResources().getString(R.string.continue_browse));
        cancelDialog.setRightText(getResources().getString(R.string.must_exit));
    }

    @Override
    public void onLeftClick() {
        cancelDialog.dismiss();
    }

    @Override
    public void onRightClick() {
        finish();
    }

    /**
     * Back does not leave at once. It shows the cancel dialog, and only its right button finishes.
     */
    @Override
    public void onBackPressed() {
        cancelDialog.show();
    }

    private void initAddressHolder() {
        addressHolder = new SingleOrderAddressHolder(mFlOrderInfo);
        // 设置监听器
        addressHolder.bindItem(this);
        addressHolder.setAddressId(productCode);
    }

    /**
     * The holder's close request is routed to the same cancel dialog as the back key.
     */
    @Override
    public void closeActivity() {
        cancelDialog.show();
    }

    @Override
    protected void onContentReady() {
        super.onContentReady();
    }

    /**
     * Clears the shared coupon state and reloads addresses and product data for the current
     * cityCode. postOrder also calls it when the server answers "-17".
     */
    @Override
    protected void onRetry() {
        // 重新加载订单数据
        noDiscount = true;
        CheckoutState.getInstance().reset();
        loadAddressList();
        loadSingleOrder(cityCode);
    }

    /**
     * Sends no request without a city. On success it selects the first address whose valid flag is
     * 1, and an empty list makes the address row editable. Failures are ignored, so the row keeps
     * its previous state.
     */
    private void loadAddressList() {
        if (TextUtils.isEmpty(cityCode)) {
            return;
        }
        getOrderApi()
                .queryAddressList(UserSession.getOauthCode(), cityCode, "")
                .compose(RxUtils.<ResponseAddressList>ioToMainTransformer())
                .subscribe(new ElvisGenericBase<ResponseAddressList>() {
                    @Override
                    public void onSuccess(ResponseAddressList responseAddressList) {

                        // Only code "0" is treated as success; anything else leaves the address
                        // state unchanged.
                        if (responseAddressList == null || !"0".equals(responseAddressList.getCode())) {
                            return;
                        }

                        AddressList data = responseAddressList.getData();

                        if (data == null) {
                            return;
                        }

                        // The list is kept so that later create and delete events can update it.
                        addressList = data.getList();

                        if (!CollectionUtils.isEmpty(addressList)) {
                            for (int i = 0; i < addressList.size(); i++) {
                                if (addressList.get(i).getValid() == 1) {
                                    address = addressList.get(i);
                                    // Returning here stops at the first valid address, so any
                                    // later valid entries are not considered.
                                    fillAddressHolder();
                                    return;
                                }
                            }
                        } else if (addressHolder != null) {
                            addressHolder.setEditable(true);
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {

                    }
                });
    }

    private void fillAddressHolder() {
        if (addressHolder != null) {
            addressHolder.setData(address);
        }
    }

    /**
     * Fetches product and order-row data for the given city and rebuilds the page from it. A null
     * response, a non-"0" code or a request failure shows the fail view. A null data payload
     * leaves an empty content view. lastCityCode records the city only after a successful
     * response, and onAddressSelected compares against it.
     */
    private void loadSingleOrder(final String city) {
        getOrderApi()
                .setSingleServiceOrderInfo(productCode, city, UserSession.getOauthCode())
                .compose(RxUtils.<ResponseSingleOrder>ioToMainTransformer())
                .subscribe(new ElvisGenericBase<ResponseSingleOrder>() {
                    @Override
                    public void onSuccess(ResponseSingleOrder responseSingleOrder) {
                        if (responseSingleOrder == null || !"0".equals(responseSingleOrder.getCode())) {
                            showFailView();
                            return;
                        }

                        showContentView();
                        MSingleOrderProductData data = responseSingleOrder.getData();

                        if (data == null) {
                            return;
                        }

                        List<String> info = data.getInfo();
                        if (!CollectionUtils.isEmpty(info)) {
                            setupQuickInputTags(info);
                        } else {
                            // Without quick-input tags, the whole quick-input row is hidden.
                            mRlInputQuickly.setVisibility(View.GONE);
                        }

                        showTime = data.isShowTime();
                        // An empty or missing button list switches refreshPrice to pricing from
                        // the product instead of from the option holders.
                        orderButtonEmpty = CollectionUtils.isEmpty(data.getOrderButton());
                        // Without a product, the holders, rows and product info are not rebuilt,
                        // but the time row still becomes clickable below.
                        if (data.getProduct() != null) {
                            product = data.getProduct();
                            productCode = data.getProduct().getProductCode();
                            // orderExtra travels with the product into CheckoutState2, and
                            // placeOrder reads the product and category codes back from it.
                            orderExtra.setProductCode(productCode);
                            orderExtra.setCategoryCode(data.getProduct().getCategoryCode());
                            orderExtra.setUserIdentity(data.getUserIdentity());
                            orderExtra.setMarketPrice(data.getProduct().getMarketPrice());
                            if (orderExtra != null) {
                                product.setExtra(orderExtra);
                            }

                            // The holders must be created before addOrderInfoViews, which adds the
                            // time and coupon views for service products.
                            setupProductHolders();

                            addOrderInfoViews(data.getOrderButton());

                            // Submit and placeOrder read the product from CheckoutState2, not from
                            // this field.
                            CheckoutState2.getInstance().setProduct(product);
                            // 渲染页面信息
                            showProductInfo(data.getProduct());
                        }

                        mLlServiceTime.setClickable(true);

                        lastCityCode = city;

                        // An empty unit count makes refreshPayAmount use the product's minimum unit
                        // count as the multiplier.
                        CheckoutState2.getInstance().setUnitCount("");
                        refreshPayAmount();
                        // Replaces the payPrice that refreshPrice just computed. With showTime and
                        // no order buttons, refreshPrice never reassigns payPrice, so this product
                        // price is what later amounts are multiplied from.
                        payPrice = product != null ? product.getPrice() : payPrice; // 设置初始的原价

                        // Puts the current address back on the holder after the rows have been
                        // rebuilt.
                        fillAddressHolder();
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        showFailView();
                        PushLog.error("singleOrderActivity ", throwable.getMessage());
                    }
                });
    }

    /**
     * Every load creates new holders, replacing earlier ones. The coupon holder receives the
     * product code as a one-element JSON array, for example ["P1"].
     */
    private void setupProductHolders() {
        if (isServiceProduct()) {
            CheckoutState.getInstance().setOrderId(cityCode);
            CheckoutState.getInstance().setServiceType(product.getIsProdServe());

            timeHolder = new SingleOrderSelectTimeHolder(mFlOrderInfo);
            timeHolder.bindItem(this);

            couponHolder = new CouponCardCommonHolder(mFlCouponCardContainer);
            couponHolder.bindItem(this);
            List<String> orders = new ArrayList<>();
            orders.add(product.getProductCode());
            couponHolder.bindOrderNo(new Gson().toJson(orders));
        }
    }

    /**
     * Serve type 1 or 4 counts as a service product. Most price, coupon and time branches in this
     * activity depend on this test.
     */
    private boolean isServiceProduct() {
        return product != null && (product.getIsProdServe() == 1 || product.getIsProdServe() == 4);
    }

    /**
     * 根据订单数据填充页面信息
     *
     * @param data 订单数据
     */
    private void addOrderInfoViews(List<MSingleOrderHolderInfo> data) {
        // 把可能存在的view移除
        mFlOrderInfo.removeAllViews();
        // Clearing the containers first keeps a reload after a city change from stacking duplicate
        // rows.
        mFlPersonNumContainer.removeAllViews();
        mFlCouponCardContainer.removeAllViews();

        // The address row is always the first child of mFlOrderInfo, followed by the time row for
        // service products.
        mFlOrderInfo.addView(addressHolder.itemView);
        if (isServiceProduct()) {
            timeHolder.setData(product);
            mFlOrderInfo.addView(timeHolder.itemView);
            mFlCouponCardContainer.addView(couponHolder.itemView);
        }

        // With no items, the method returns before collectInfoHolders, so infoHolders is not
        // rebuilt and refreshPrice does not run from here.
        if (CollectionUtils.isEmpty(data)) {
            return;
        }

        for (int i = 0; i < data.size(); i++) {
            // Item types 1, 3 and 7 go to mFlPersonNumContainer, and types 2, 4, 5, 6 and 8 go to
            // mFlOrderInfo. Any other type is skipped and gets no row.
            switch (data.get(i).getType()) {
                case 1:
                case 7:
                case 3:
                    SingleOrderInfoHolder numHolder = new SingleOrderInfoHolder(mFlPersonNumContainer);
                    // 设置监听器
                    numHolder.bindItem(this);
                    data.get(i).setExtra(product);
                    numHolder.setData(data.get(i));
                    mFlPersonNumContainer.addView(numHolder.itemView);
                    break;
                case 2:
                case 4:
                case 5:
                case 6:
                case 8:
                    SingleOrderInfoHolder orderInfoHolder = new SingleOrderInfoHolder(mFlOrderInfo);
                    // 设置监听器
                    orderInfoHolder.bindItem(this);
                    data.get(i).setExtra(product);
                    orderInfoHolder.setData(data.get(i));
                    mFlOrderInfo.addView(orderInfoHolder.itemView);
                    break;
            }
        }
        // 更新infoHolder集合
        collectInfoHolders();
    }

    /**
     * Finds holders through each child view's tag, so it depends on SingleOrderInfoHolder storing
     * itself as its view's tag. Rows of other holder types are skipped by the instanceof test.
     * Holders from mFlOrderInfo come before those from mFlPersonNumContainer, and that order
     * matters to refreshPrice.
     */
    private void collectInfoHolders() {
        infoHolders = new ArrayList<>();
        if (mFlOrderInfo.getChildCount() != 0) {
            for (int i = 0; i < mFlOrderInfo.getChildCount(); i++) {
                Object holder = mFlOrderInfo.getChildAt(i).getTag();
                if (holder instanceof SingleOrderInfoHolder) {
                    infoHolders.add((SingleOrderInfoHolder) holder);
                }
            }
        }
        if (mFlPersonNumContainer.getChildCount() != 0) {
            for (int i = 0; i < mFlPersonNumContainer.getChildCount(); i++) {
                Object holder = mFlPersonNumContainer.getChildAt(i).getTag();
                if (holder instanceof SingleOrderInfoHolder) {
                    infoHolders.add((SingleOrderInfoHolder) holder);
                }
            }
        }

        // Prices are recomputed as soon as the list is rebuilt.
        refreshPrice();
    }

    /**
     * 更新单价、优惠价和市场价
     */
    private void refreshPrice() {
        // Non-service products are never priced here. The appointment layout is shown instead.
        if (!isServiceProduct()) {
            showAppointmentMode();
            return;
        }

        // With order buttons, prices come from the holders. If several holders are number types,
        // the last one in infoHolders sets all three prices.
        if (!orderButtonEmpty) {
            for (int i = 0; i < infoHolders.size(); i++) {
                SingleOrderInfoHolder holder = infoHolders.get(i);
                if (holder.isNumberType()) {
                    payPrice = holder.calculatePrice(noDiscount);
                    discountPrice = holder.getDiscountPrice();
                    marketPrice = holder.getMarketPrice();
                }
            }
        } else {
            // Without order buttons and without showTime, payPrice is the unit price times the
            // minimum unit count. The product price is used when a ticket is usable, otherwise the
            // market price. For example, "50" and a minimum of 2 give "100.00".
            if (!showTime) {
                payPrice = BigDecimalUtils.multiplyToString(
                        CheckoutState.getInstance().isTicketUsable() ?
                                product.getPrice() :
                                product.getMarketPrice(),
                        product.getMinUnitCount() + "",
                        2);
            }

            // Discount and market prices are copied only after the user has acted. Before that,
            // they keep their previous values.
            if (!noDiscount) {
                discountPrice = product.getDiscountPrice();
                marketPrice = product.getMarketPrice();
            }
        }
    }

    /**
     * Service products show their market price and other products their plain price, each with the
     * minimum unit. An empty image, name or price leaves that view as it was.
     */
    private void showProductInfo(MProduct product) {
        if (!TextUtils.isEmpty(product.getImgUrl())) {
            ImageLoaderHelper.display(product.getImgUrl(), mIvPersonPic);
        }

        if (!TextUtils.isEmpty(product.getName())) {
            mTvPersonName.setText(product.getName());
        }

        if (isServiceProduct()) {
            if (!TextUtils.isEmpty(product.getMarketPrice())) {
                mTvPrice.setText(getString(R.string.product_price_info, BigDecimalUtils.formatString(product.getMarketPrice()), product.getMinUnit()));
            }
        } else {
            if (!TextUtils.isEmpty(product.getPrice())) {
                mTvPrice.setText(getString(R.string.product_price_info, BigDecimalUtils.formatString(product.getPrice()), product.getMinUnit()));
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the screen loses focus.
        UiUtils.hideKeyboard(this);
    }

    // 收集用户输入的订单参数
    public void collectOrderItems() {
        // Adds one item per holder to CheckoutState2. Each item carries that holder's error flag
        // and message, so placeOrder can stop at the first invalid one.
        if (!CollectionUtils.isEmpty(infoHolders)) {
            for (int i = 0; i < infoHolders.size(); i++) {
                SingleOrderInfoHolder holder = infoHolders.get(i);
                MConfirmOrderItem item = new MConfirmOrderItem();
                // 提交订单时需要传递的参数名
                item.setParamName(holder.getParamCode());
                item.setParam(holder.getItemType());
                item.setDataIllegal(holder.hasError());
                item.setToastString(holder.getErrorMessage());
                item.setNumValue(holder.getSelectedValue());
                item.setUnit(holder.getSpec());
                // The display value joins the selected value and the spec, for example 2 and "h"
                // give "2h", while the numeric value is sent on its own.
                String numValue = holder.getSelectedValue() + holder.getSpec();
                item.setTitle(holder.getItemTitle());
                item.setValue(numValue);
                CheckoutState2.getInstance().addItem(item);
            }
        }
        if (isServiceProduct()) {
            // For service products this also checks the chosen time, adds a duration item when
            // showTime is set, and clears dateUnset when everything is present.
            checkServiceTime();
        }

        MConfirmOrderItem remarkItem = new MConfirmOrderItem();
        remarkItem.setParamName("remark");
        remarkItem.setId("service_remark_id");
        remarkItem.setTitle(getString(R.string.service_remark));
        // placeOrder sends the stored city code as the "city" parameter.
        CheckoutState2.getInstance().setCityCode(cityCode);
        String remark = mEtDemand.getText().toString();
        remarkItem.setNumValue(remark != null ? remark : getString(R.string.nothing_to_remark));
        // The remark item is added last, after any time item added by checkServiceTime.
        CheckoutState2.getInstance().addItem(remarkItem);
    }


    /**
     * 处理用户点击事件
     *
     * @param view
     */
    @OnClick(R.id.tv_get_order)
    public void onViewClicked(View view) {
        // Only the order button reaches this handler, and its id is checked again before
        // submitting.
        if (view.getId() == R.id.tv_get_order) {
            submitOrder();
        }
    }

    /**
     * 提交订单：先检查地址和商品，再收集订单数据，
     * 服务类商品需已选好服务时间才下单
     */
    private void submitOrder() {
        // Records the submit event with analytics before any validation, so rejected submits are
        // counted too.
        MobclickAgent.onEvent(this, "single_service_submit");

        // 如果用户没有选择地址，则通知用户添加地址
        MAddressBean address = CheckoutState2.getInstance().getAddress();
        // The address is read from CheckoutState2, not from the address field.
        if (address == null) {
            showToast(R.string.select_a_address);
            return;
        }

        // 检查用户选择的商品
        if (CheckoutState2.getInstance().getProduct() == null) {
            showToast(R.string.get_error_product);
            return;
        }
        // 先清空集合中的数据
        CheckoutState2.getInstance().clearItems();
        // 收集订单数据
        collectOrderItems();

        // dateUnset can only have been cleared by checkServiceTime inside collectOrderItems just
        // above. When it was not cleared, that check has already shown a toast or the time dialog.
        if (isServiceProduct()) {
            if (!dateUnset) {
                placeOrder();
            }

        } else {
            placeOrder();
        }
    }

    /**
     * Branches on resultCode, not requestCode. Codes 1102 and 2202 refresh coupons or cards, 1103
     * and 2203 first clear tickets or cards, and each of those four then recomputes the amount.
     * Code 121 takes the chosen address from the "address" extra.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 1102:
                couponHolder.refreshCoupon();
                refreshPayAmount();
                break;
            case 1103:
                CheckoutState.getInstance().resetTickets();
                couponHolder.refreshCoupon();
                refreshPayAmount();
                break;
            case 121:
                if (data != null) {
                    address = (MAddressBean) data.getSerializableExtra("address");
                    onAddressSelected(address);
                }
                break;
            case 2202:
                couponHolder.refreshCardList();
                refreshPayAmount();
                break;
            case 2203:
                CheckoutState.getInstance().clearAllCards();
                couponHolder.refreshCardList();
                refreshPayAmount();
                break;
            default:
                break;
        }
    }

    /**
     * Stores the address in the field, in CheckoutState2 and in the holder, then reloads product
     * data. It uses the intent city if nothing has loaded yet, or the new city when it differs
     * from the last load. The same city causes no reload.
     */
    private void onAddressSelected(MAddressBean address) {
        this.address = address;
        // The address must not be null, because its city code is read straight away.
        cityCode = address.getCityCode();
        CheckoutState2.getInstance().setAddress(address);
        CheckoutState.getInstance().setOrderId(cityCode);
        addressHolder.setData(address);
        if (TextUtils.isEmpty(lastCityCode)) {
            loadSingleOrder(initialCityCode);
        } else if (!cityCode.equals(lastCityCode)) {
            showToast(R.string.address_changed_notify);
            CheckoutState2.getInstance().reset();
            CheckoutState.getInstance().reset();
            // Runs after the resets so the time row shows the cleared service-time text.
            refreshSelectTime();
            MatronDateSelector.getInstance().clear();
            loadSingleOrder(cityCode); // 城市改变的时候重新获取商品信息
        }
    }

    private void refreshSelectTime() {
        // The CheckoutState2 service time text becomes the time row's unit text. Does nothing when
        // there is no time row.
        String s = CheckoutState2.getInstance().getServiceTimeText();
        if (timeHolder != null) {
            timeHolder.setUnitText(s);
        }
    }

    /**
     * Handles address events from other screens. An edit selects the sent address, deleting the
     * selected address clears it and reloads with the intent city, and a created address is added
     * to the list and selected.
     */
    @Override
    public void onEventBusData(MEventBusEntity data) {
        switch (data.getEventBusType()) {
            case REFRESH_ADDRESS_DATA:
                address = (MAddressBean) data.get(100);
                onAddressSelected(address);
                break;
            case REFRESH_ADDRESS_DATA_DELETE:
                String id = (String) data.get(101);
                if (TextUtils.isEmpty(id)) {
                    return;
                }
                if (address == null) {
                    return;
                }
                // Deleting an address other than the selected one does nothing here, and that
                // address stays in addressList.
                if (address.getId().equals(id)) {
                    address = null;
                    CheckoutState2.getInstance().setAddress(null);
                    CheckoutState2.getInstance().reset();
                    CheckoutState.getInstance().reset();
                    refreshSelectTime();
                    MatronDateSelector.getInstance().clear();
                    loadSingleOrder(initialCityCode);
                    removeAddressById(id);
                }
                break;
            case CREATE_NEW_ADDRESS_FOR_SINGLE_ORDER:
                // A newly created address makes the address row non-editable again.
                if (addressHolder != null) {
                    addressHolder.setEditable(false);
                }
                MAddressBean newAddress = (MAddressBean) data.get(101);
                if (addressList != null) {
                    addressList.add(newAddress);
                }
                onAddressSelected(newAddress);
                break;
            default:
                break;
        }
    }

    /**
     * Removes every entry with this id through the iterator, which avoids a
     * ConcurrentModificationException. A list left empty makes the address row editable.
     */
    private void removeAddressById(String id) {
        if (!CollectionUtils.isEmpty(addressList)) {
            Iterator<MAddressBean> iterator = addressList.iterator();
            while (iterator.hasNext()) {
                if (id.equals(iterator.next().getId())) {
                    iterator.remove(); // 从地址列表中移除
                }
            }
        }

        // 地址列表为空时
        if (addressList != null && addressList.size() == 0) {
            if (addressHolder != null) {
                addressHolder.setEditable(true);
            }
        }
    }

    SingleOrderApi getOrderApi() {
        return ApiClient.createService(SingleOrderApi.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through the generated ViewBinder.
        ButterKnife.bind(this);
    }

    /**
     * Clears the CheckoutState2 and date-selector state so the next order screen starts empty.
     * finish resets both checkout states as well.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mFlOrderInfo != null) {
            mFlOrderInfo.removeAllViews();
        }

        // cancelDialog is created in initViews, so this step relies on initViews having run.
        if (cancelDialog.isShowing()) {
            cancelDialog.dismiss();
        }

        if (!CollectionUtils.isEmpty(infoHolders)) {
            infoHolders.clear();
            infoHolders = null;
        }
        dateUnset = true;
        CheckoutState2.getInstance().setAddress(null);
        CheckoutState2.getInstance().reset();
        MatronDateSelector.getInstance().clear();
    }

    // -------------------------------------用户点击选择服务时间回调-------------------------------------
    @Override
    public void call() {
        // Enables the discount display. If there is neither showTime nor an order button, the
        // unit count is set to the minimum unit count to serve as the multiplier.
        timeSelected = true;
        // Any time choice turns the discount display on.
        noDiscount = false;
        refreshSelectTime();
        if (!showTime && orderButtonEmpty) {
            CheckoutState2.getInstance().setUnitCount(product.getMinUnitCount() + "");
        }
        refreshPayAmount();
    }

    /**
     * Recomputes prices, then the shown amount. With showTime, the amount is payPrice times the
     * unit count, passed through the coupon holder. Without showTime, it is 0.00 until noDiscount
     * clears, then payPrice through the coupon holder. It ends by refreshing the discount line.
     */
    private void refreshPayAmount() {
        refreshPrice();
        if (!isServiceProduct()) {
            showAppointmentMode();
            return;
        }

        if (showTime) {
            // The unit count acts as the quantity multiplier and falls back to the minimum unit
            // count. For example, mul "3" and payPrice "40.00" give origin "120.00", which is
            // passed to the coupon holder.
            String mul = CheckoutState2.getInstance().getUnitCount();
            if (TextUtils.isEmpty(mul)) {
                mul = product.getMinUnitCount() + "";
            }
            discountPrice = BigDecimalUtils.multiplyToString(mul, discountPrice, 2);
            marketPrice = BigDecimalUtils.multiplyToString(mul, marketPrice, 2);

            if (!TextUtils.isEmpty(mul)) {
                String origin = BigDecimalUtils.multiplyToString(mul, payPrice, 2);
                String payAmount = couponHolder.calculatePayAmount(origin, noDiscount);
                mTvPayNumber.setText(getString(R.string.rmb_num, BigDecimalUtils.formatString(payAmount)));
            } else {
                String payAmount = couponHolder.calculatePayAmount(payPrice, noDiscount);
                mTvPayNumber.setText(getString(R.string.rmb_num, BigDecimalUtils.formatString(payAmount)));
            }
        } else {
            // Without showTime and before any user action, the amount shows 0.00 whatever the
            // price.
            if (noDiscount) {
                mTvPayNumber.setText(getString(R.string.rmb_num, "0.00"));
            } else {
                String payAmount = couponHolder.calculatePayAmount(payPrice, noDiscount);
                mTvPayNumber.setText(getString(R.string.rmb_num, BigDecimalUtils.formatString(payAmount)));
            }
        }
        // Runs last so that the discount line can use the amount the coupon holder just computed.
        refreshShouldPay();
    }

    /**
     * 预订模式显示界面
     */
    private void showAppointmentMode() {
        // Hides the amount, shows the pay-on-actual-cost text in its place, and relabels the order
        // button.
        mTvPayNumber.setVisibility(View.GONE);
        mTvShouldPay.setVisibility(View.VISIBLE);
        mTvShouldPay.setText(R.string.real_pay_money_by_reality);
        mTvGetOrder.setText(R.string.confirm_appoint);
    }

    /**
     * Hidden with 0.00 while noDiscount is set. Otherwise it shows the coupon holder's pay amount
     * plus discountPrice; for example, 80.00 and 20.00 show 100.00.
     */
    private void refreshShouldPay() {
        // Runs first so that discountPrice is zeroed when tickets cannot be used.
        resetDiscount();
        if (noDiscount) {
            mTvShouldPay.setVisibility(View.GONE);
            mTvShouldPay.setText(getString(R.string.had_discount_, "0.00"));
        } else {
            mTvShouldPay.setVisibility(View.VISIBLE);
            String payAmount = couponHolder.getPayAmountText();
            double discount = BigDecimalUtils.addToDouble(payAmount, discountPrice, 2);
            mTvShouldPay.setText(getString(R.string.had_discount_, BigDecimalUtils.formatString(discount + "")));
        }
    }

    private void resetDiscount() {
        // Sets the market price as CheckoutState's total and selects pay type 2 on every refresh.
        // The ticket check is read after the total is set.
        CheckoutState.getInstance().setTotalMoney(marketPrice);
        boolean canUseCoupon = CheckoutState.getInstance().isTicketUsable();
        CheckoutState.getInstance().selectPayType(2);
        if (isServiceProduct()) {
            if (!canUseCoupon) {
                discountPrice = "0.00";
            }
        } else {
            // Non-service products always get a zero discount.
            discountPrice = "0.00";
        }
    }

    /**
     * A service product needs an address before a time, and without one the address dialog opens.
     * Before the first time choice, the click goes through collectOrderItems, whose
     * checkServiceTime shows the choice dialog. After that, the dialog opens directly.
     */
    @Override
    public void onTimeClick() {
        MAddressBean address = CheckoutState2.getInstance().getAddress();
        if (isServiceProduct() && address == null) {
            showAddressDialog();
            return;
        }
        if (timeSelected) {
            NewSingleOrderChoiceDialogFragment.showDialog(getSupportFragmentManager(), showTime);
        } else {
            collectOrderItems();
        }
    }

    /**
     * Creates the dialog once and reuses it. Its button opens the address list for this product
     * and closes itself with dismissAllowingStateLoss, which does not fail after the state has
     * been saved.
     */
    private void showAddressDialog() {
        if (addressDialog == null) {
            addressDialog = EMBaseDialog.newInstance(getString(R.string.please_select_address), new DebouncedClickListener() {
                @Override
                public void onSingleClick(View v) {
                    AddressListActivity.launchWithCodesForSingleOrder(getActivity(), "", productCode, "shoppingCartTag", 1);

                    if (addressDialog != null) {
                        addressDialog.dismissAllowingStateLoss();
                    }
                }
            });
        } else {
            addressDialog.setTitle(getString(R.string.please_select_address));
        }

        addressDialog.show(getSupportFragmentManager(), "timeSelectDialog");
    }

    /**
     * Checks the address, the product extra and every item's error flag, then builds the request
     * map. A service product paying from its balance goes through the pay-password check first;
     * everything else posts directly.
     */
    private void placeOrder() {
        MAddressBean address = CheckoutState2.getInstance().getAddress();

        // 如果用户没有选择地址，提醒用户选择地址
        if (address == null) {
            showToast(R.string.select_a_address);
            return;
        }

        List<MConfirmOrderItem> items = CheckoutState2.getInstance().getItems();

        MSingleOrderExtra extra = (MSingleOrderExtra) CheckoutState2.getInstance().getProduct().getExtra();
        if (extra == null) {
            showToast(R.string.appointment_fail);
            return;
        }
        // 如果用户输入的参数有误，则提醒用户修改参数信息
        for (int i = 0; i < items.size(); i++) {
            MConfirmOrderItem model = items.get(i);
            if (model != null && model.isDataIllegal()) {
                showToast(model.getToastString());
                return;
            }
        }

        // The start time is the selected date's server format plus a space and the start-time
        // text. It is an empty string when either part is missing.
        MOrderDateData date = OrderDateManager.getInstance().findSelectedDateItem();
        MOrderDateData startTime = OrderDateManager.getInstance().findSelectedStartTime();
        // 服务开始时间：日期 + 开始时刻
        String startTimeStr = date != null && startTime != null ? date.getServer_style_date_format() + " " + startTime.getTestText() : "";

        Map<String, Object> params = new HashMap<>();
        params.put("oauthCode", UserSession.getOauthCode());
        params.put("startTime", startTimeStr);
        params.put("addressId", "" + address.getId());
        params.put("cateType", "1");

        // 根据键值封装参数
        if (!CollectionUtils.isEmpty(items)) {
            for (int i = 0; i < items.size(); i++) {
                MConfirmOrderItem item = items.get(i);
                String paramName = item.getParamName();
                if (!TextUtils.isEmpty(paramName)) {
                    // Items with the same parameter name overwrite earlier ones. Item values can
                    // replace the oauth, start time, address and category-type keys set above,
                    // while productCode, categoryCode, city and flag set below override items.
                    params.put(paramName, item.getNumValue());
                }
            }
        }
        // 提供商品信息
        params.put("productCode", extra.getProductCode());
        params.put("categoryCode", extra.getCategoryCode());
        params.put("city", CheckoutState2.getInstance().getCityCode());
        params.put("flag", "1");

        if (isServiceProduct()) {
            String accountPay = CheckoutState.getInstance().getLeftPayMoney();
            // An empty balance string counts as 0. A non-numeric one makes parseDouble throw.
            double accountPayDouble = !TextUtils.isEmpty(accountPay) ? Double.parseDouble(accountPay) : 0;

            for (int i = 0; i < CheckoutState.getInstance().getCoupons().size(); i++) {
                MCouponCardData model = CheckoutState.getInstance().getCoupons().get(i);
                String id = model.getId();
                // Coupon entries are matched by id. An entry with an empty key sends an empty
                // string, and an entry with any other id adds nothing to the map.
                switch (id) {
                    case "couponPayMoney":
                        params.put("ticketNmu", TextUtils.isEmpty(model.getKey()) ? "" : model.getKey());
                        break;
                    case "cardPayMoney":
                        params.put("cardNumList", TextUtils.isEmpty(model.getKey()) ? "" : model.getKey());
                        break;
                    case "leftPayMoney":
                        // Sends "1" when the balance is used and "2" otherwise.
                        params.put("isAccount", accountPayDouble > 0 ? "1" : "2");
                        break;
                }
            }

            // The amount computed on screen by the coupon holder is sent with the order.
            params.put("uiComputingMoney", couponHolder.getDiscountAmount());
            ShakeLogger.logDebug("accountPay: " + CheckoutState.getInstance().getLeftPayMoney() + " cardPayMoney: " + CheckoutState.getInstance().getCouponValue("cardPayMoney") + " couponPayMoney: " + CheckoutState.getInstance().getCouponValue("couponPayMoney"));
            if (accountPayDouble > 0) {
                PayPwdVerifier.getInstance().verifyPayPassword(QuickContinueSingleOrderActivity.this, new CheckPayPwdCallback() {
                    @Override
                    public void onSuccess(ResponseCheckPayPwd data) {
                        postOrder(params);
                    }

                    @Override
                    public void onError(Throwable ex) {
                        // A failed password check is only logged, so no order is posted and no
                        // toast is shown.
                        ShakeLogger.logDebug("SingleOrder: ", ex.getLocalizedMessage());
                    }
                });
            } else {
                postOrder(params);
            }
        } else {
            postOrder(params);
        }
    }

    /**
     * Sets the appointing subtitle, posts the map and routes the answer. Code "0" with data goes
     * to handleOrderResult and then finishes. Code "-17" shows the server message and reloads the
     * page. Any other answer or failure shows the failure toast.
     */
    private void postOrder(Map<String, Object> params) {
        setSubtitleRes(R.string.is_appointing);
        getOrderApi()
                .createQuickOrder(params)
                .compose(RxUtils.<ResponseOrderID>ioToMainTransformer())
                .subscribe(new ElvisGenericBase<ResponseOrderID>() {
                    @Override
                    public void onSuccess(ResponseOrderID responseOrderID) {
                        hideLoading();
                        if (responseOrderID == null) {
                            showToast(R.string.appointment_fail);
                            return;
                        }
                        if ("0".equals(responseOrderID.getCode())) {
                            // A "0" code without data leaves the page as it is, with no navigation
                            // and no toast.
                            if (responseOrderID.getData() != null) {
                                ResponseOrderID.MOrderData data = responseOrderID.getData();
                                handleOrderResult(data);
                                // The activity finishes even when handleOrderResult matched no
                                // isFinish case, and finish resets both checkout states.
                                getActivity().finish();
                            }
                        } else if ("-17".equals(responseOrderID.getCode())) {
                            showToast(responseOrderID.getMsg());
                            onRetry();
                        } else {
                            showToast(R.string.appointment_fail);
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        hideLoading();
                        showToast(R.string.appointment_fail);
                    }
                });

    }

    /**
     * Service products branch on isFinish: 2 stores the account id and opens
     * PayContinuitySuccessActivity, and 1 opens TheOtherPartPayActivity with request code 1000.
     * Other products open SuccessfullyOrderedActivity. Each of these branches posts
     * FINISH_ACTIVITY on the event bus.
     */
    private void handleOrderResult(ResponseOrderID.MOrderData data) {
        if (isServiceProduct()) {
            if (data.getIsFinish() == 2) {
                // parseLong throws on a missing or non-numeric account id.
                PreferenceUtils.putLong("account_id", Long.parseLong(data.getAccountId()));
                PayContinuitySuccessActivity.start(getActivity());
                EventBusUtils.postEvent(new MEventBusEntity(MEventBusEntity.EventBusType.FINISH_ACTIVITY));
                finish();
            } else if (data.getIsFinish() == 1) {
                // other part status
                TheOtherPartPayActivity.start(getActivity(), data.getOtherMoney(), data.getAccountId(), data.getOrderId(), 1000);
                EventBusUtils.postEvent(new MEventBusEntity(MEventBusEntity.EventBusType.FINISH_ACTIVITY));

            }
        } else {
            SuccessfullyOrderedActivity.start(this, data.getOrderId(), productCode);
            EventBusUtils.postEvent(new MEventBusEntity(MEventBusEntity.EventBusType.FINISH_ACTIVITY));
        }
    }

    /**
     * Without a chosen time, it shows a toast, reopens the choice dialog and leaves dateUnset
     * true. Otherwise it needs a date and a start time, plus a duration when showTime is set, and
     * that duration becomes a "quantity" item.
     */
    private void checkServiceTime() {
        if (!timeSelected) {
            showToast(R.string.please_select_service_time);
            NewSingleOrderChoiceDialogFragment.showDialog(getSupportFragmentManager(), showTime);
            return;
        }
        // 获取全局用户选择的服务日期、服务时长、开始时间
        MOrderDateData date = OrderDateManager.getInstance().findSelectedDateItem();
        MOrderDateData unit = OrderDateManager.getInstance().findSelectedDurationItem();
        MOrderDateData startTime = OrderDateManager.getInstance().findSelectedStartTime();

        // 提醒用户选择日期、时间
        if (date == null) {
            showToast(R.string.select_right_date);
            return;
        }
        if (startTime == null) {
            showToast(R.string.select_right_start_time);
            return;
        }
        if (showTime) {
            if (unit == null) {
                showToast(R.string.select_right_duration);
                return;
            } else {
                MConfirmOrderItem timeItem = new MConfirmOrderItem();
                String duration = unit.getTestText();
                timeItem.setParamName("quantity");
                timeItem.setTitle(getString(R.string.service_start_time));
                timeItem.setNumValue(duration);
                CheckoutState2.getInstance().addItem(timeItem);
            }
        }

        // Reached only when every required choice exists.
        dateUnset = false;
        // The choice is logged only when date, duration and start time all exist.
        if (date != null && unit != null && startTime != null) {
            PushLog.error("SingleOrderChoiceDialogFragment: ", "date: " + date.getAll_time_stamp() + " duration:  " + unit.getTestText() + " startTime: " + startTime.getTestText());
        }
    }

    // 当用户使用快捷输入时，把内容添加到备注内容中
    public void appendRemark(String tip) {
        // Appends the tag plus a comma to the current text; for example, "quiet" after "pet,"
        // gives "pet,quiet,".
        Editable editable = mEtDemand.getText();
        if (!TextUtils.isEmpty(editable)) {
            editable.append(tip + ",");
        } else {
            editable.append(tip + ",");
        }

        // setText runs the remark watcher, which enforces the 300-character limit and moves the
        // cursor to the end.
        mEtDemand.setText(editable);
    }

    @Override
    public void onAmountChange(View view) {
        CharSequence current = mTvPayNumber.getText();
        // Drops the first character of the shown amount, so rmb_num must place a one-character
        // prefix before the number for the "0.00" test to match.
        CharSequence subSequence = current.subSequence(1, current.length());
        // A decrease while the amount reads 0.00 and noDiscount is set keeps 0.00 without
        // recomputing. Any other change turns the discount on and recomputes.
        if (view.getId() == R.id.btn_decrease && subSequence.equals("0.00") && noDiscount) {
            mTvPayNumber.setText(getString(R.string.rmb_num, "0.00"));
            return;
        }
        noDiscount = false;
        refreshPayAmount();
    }

    @Override
    public void onInputChanged(String input) {
        // Any text input in an option row turns the discount on and recomputes the amount.
        noDiscount = false;
        refreshPayAmount();
    }

    /**
     * Every finish, whether from the cancel dialog or after an order, resets both shared checkout
     * states.
     */
    @Override
    public void finish() {
        super.finish();
        CheckoutState2.getInstance().reset();
        CheckoutState.getInstance().reset();
    }

    @Override
    public void onDelete(MCardData card) {
        // Removing a card turns the discount on only when payPrice is not "0.00".
        if (!"0.00".equals(payPrice)) {
            noDiscount = false;
        }
        // The card is removed and the amount recomputed only when a coupon holder exists, which
        // requires a service product.
        if (couponHolder != null) {
            couponHolder.removeCard(card);
            refreshPayAmount();
        }
    }

    /**
     * A loading change reported by a holder recomputes the amount.
     */
    @Override
    public void onLoadingChanged(boolean loading) {
        refreshPayAmount();
    }
}
