/*
 * Shows the order confirmation screen and places the order, in one of two modes: a cart mode
 * started with a chosen address, or a product-list mode started with a city code and a JSON
 * product list. The intent sets the mode, address and city code. The address is shown through a
 * holder, and onRetry loads the products into the list holder and the shared CheckoutState
 * singleton. The coupon and card holder then works out the amount to pay shown in the bottom bar.
 * Pressing confirm checks for an address and for invalid items, asks for the pay password when
 * there is money left to use, and submits; the result then moves the user to a success screen or a
 * further payment screen. Coupon, card and address choices come back through onActivityResult,
 * address deletion arrives through the event bus, and finish resets CheckoutState.
 */
package com.galvenix.shb.redesign.base.activities;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.galvenix.common.galvenix_base.EMBaseActivity;
import com.galvenix.common.galvenix_base.MEventBusEntity;
import com.galvenix.common.network.ApiClient;
import com.galvenix.common.shake.ShakeLogger;
import com.galvenix.common.utils.CityPrefs;
import com.galvenix.common.utils.CollectionUtils;
import com.galvenix.common.utils.DebouncedClickListener;
import com.galvenix.common.utils.EventBusUtils;
import com.galvenix.common.utils.PreferenceUtils;
import com.galvenix.common.utils.RxUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.activities.address.AddressListActivity;
import com.galvenix.shb.api.CartUtils;
import com.galvenix.shb.bean.AddressList;
import com.galvenix.shb.bean.MAddressBean;
import com.galvenix.shb.bean.ProductCart;
import com.galvenix.shb.dialog.MessageDialog;
import com.galvenix.shb.redesign.CheckPayPwdCallback;
import com.galvenix.shb.redesign.activity.PayContinuitySuccessActivity;
import com.galvenix.shb.redesign.api.FaCartApi;
import com.galvenix.shb.redesign.base.ElvisBase.ElvisGenericBase;
import com.galvenix.shb.redesign.base.LoadingListener;
import com.galvenix.shb.redesign.base.PayPwdVerifier;
import com.galvenix.shb.redesign.base.api.UserService;
import com.galvenix.shb.redesign.base.holder.CommonAddressHolder;
import com.galvenix.shb.redesign.base.holder.CouponCardCommonHolder;
import com.galvenix.shb.redesign.base.holder.CouponCardInfoHolder;
import com.galvenix.shb.redesign.base.holder.FAOrderListHolder;
import com.galvenix.shb.redesign.base.model.MCardData;
import com.galvenix.shb.redesign.base.model.MFaCategoryData;
import com.galvenix.shb.redesign.base.model.MFaProductData;
import com.galvenix.shb.redesign.base.model.MFaProductSortData;
import com.galvenix.shb.redesign.base.model.ResponseAddressList;
import com.galvenix.shb.redesign.base.model.ResponseCheckPayPwd;
import com.galvenix.shb.redesign.base.model.ResponseFaSubmitOrder;
import com.galvenix.shb.redesign.base.model.ResponseOrderID.MOrderData;
import com.galvenix.shb.redesign.base.model.ResponseQueryFaOrder;
import com.galvenix.shb.redesign.base.selection.CheckoutState;
import com.galvenix.shb.session.UserSession;
import com.galvenix.shb.tools.BigDecimalUtils;
import com.galvenix.shb.view.AppointCancelDialog;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Observable;

public class OrderConfirmationActivity extends EMBaseActivity implements LoadingListener
        , CouponCardInfoHolder.OnCardDeleteListener, AppointCancelDialog.DialogListener {

    @Bind(R.id.ll_address_info)
    LinearLayout mLlAddressInfo;
    @Bind(R.id.view_address)
    View mViewAddress;
    @Bind(R.id.fl_fa_list_container)
    FrameLayout mFlFaListContainer;

    @Bind(R.id.fl_common_container)
    FrameLayout mFlCommonContainer;


    @Bind(R.id.et_remarks)
    EditText mEtRemarks;

    @Bind(R.id.tv_deliver_method)
    TextView mTvDeliverMethod;
    @Bind(R.id.tv_note)
    TextView mTvNote;
    @Bind(R.id.ll_note)
    LinearLayout mLlNote;
    @Bind(R.id.tv_count_money)
    TextView mTvCountMoney;
    @Bind(R.id.tv_freight_price)
    TextView mTvFreightPrice;
    @Bind(R.id.tv_confirm)
    TextView mTvConfirm;
    @Bind(R.id.rl_bottombar)
    LinearLayout mRlBottombar;
    @Bind(R.id.layout_success)
    LinearLayout mLayoutSuccess;

    /**
     * Static, so it is shared by every instance. The start methods set it before launching, and
     * onContentReady sets it again from whether the intent carries fa_product_list. That value
     * decides how products load, where the city code comes from and which submit endpoint is used.
     */
    private static boolean isFaMode;
    /**
     * 根据商品分类打包的购物车数据
     */
    private List<ProductCart> cartList;


    /**
     * 地址信息
     */
    private MAddressBean address;
    private FAOrderListHolder faOrderListHolder;
    private CouponCardCommonHolder couponCardHolder;
    private AppointCancelDialog cancelDialog;
    private CommonAddressHolder addressHolder;

    /**
     * Amount to pay, as worked out by the coupon and card holder in refreshTotalDisplay; it is
     * sent as the last argument of the submit request.
     */
    private String totalPayMoney;
    /**
     * Price string handed to the coupon holder; refreshPriceFromSession overwrites it on every
     * total refresh, using the product data held in CheckoutState.
     */
    private String priceShow;
    /**
     * Ticket discount taken from the product data, or "0.00" when tickets are not usable; it is
     * added into the discount line.
     */
    private String discountPrice = "0.00";
    private String cityCode;
    /**
     * Product list JSON from the intent, sent as it is to queryProductByCity in product-list mode.
     */
    private String faProductListJson;
    private boolean invalidCartMode = false;//是否是来自无效车进行提示
    private String orderId;//下单时要用到的订单id,取地址id,如果地址id变了,这个取最新的
    /**
     * Delivery fee from the loaded product data, passed through to the submit request.
     */
    private double deliverFee;
    /**
     * Codes of the valid items only, rebuilt together with cartList; bindFaProductData gives their
     * JSON to the coupon holder.
     */
    private ArrayList<String> productCodes;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_confirmation;
    }

    /**
     * Cart-mode entry: the address travels in the intent, and its city code becomes the screen's
     * city.
     */
    public static void startWithAddress(Context context, MAddressBean address) {
        Intent intent = new Intent(context, OrderConfirmationActivity.class);
        intent.putExtra("mAddressBean", address);
        isFaMode = false;
        context.startActivity(intent);
    }

    /**
     * Product-list entry: no address is passed, so loadAddressList later picks one from the server
     * list.
     */
    public static void startWithFaProducts(Context context, String citycode, String productList) {
        Intent intent = new Intent(context, OrderConfirmationActivity.class);
        intent.putExtra("citycode", citycode);
        intent.putExtra("fa_product_list", productList);
        isFaMode = true;
        context.startActivity(intent);
    }

    @Override
    protected void onContentReady() {
        // In cart mode the city code comes from the passed address; in product-list mode it comes
        // from the citycode extra. In cart mode with no address, cityCode stays null and
        // getCurrentCityCode falls back to the saved city.
        super.onContentReady();
        Intent intent = getIntent();
        if (intent != null) {
            address = (MAddressBean) intent.getSerializableExtra("mAddressBean");
            isFaMode = intent.hasExtra("fa_product_list");
            if (!isFaMode && address != null) {
                cityCode = address.getCityCode();
            } else if (isFaMode) {
                cityCode = intent.getStringExtra("citycode");
            }
            faProductListJson = intent.getStringExtra("fa_product_list");
        }
    }

    private void initAddressView() {
        // Clears any earlier child so only one address holder is shown, then binds this activity
        // to it. refreshAddressInfo uses addressHolder, so this must run before it.
        mLlAddressInfo.removeAllViews();
        addressHolder = new CommonAddressHolder(mLlAddressInfo);
        addressHolder.bindItem(this);
        mLlAddressInfo.addView(addressHolder.itemView);
    }

    private void refreshAddressInfo() {
        // Copies the id and city code out of a non-null address and stores the city through
        // CheckoutState.setOrderId. With a null address these fields keep their old values and the
        // holder is bound with null.
        if (address != null) {
            orderId = address.getId();
            cityCode = address.getCityCode();
            CheckoutState.getInstance().setOrderId(getCurrentCityCode());
        }
        addressHolder.bindData(address);
    }


    private void initFaListView() {
        // Builds the product list holder and stores the current city in CheckoutState;
        // bindFaProductData fills the holder later.
        faOrderListHolder = new FAOrderListHolder(mFlFaListContainer);
        if (mFlFaListContainer.getChildCount() > 0) {
            mFlFaListContainer.removeAllViews();
        }
        faOrderListHolder.bindItem(this);
        mFlFaListContainer.addView(faOrderListHolder.itemView);
        CheckoutState.getInstance().setOrderId(getCurrentCityCode());
    }

    private void initCouponCardView() {
        // Replaces any earlier coupon and card holder with a new one. onRetry calls this on each
        // successful load, so the holder matches the product data just stored.
        if (mFlCommonContainer.getChildCount() > 0) {
            mFlCommonContainer.removeAllViews();
        }
        couponCardHolder = new CouponCardCommonHolder(mFlCommonContainer);
        couponCardHolder.bindItem(this);
        mFlCommonContainer.addView(couponCardHolder.itemView);

    }

    @Override
    protected void initViews() {
        // Sets service type 3 in CheckoutState, then builds the address and product views. The
        // address holder must exist before loadAddressList binds it. The product and coupon data
        // come from onRetry, not from this method.
        super.initViews();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        CheckoutState.getInstance().setServiceType(3);
        setLoadingEnabled(false);
        setTitleLeftBackground(R.mipmap.icon_black);
        setTitleText(getString(R.string.confirm_order), getResources().getColor(R.color.gjb_mebao_black));
        initAddressView();
        loadAddressList();
        initFaListView();

        bindConfirmClick();
    }

    private void showCancelDialog() {
        // One dialog instance is reused and reconfigured on each call according to
        // invalidCartMode, so callers set that flag first. onLeftClick and onRightClick read the
        // same flag to choose their action.
        if (cancelDialog == null) {
            cancelDialog = new AppointCancelDialog(this);
            cancelDialog.setListener(this);
        }

        if (invalidCartMode) {
            cancelDialog.setTitleText(getString(R.string.warmly_note));
            cancelDialog.setRightText(getString(R.string.go_back_cart));
            if (isFaMode) {
                cancelDialog.setContent(getString(R.string.invalide_goods_note));
                cancelDialog.setButtonsVisibility(View.GONE);
                cancelDialog.setLeftText(getString(R.string.confirm));
            } else {
                cancelDialog.setContent(getString(R.string.invalide_note));
                cancelDialog.setLeftText(getString(R.string.common_cancel));
                cancelDialog.setButtonsVisibility(View.VISIBLE);
            }
        } else {
            cancelDialog.setTitleText(getResources().getString(R.string.confirm_cancel_order));
            cancelDialog.setContent(null);
            cancelDialog.setLeftText(getResources().getString(R.string.continue_browse));
            cancelDialog.setRightText(getResources().getString(R.string.must_exit));
            cancelDialog.setButtonsVisibility(View.VISIBLE);
        }
        cancelDialog.show();
    }

    private void bindConfirmClick() {
        //下单
        mTvConfirm.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // An empty orderId means no address has been set, or the current one was deleted,
                // so the user is sent to pick an address instead of submitting.
                if (TextUtils.isEmpty(orderId)) {
                    showSelectAddressDialog();
                    return;
                }
                // Any item marked invalid blocks submission and opens the dialog that offers a way
                // back to the cart.
                if (!isAllCartValid()) {
                    showInvalidCartDialog();
                    return;
                }
                String reMarkes = mEtRemarks.getText().toString();
                submitOrder(cartList, deliverFee, orderId, reMarkes);
            }
        });
    }

    private boolean isAllCartValid() {
        // A null or empty cart counts as valid, so only an item explicitly marked invalid makes
        // this false.
        if (!CollectionUtils.isEmpty(cartList)) {
            for (int i = 0; i < cartList.size(); i++) {
                if (!cartList.get(i).isValid()) {
                    return false;
                }
            }
        }
        return true;
    }


    private MessageDialog messageDialog;

    private void showSelectAddressDialog() {
        // Built once and reused, and set not cancelable. The negative button closes this screen;
        // the positive button opens the address list with the saved city code.
        if (messageDialog == null) {
            messageDialog = new MessageDialog(getActivity())
                    .build()
                    .setCancelable(false).setMsg(getString(R.string.go_to_select_address))
                    .setMsgColor(getResources().getColor(R.color.gjb_text_black))
                    .setNegativeButton(getString(R.string.cancel),
                            getResources().getColor(R.color.gjb_text_gray), new DebouncedClickListener() {
                                @Override
                                public void onSingleClick(View v) {
                                    finish();
                                }
                            })
                    .setPositiveButton(getString(R.string.go_to_set),
                            R.color.gjb_text_orange, new DebouncedClickListener() {
                                @Override
                                public void onSingleClick(View view) {
                                    AddressListActivity.launchWithCodes(getActivity(), CityPrefs.getCityCode(), "", "");
                                }
                            });
        }
        messageDialog.show();
    }

    /**
     * @param cartList    打包的物品列表
     * @param deliverFee  运费
     * @param orderId     快速下单和非快速下单的地址id,限制条件,不能为空
     * @param serviceNote 用户备注
     */
    private void submitOrder(List<ProductCart> cartList, double deliverFee, String orderId, String serviceNote) {
        // The remaining money in CheckoutState decides the pay type. For example, "12.50" parses
        // to 12.5, which is above zero, so payType is "1" and the pay password is verified before
        // submitting. An empty or null value gives 0, payType "2" and a direct submit.
        String productCodesJson = new Gson().toJson(cartList);

        double canUseMoney;
        String payMoney = CheckoutState.getInstance().getLeftPayMoney();
        if (!TextUtils.isEmpty(payMoney)) {
            canUseMoney = Double.parseDouble(payMoney);
        } else {
            canUseMoney = 0;
        }
        String payType = canUseMoney > 0 ? "1" : "2";
        // Coupon and card codes are read now, before the password check that may delay the submit,
        // and are captured for the callback.
        final String couponCodes = CheckoutState.getInstance().getCouponKey("couponPayMoney");
        final String cardCodes = CheckoutState.getInstance().getCouponKey("cardPayMoney");
        //需要支付密码的,拿到密码后再下单
        if (canUseMoney > 0) {
            PayPwdVerifier.getInstance().verifyPayPassword(OrderConfirmationActivity.this,
                    new CheckPayPwdCallback() {
                        @Override
                        public void onSuccess(ResponseCheckPayPwd data) {
                            requestSubmitOrder(deliverFee, orderId, serviceNote, productCodesJson, payType, couponCodes, cardCodes);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A password error is only logged, and the order is not submitted.
                            ShakeLogger.logDebug("FAPayOrder: ", e.getLocalizedMessage());
                        }
                    });
        } else {
            requestSubmitOrder(deliverFee, orderId, serviceNote, productCodesJson, payType, couponCodes, cardCodes);
        }
        // The analytics event is sent as soon as submitting starts, whether or not the password
        // check or the request later succeeds.
        MobclickAgent.onEvent(getActivity(), "user_order");
    }

    private void requestSubmitOrder(final double deliverFee, String orderId, String serviceNote,
                                    String productCodesJson, String payType, final String couponCodes, final String cardCodes) {
        // Product-list mode calls cartInsertOrderImmediately and cart mode calls cartInsertOrder,
        // with the same arguments. Both read address.getCityCode(), so an address must be set by
        // this point.
        setSubtitleRes(R.string.loading);
        Observable<ResponseFaSubmitOrder> observable;
        if (isFaMode) {
            observable = getFaOrderApi().cartInsertOrderImmediately(UserSession.getOauthCode(), productCodesJson, orderId,
                    deliverFee, serviceNote, address.getCityCode(), payType, couponCodes, cardCodes, "" + totalPayMoney);
        } else {
            observable = getFaOrderApi().cartInsertOrder(UserSession.getOauthCode(), productCodesJson, orderId,
                    deliverFee, serviceNote, address.getCityCode(), payType, couponCodes, cardCodes, "" + totalPayMoney);
        }

        // Code "0" with data hands off to handleSubmitResult and refreshes the cart count. "-17"
        // shows the server message, reloads the order through onRetry and tells other screens to
        // refresh the cart. Any other code, a null body or a failure shows the generic retry
        // toast.
        observable.compose(RxUtils.<ResponseFaSubmitOrder>ioToMainTransformer())
                .subscribe(new ElvisGenericBase<ResponseFaSubmitOrder>() {
                    @Override
                    public void onSuccess(ResponseFaSubmitOrder data) {
                        hideLoading();
                        if (data != null) {
                            if ("0".equals(data.getCode())) {
                                MOrderData orderData = data.getData();
                                //成功
                                if (orderData != null) {
                                    handleSubmitResult(orderData);
                                    CartUtils.refreshCartCount(address.getCityCode());
                                }
                            } else if ("-17".equals(data.getCode())) {
                                showToast(data.getMsg());
                                onRetry();
                                EventBusUtils.postEvent(new MEventBusEntity(MEventBusEntity.EventBusType.AUTO_REFRESH_CART_DATA));
                            } else {
                                showToast("网络异常，请重试.");
                            }
                        } else {
                            showToast("网络异常，请重试.");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        hideLoading();
                        showToast("网络异常，请重试.");
                    }
                });
    }

    private void handleSubmitResult(MOrderData orderData) {
        // isFinish 2 saves the account id, opens the success screen and closes this one. 1 opens
        // the payment screen for the remaining amount with request value 1003, then closes this
        // one. Any other value leaves the screen open. Both closing paths also post
        // FINISH_ACTIVITY.
        if (orderData.getIsFinish() == 2) {
            PreferenceUtils.putLong("account_id", Long.valueOf(Long.parseLong(orderData.getAccountId())));
            PayContinuitySuccessActivity.start(getActivity());
            EventBusUtils.postEvent(new MEventBusEntity(MEventBusEntity.EventBusType.FINISH_ACTIVITY));
            getActivity().finish();
        } else if (orderData.getIsFinish() == 1) {
            TheOtherPartPayActivity.start(getActivity(), orderData.getOtherMoney(), orderData.getAccountId(),
                    orderData.getOrderId(), 1003);
            EventBusUtils.postEvent(new MEventBusEntity(MEventBusEntity.EventBusType.FINISH_ACTIVITY));
            getActivity().finish();
        }
    }

    private String getCurrentCityCode() {
        // In product-list mode the city comes from the intent or from the last address refresh. In
        // cart mode it comes from the address, or from the saved city when there is none.
        if (isFaMode) {
            return cityCode;
        }
        return address == null ? CityPrefs.getCityCode() : address.getCityCode();
    }

    @Override
    protected void onRetry() {
        super.onRetry();
        // Resets CheckoutState before reloading, then sets service type 3 and the current city
        // again, as initViews and initFaListView put them there.
        CheckoutState.getInstance().reset();
        CheckoutState.getInstance().setServiceType(3);
        CheckoutState.getInstance().setOrderId(getCurrentCityCode());
        setSubtitleRes(R.string.loading);
        Observable<ResponseQueryFaOrder> cartCalculator = null;
        // Product-list mode asks for the products in the intent JSON for the current city; cart
        // mode queries the cart for that city with the fixed arguments "2" and true.
        if (isFaMode) {
            cartCalculator = getFaOrderApi().queryProductByCity(UserSession.getOauthCode(), getCurrentCityCode(), faProductListJson);
        } else {
            cartCalculator = getFaOrderApi().queryCarts(UserSession.getOauthCode(), getCurrentCityCode(), "2", true);
        }
        if (cartCalculator == null) return;
        cartCalculator
                .compose(RxUtils.<ResponseQueryFaOrder>ioToMainTransformer())
                .subscribe(new ElvisGenericBase<ResponseQueryFaOrder>() {
                    @Override
                    public void onSuccess(ResponseQueryFaOrder data) {
                        hideLoading();
                        // The product data is stored in CheckoutState and a fresh coupon holder is
                        // built before bindFaProductData, because that method and
                        // refreshTotalDisplay read both. A code other than "0", or a failure,
                        // shows the fail view.
                        if (data != null && "0".equals(data.getCode())) {
                            MFaProductData faProductData = data.getData();
                            CheckoutState.getInstance().setFaProductData(faProductData);
                            initCouponCardView();
                            bindFaProductData(faProductData);
                        } else {
                            showFailView();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        hideLoading();
                        showFailView();
                    }
                });
    }

    private void loadAddressList() {
        // When not logged in, nothing happens. Cart mode already has its address from the intent
        // and only binds it. Product-list mode needs a city code, then fetches the user's
        // addresses for that city.
        if (!UserSession.isLogin()) return;
        if (!isFaMode) {
            refreshAddressInfo();
            return;
        }
        if (TextUtils.isEmpty(cityCode)) return;
        getAddressApi().queryAddressList(UserSession.getOauthCode(), cityCode, "")
                .compose(RxUtils.<ResponseAddressList>ioToMainTransformer())
                .subscribe(new ElvisGenericBase<ResponseAddressList>() {
                    @Override
                    public void onSuccess(ResponseAddressList data) {
                        if (data != null) {
                            if ("0".equals(data.getCode())) {
                                AddressList addressList = data.getData();
                                if (addressList != null) {
                                    List<MAddressBean> addresses = addressList.getList();
                                    // The full list is kept so removeAddressById can drop a
                                    // deleted entry. The first address with valid equal to 1
                                    // becomes current; if none has it, address keeps its earlier
                                    // value before refreshAddressInfo binds it.
                                    OrderConfirmationActivity.this.addressList = addresses;
                                    if (!CollectionUtils.isEmpty(addresses)) {
                                        for (int i = 0; i < addresses.size(); i++) {
                                            if (addresses.get(i).getValid() == 1) {
                                                address = addresses.get(i);
                                                break;
                                            }
                                        }
                                    }
                                    refreshAddressInfo();
                                }
                            }
                        }
                    }

                    // A failed address request leaves the address and its holder as they were.
                    @Override
                    public void onFailure(Throwable e) {

                    }
                });
    }

    protected void bindFaProductData(MFaProductData data) {
        // An empty category list shows the empty view and stops, so cartList and productCodes keep
        // their earlier contents. Otherwise the list holder is filled, the fee and totals are
        // updated, the cart is rebuilt from the categories and the valid product codes go to the
        // coupon holder as JSON.
        if (data == null || CollectionUtils.isEmpty(data.getCategroy())) {
            showEmptyView();
            return;
        }
        showContentView();
        faOrderListHolder.bindData(data);
        // refreshTotalDisplay, two lines down, replaces this value through
        // refreshPriceFromSession, using the same data now held in CheckoutState.
        priceShow = "" + data.getPriceShow();
        deliverFee = data.getDeliver();
        refreshTotalDisplay();
        List<MFaCategoryData> aliasList = data.getCategroy();
        if (aliasList == null) return;
        List<MFaCategoryData> mCategroyDataList = new ArrayList<>();
        for (int i = 0; i < aliasList.size(); i++) {
            mCategroyDataList.add(aliasList.get(i));
        }
        buildCartFromCategories(mCategroyDataList);
        couponCardHolder.bindOrderNo(new Gson().toJson(productCodes));
    }

    private void refreshPriceFromSession() {
        // Sets pay type 1 in CheckoutState on every call. With tickets usable, the price is the
        // product data's priceShow and the discount is its formatted favorable price. Otherwise
        // the price is the total money and the discount is "0.00".
        boolean useTicket = CheckoutState.getInstance().isTicketUsable();
        CheckoutState.getInstance().selectPayType(1);
        MFaProductData faProductData = CheckoutState.getInstance().getFaProductData();
        if (useTicket) {
            if (null != faProductData)
                priceShow = faProductData.getPriceShow() + "";
            discountPrice = BigDecimalUtils.formatString(faProductData.getFavorablePrice() + "");
        } else {
            if (null != faProductData)
                priceShow = faProductData.getTotalMoney() + "";
            discountPrice = "0.00";
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch is on resultCode, not requestCode, so returning screens are told apart by the
        // code they set. 121 brings a new address and reloads the order for its city. 1102 and
        // 2202 refresh coupons or cards, while 1103 and 2203 first clear the chosen tickets or
        // cards in CheckoutState. Every coupon or card case ends by recalculating the totals.
        switch (resultCode) {
            case 121:
                address = (MAddressBean) data.getSerializableExtra("address");
                refreshAddressInfo();
                onRetry();
                break;
            case 1102:
                couponCardHolder.refreshCoupon();
                refreshTotalDisplay();
                break;
            case 1103:
                CheckoutState.getInstance().resetTickets();
                couponCardHolder.refreshCoupon();
                refreshTotalDisplay();
                break;
            case 2202:
                couponCardHolder.refreshCardList();
                refreshTotalDisplay();
                break;
            case 2203:
                CheckoutState.getInstance().clearAllCards();
                couponCardHolder.refreshCardList();
                refreshTotalDisplay();
                break;
            default:
                break;
        }
    }

    @Override
    public void onEventBusData(MEventBusEntity entity) {
        super.onEventBusData(entity);
        switch (entity.getEventBusType()) {
            case REFRESH_ADDRESS_DATA_DELETE:
                //删除地址的事件
                String id = (String) entity.get(101);
                if (TextUtils.isEmpty(id)) return;
                if (address == null) return;
                if (address.getId().equals(id)) {
                    address = null;
                    cityCode = null;
                    orderId = null;
                    CheckoutState.getInstance().setOrderId(null);
                    removeAddressById(id);
                }
                break;
            default:
                break;
        }
    }


    private List<MAddressBean> addressList;

    private void removeAddressById(String id) {
        // Walks the saved list with an iterator so entries can be removed during the loop; each
        // entry with this id is removed and the address holder is cleared. A null or empty list
        // does nothing, as in cart mode, where the list is never loaded.
        if (!CollectionUtils.isEmpty(addressList)) {
            Iterator<MAddressBean> iterator = addressList.iterator();
            while (iterator.hasNext()) {
                MAddressBean mAddressBean = iterator.next();
                if (id.equals(mAddressBean.getId())) {
                    if (addressHolder != null) {
                        addressHolder.bindData(null);
                    }
                    iterator.remove();
                }
            }
        }
    }


    /**
     * 根据商品分类列表打包购物车
     */
    private void buildCartFromCategories(List<MFaCategoryData> aliasList) {
        if (aliasList == null) return;
        // Flattens the sort items of every non-null category into one list, skipping null or empty
        // sort lists.
        List<MFaProductSortData> list = new ArrayList<>();
        for (int i = 0; i < aliasList.size(); i++) {
            MFaCategoryData aliasData = aliasList.get(i);
            if (aliasData != null) {
                List<MFaProductSortData> sortDataList = aliasData.getSorts();
                if (!CollectionUtils.isEmpty(sortDataList)) {
                    list.addAll(sortDataList);
                }
            }
        }

        // Both lists are reused and cleared first, so an empty result leaves an empty cart and no
        // product codes rather than the previous ones.
        if (productCodes == null)
            productCodes = new ArrayList<>();
        else productCodes.clear();

        if (cartList == null)
            cartList = new ArrayList<>();
        else cartList.clear();

        if (CollectionUtils.isEmpty(list)) return;
        // Every item becomes a ProductCart, invalid ones included so isAllCartValid can catch
        // them, but only valid items add their code to productCodes.
        for (int i = 0; i < list.size(); i++) {
            MFaProductSortData sortData = list.get(i);
            ProductCart cart = new ProductCart();
            cart.setValid(sortData.isValid());
            cart.setProductCode(sortData.getProductCode());
            cart.setProductName(sortData.getName());
            cart.setNowPrice(new BigDecimal(sortData.getPrice()));
            cart.setQuantity(sortData.getAmount());
            if (sortData.isValid()) productCodes.add(sortData.getProductCode());
            cartList.add(cart);
        }
    }

    @Override
    public void closeActivity() {

        showExitConfirm();
    }

    @Override
    public void onBackPressed() {
        // Back does not call super, so this path closes the screen only through the exit dialog's
        // right button.
        showExitConfirm();
    }

    private void showExitConfirm() {
        // Both this method and showInvalidCartDialog set the flag that showCancelDialog and the
        // dialog buttons read.
        invalidCartMode = false;
        showCancelDialog();
    }

    private void showInvalidCartDialog() {
        invalidCartMode = true;
        showCancelDialog();
    }

    private UserService getAddressApi() {
        // A service is requested from ApiClient on each call rather than kept in a field.
        return ApiClient.createService(UserService.class);
    }

    private FaCartApi getFaOrderApi() {
        return ApiClient.createService(FaCartApi.class);
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        // Recalculates the totals whenever a loading change is reported.
        refreshTotalDisplay();
    }

    @Override
    public void onDelete(MCardData data) {
        // Ignored until the first successful load has created the coupon holder.
        if (couponCardHolder != null) {
            couponCardHolder.removeCard(data);
            refreshTotalDisplay();
        }
    }

    @Override
    public void finish() {
        // The shared CheckoutState is reset after the screen finishes, so this order's selections
        // and product data do not stay in it.
        super.finish();
        CheckoutState.getInstance().reset();
        CheckoutState.getInstance().setFaProductData(null);
    }

    private void refreshTotalDisplay() {
        // The price from refreshPriceFromSession goes to the coupon holder, whose result is both
        // shown and kept in totalPayMoney for submit. With tickets usable, the discount line adds
        // the holder's amount text to the ticket discount through BigDecimalUtils.add2, with 2 as
        // its last argument. Otherwise the line is the holder's text alone. The local
        // discountPrice shadows the field, hence this.discountPrice.
        refreshPriceFromSession();
        totalPayMoney = couponCardHolder.calculatePayAmount("" + priceShow, false);
        mTvCountMoney.setText(getString(R.string.rmb_num, BigDecimalUtils.formatString(totalPayMoney) + ""));
        String discountShow;
        if (CheckoutState.getInstance().isTicketUsable()) {
            double discountPrice = BigDecimalUtils.add2(couponCardHolder.getPayAmountText(), this.discountPrice, 2);
            discountShow = "" + discountPrice;
        } else {
            discountShow = couponCardHolder.getPayAmountText();
        }
        mTvFreightPrice.setText(getString(R.string.had_discount_, BigDecimalUtils.formatString(discountShow)));
    }

    @Override
    public void onLeftClick() {
        cancelDialog.dismiss();
    }

    @Override
    public void onRightClick() {
        // In invalid-cart mode the right button opens the shopping cart for the city; in exit mode
        // it closes this screen.
        if (invalidCartMode) {
            EMShoppingCartActivity.startShoppingCart(getActivity(), cityCode);
        } else {
            finish();
        }
    }
}
