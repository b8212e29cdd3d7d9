/*
 * Screen for paying the salary on an existing order. The user either picks one of the offered
 * salary levels in a three-column grid or switches to a free-pay entry and types an amount;
 * coupons and cards come from a holder placed in a frame. setModel receives the salary data that
 * getRequest queries, fills the grid or the single free-pay entry, and routes the choice through
 * onCouponSelected, which sets money and balance. refreshPayAmount adds the holder's amount to
 * money and shows the payable total and the savings. Submitting goes through submitPayOrder, then
 * requestPayOrder, then handleOrderResult, and the shared CheckoutState singleton is reset
 * whenever the screen closes.
 */
package com.galvenix.shb.redesign.base.fragments;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.galvenix.common.galvenix_base.MEventBusEntity;
import com.galvenix.common.baseListView.BaseRVAdapter;
import com.galvenix.common.galvenix_base.elvis_base.ElvisBaseFragment;
import com.galvenix.common.network.ApiClient;
import com.galvenix.common.shake.ShakeLogger;
import com.galvenix.common.utils.DebouncedClickListener;
import com.galvenix.common.utils.EventBusUtils;
import com.galvenix.common.utils.PasswordEncoder;
import com.galvenix.common.utils.KeyboardDetector;
import com.galvenix.common.utils.CollectionUtils;
import com.galvenix.common.utils.PreferenceUtils;
import com.galvenix.common.utils.RxUtils;
import com.galvenix.common.utils.UiUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.CheckPayPwdCallback;
import com.galvenix.shb.redesign.activity.PayContinuitySuccessActivity;
import com.galvenix.shb.redesign.base.ElvisBase.ElvisGenericBase;
import com.galvenix.shb.redesign.base.LoadingListener;
import com.galvenix.shb.redesign.base.PayPwdVerifier;
import com.galvenix.shb.redesign.base.activities.TheOtherPartPayActivity;
import com.galvenix.shb.redesign.base.api.PayService;
import com.galvenix.shb.redesign.base.holder.CouponCardCommonHolder;
import com.galvenix.shb.redesign.base.holder.CouponCardInfoHolder;
import com.galvenix.shb.redesign.base.holder.PaySalaryLevelHolder;
import com.galvenix.shb.redesign.base.model.MCardData;
import com.galvenix.shb.redesign.base.model.MCouponSalaryInfo;
import com.galvenix.shb.redesign.base.model.MSalaryLevelDiscount;
import com.galvenix.shb.redesign.base.model.ResponseCheckPayPwd;
import com.galvenix.shb.redesign.base.model.ResponsePayContinueOrder;
import com.galvenix.shb.redesign.base.model.ResponsePaySalaryData;
import com.galvenix.shb.redesign.base.model.ResponsePaySalaryDisCount;
import com.galvenix.shb.redesign.base.selection.CheckoutState;
import com.galvenix.shb.session.UserSession;
import com.galvenix.shb.tools.BigDecimalUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * 工资付款
 */
public class ContinuePaySalaryFragment extends ElvisBaseFragment<ResponsePaySalaryData> implements LoadingListener, CouponCardInfoHolder.OnCardDeleteListener, PaySalaryLevelHolder.SelectListener {

    @Bind(R.id.tv_select_level)
    TextView mTvSelectLevel;
    @Bind(R.id.rv_levels)
    RecyclerView mRvLevels;
    @Bind(R.id.et_input_num)
    EditText mEtInputNum;
    @Bind(R.id.rl_pay_info_container)
    RelativeLayout mRlPayInfoContainer;
    @Bind(R.id.iv_icon_left)
    ImageView mIvIconLeft;
    @Bind(R.id.tv_discount_note)
    TextView mTvDiscountNote;
    @Bind(R.id.tv_discount_detail)
    TextView mTvDiscountDetail;
    @Bind(R.id.rl_discount_container)
    RelativeLayout mRlDiscountContainer;
    @Bind(R.id.fl_coupon_card_container)
    FrameLayout mFlCouponCardContainer;
    @Bind(R.id.tv_pay_number)
    TextView mTvPayNumber;
    @Bind(R.id.tv_should_pay)
    TextView mTvDisCountNum;
    //订单号
    private String orderId;
    @Bind(R.id.tv_get_order)
    TextView mTvGetOrder;
    //适配器
    private BaseRVAdapter levelAdapter;
    private MCouponSalaryInfo selectedCoupon;
    //基本薪资
    private double money;
    //优惠的金额
    private double balance;
    //选择的优惠券id
    private String selectedCouponId;

    private GridLayoutManager levelLayoutManager;
    @Bind(R.id.ll_service_time)
    LinearLayout mLlServiceTime;
    @Bind(R.id.tv_service_money)
    TextView mTvServiceMoney;
    @Bind(R.id.iv_item_selected)
    ImageView mIvItemSelected;
    @Bind(R.id.rl_service_money_container)
    RelativeLayout mRlServiceMoneyContainer;
    //服务费
    private double serviceMoney;
    //卡卷
    private CouponCardCommonHolder couponCardHolder;
    //实际支付的金额
    private String payAmount;
    /**
     * Callback for a chosen level. Grid taps and the first selection made in setModel both go
     * through onCouponSelected, so they behave the same.
     */
    @Override
    public void call(MCouponSalaryInfo o) {
        onCouponSelected(o);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        toolbar.setTitle(R.string.pay_salary);
        toolbar.setTitleTextColor(getResources().getColor(R.color.text_gray));
    }

    @Override
    protected int getToolbarFlags() {
        return 5;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pay_salary_level_layout;
    }

    private List<String> productCodes = new ArrayList<>();
    //输入的金额
    private String inputMoney;
    private KeyboardDetector softKeyboardHelper;

    /**
     * The order matters here. The coupon holder must exist before refreshPayAmount can do
     * anything, because refreshPayAmount returns early while the holder is null. orderId must be
     * read from the intent before any query, because getRequest returns null without it.
     * ADJUST_PAN makes the window pan to keep the focused field visible instead of resizing the
     * layout.
     */
    @Override
    protected void initView() {
        super.initView();
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        initCouponCardView();
        initAmountInput();
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            orderId = intent.getStringExtra("order_id");
        }
        initRecyclerView();
        mTvGetOrder.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Only free-pay mode checks the input; a chosen level is submitted as it is. An
                // empty input stops here. Text that will not parse stays at 0 through the caught
                // exception, so "abc", "0" and "0.00" all show the same warning in the title and
                // stop.
                if (isFreePay()) {
                    if (TextUtils.isEmpty(inputMoney)) {
                        setTitle("输入金额不能为0");
                        return;
                    }
                    double amount = 0;
                    try {
                        amount = Double.parseDouble(inputMoney);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    if (amount <= 0) {
                        setTitle("输入金额不能为0");
                        return;
                    }
                }
                submitPayOrder();
            }
        });
    }

    /**
     * The remaining amount from CheckoutState decides both the pay type and whether a password is
     * needed, and an empty value counts as 0. For example, "12.50" gives lp 12.5, payTypes "1" and
     * a password check first, while "0" or an empty value gives "2" and sends the order directly.
     */
    private void submitPayOrder() {
        String leftPayMoney = CheckoutState.getInstance().getLeftPayMoney();
        double lp = 0.00;
        if (!TextUtils.isEmpty(leftPayMoney)) {
            lp = Double.parseDouble(leftPayMoney);
        }
        String payTypes;
        if (lp > 0) {
            payTypes = "1";
        } else {
            payTypes = "2";
        }
        String couponPayMoney = CheckoutState.getInstance().getCouponKey("couponPayMoney");
        String cardPayMoney = CheckoutState.getInstance().getCouponKey("cardPayMoney");
        if (lp > 0) {

            // payTypes is assigned in two branches, so it is not effectively final and the
            // anonymous callback cannot capture it. This final copy is what the callback uses.
            final String payTypeValue = payTypes;

            // The order is only sent from onSuccess. onError only logs, so a failed verification
            // leaves the screen as it was, with no request sent.
            PayPwdVerifier.getInstance().verifyPayPassword(this, new CheckPayPwdCallback() {
                @Override
                public void onSuccess(ResponseCheckPayPwd response) {
                    requestPayOrder(payTypeValue, couponPayMoney, cardPayMoney);
                }

                @Override
                public void onError(Throwable t) {
                    ShakeLogger.logDebug("FAPayOrder: ", t.getLocalizedMessage());
                }
            });
        } else {
            requestPayOrder(payTypes, couponPayMoney, cardPayMoney);
        }


    }

    /**
     * Sends the settlement with the current selection: selectedCouponId, which is "" for entries
     * without an id, money and payAmount as text (a double 0 becomes "0.0"), and the coupon and
     * card amounts from CheckoutState. Only code "0" with non-null data goes on to
     * handleOrderResult. Any other code, like a failure, only clears the loading state.
     */
    private void requestPayOrder(String payTypes, String couponPayMoney, String cardPayMoney) {
        setSubtitleRes(R.string.loading);
        getPayApi().delayedServerSettlement(orderId, UserSession.getOauthCode(), selectedCouponId, 2, money + "", payTypes, couponPayMoney, cardPayMoney, payAmount+"")
                .compose(RxUtils.<ResponsePayContinueOrder>ioToMainTransformer())
                .subscribe(new ElvisGenericBase<ResponsePayContinueOrder>() {
                    @Override
                    public void onSuccess(ResponsePayContinueOrder response) {
                        hideLoading();
                        if ("0".equals(response.getCode())) {
                            ResponsePayContinueOrder.MContinueOrderData data = response.getData();
                            if (data != null) {
                                handleOrderResult(data);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        hideLoading();
                    }
                });
    }

    /**
     * Creates a new service proxy on every call; nothing is cached between requests.
     */
    private PayService getPayApi() {
        return ApiClient.createService(PayService.class);
    }

    /**
     * isFinish 2 means the payment is complete. accountId must parse as a long because it is
     * stored under "account_id". The success screen is opened, other listeners are told to finish
     * their activities, and CheckoutState is cleared before this activity closes. isFinish 1 hands
     * the order to the other-party payment screen with the remaining amount and request code 1001.
     * Any other value does nothing and the screen stays open.
     */
    private void handleOrderResult(ResponsePayContinueOrder.MContinueOrderData data) {
        if (data.getIsFinish() == 2) {
            //支付完成 缓存 导航进入下一页
            String accountId = data.getAccountId();
            PreferenceUtils.putLong("account_id", Long.valueOf(Long.parseLong(accountId)));
            PayContinuitySuccessActivity.start(getActivity());
            EventBusUtils.postEvent(new MEventBusEntity(MEventBusEntity.EventBusType.FINISH_ACTIVITY));
            //清除优惠券存储的数据
            CheckoutState.getInstance().reset();
            getActivity().finish();
        } else if (data.getIsFinish() == 1) {
            //其他对象代付
            TheOtherPartPayActivity.start(getActivity(), data.getOtherMoney(), data.getAccountId(), orderId, 1001);
            //清除优惠券存储的数据
            CheckoutState.getInstance().reset();
            getActivity().finish();
        }
    }

    /**
     * The service type is written into CheckoutState before the holder is built. removeAllViews
     * keeps a repeated initView from stacking a second holder view in the frame. The holder
     * receives this fragment through bindItem.
     */
    private void initCouponCardView() {
        CheckoutState.getInstance().setServiceType(2);
        mFlCouponCardContainer.removeAllViews();
        couponCardHolder = new CouponCardCommonHolder(mFlCouponCardContainer);
        couponCardHolder.bindItem(this);
        mFlCouponCardContainer.addView(couponCardHolder.itemView);
    }

    /**
     * The hint is shown at 12 dp through AbsoluteSizeSpan with dip set to true, while typed text
     * keeps the field's own size.
     */
    private void initAmountInput() {
        SpannableString span_input_hint = new SpannableString(getString(R.string.input_pay_num));
        span_input_hint.setSpan(new AbsoluteSizeSpan(12, true), 0, span_input_hint.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mEtInputNum.setHint(new SpannedString(span_input_hint));
        softKeyboardHelper = new KeyboardDetector();
        softKeyboardHelper.attachTo(this);
        softKeyboardHelper.setListener(new KeyboardDetector.KeyboardListener() {
            @Override
            public void onKeyboardVisibilityChanged(boolean isShow) {
                if (isShow) {
                    ShakeLogger.logDebug("ContinuePaySalaryFragment: 软键盘显示");
                } else {
                    ShakeLogger.logDebug("ContinuePaySalaryFragment: 软键盘隐藏");
                    // Leaving the field in free-pay mode reloads the salary data for the typed
                    // amount. A zero or unparsable amount shows the warning instead. An empty
                    // input does nothing. The reload is skipped while editorSubmitted is true,
                    // which the Done action below sets.
                    if (isFreePay()) {
                        //免费支付
                        if (!TextUtils.isEmpty(inputMoney)) {
                            double amount = 0;
                            try {
                                amount = Double.parseDouble(inputMoney);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            if (amount <= 0) {
                                setTitle("输入金额不能为0");
                                return;
                            }
                            if (!editorSubmitted) {
                                loadData();
                            }
                        }
                    }
                }
            }
        });
        mEtInputNum.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The Done action sets editorSubmitted before it loads and hides the keyboard, so
                // the keyboard-hide listener skips its own loadData. The flag goes back to false
                // only after a positive free-pay amount. In any other case it stays true, and
                // later keyboard hides do not reload until Done succeeds with a positive amount.
                // Done is always consumed by returning true.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    editorSubmitted = true;
                    if (isFreePay()) {
                        double amount = 0;
                        try {
                            if (!TextUtils.isEmpty(inputMoney)) amount = Double.parseDouble(inputMoney);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        if (amount > 0) {
                            //有值 并且大于0
                            loadData();
                            hideKeyboard();
                            editorSubmitted = false;
                        }
                    }
                    return true;
                }
                return false;
            }
        });
        mEtInputNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit goes through limitDecimalInput. afterTextChanged then copies the
                // final text into inputMoney, so inputMoney mirrors the field, including "" after
                // onCouponSelected clears it.
                UiUtils.limitDecimalInput(mEtInputNum, s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                inputMoney = s.toString();
            }
        });
    }

    private boolean editorSubmitted = false;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch is on resultCode, not requestCode. 1103 and 2203 first clear the tickets or
        // cards stored in CheckoutState and then refresh the holder like 1102 and 2202 do. Each of
        // the four cases recomputes the total, and any other code is ignored.
        switch (resultCode) {
            case 1102:
                couponCardHolder.refreshCoupon();
                refreshPayAmount();
                break;
            case 1103:
                CheckoutState.getInstance().resetTickets();
                couponCardHolder.refreshCoupon();
                refreshPayAmount();
                break;
            case 2202:
                couponCardHolder.refreshCardList();
                refreshPayAmount();
                break;
            case 2203:
                CheckoutState.getInstance().clearAllCards();
                couponCardHolder.refreshCardList();
                refreshPayAmount();
                break;
        }
    }

    /**
     * Level entries are shown three per row. The adapter renders every MCouponSalaryInfo with
     * PaySalaryLevelHolder.
     */
    private void initRecyclerView() {
        levelAdapter = new BaseRVAdapter(this);
        levelAdapter.registerItemType(MCouponSalaryInfo.class, new PaySalaryLevelHolder());
        levelLayoutManager = new GridLayoutManager(getActivity(), 3);
        mRvLevels.setLayoutManager(levelLayoutManager);
        mRvLevels.setAdapter(levelAdapter);
    }

    @Override
    protected Observable<ResponsePaySalaryData> getRequest() {
        // Without an order id no query is built. inputMoney is still null until the user edits the
        // field.
        if (TextUtils.isEmpty(orderId)) return null;
        return getPayApi().querySalaryData("398349407047223", orderId, inputMoney, UserSession.getOauthCode());
    }

    /**
     * Service money and the product code are stored before either branch runs, because
     * refreshPayAmount and the holder depend on them.
     */
    @Override
    protected void setModel(ResponsePaySalaryData model) {
        if (model == null) return;
        CheckoutState.getInstance().setOrderId(model.getCityCode());
        CheckoutState.getInstance().selectPayType(3);
        CheckoutState.getInstance().setCardPayMoney(orderId);
        CheckoutState.getInstance().setBigCustomerMoney(model.getInformationMoney()+"");
        showServiceMoney(model);
        // In free-pay mode only the first returned entry is used, and it sets money, balance and
        // the discount row directly.
        if (isFreePay()) {
            List<MCouponSalaryInfo> list = model.getData();
            if (!CollectionUtils.isEmpty(list)) {
                MCouponSalaryInfo info = list.get(0);
                // A zero money falls back to realMoney. For example, money 0 and realMoney 2500
                // gives 2500.
                money = info.getMoney() == 0 ? info.getRealMoney() : info.getMoney();
                balance = info.getBalance();
                if (balance == 0) {
                    mRlDiscountContainer.setVisibility(View.GONE);
                } else {
                    mRlDiscountContainer.setVisibility(View.VISIBLE);
                    mTvDiscountNote.setText(getString(R.string.discount_info, balance + ""));
                }
                refreshPayAmount();
                // Discounts are only queried for entries with an id. Otherwise the settlement is
                // sent with an empty coupon id.
                if (!TextUtils.isEmpty(info.getId())) {
                    selectedCouponId = info.getId();
                    loadDiscounts(info.getId());
                } else {
                    selectedCouponId = "";
                }
            }
        } else {
            //绑定列表数据
            MCouponSalaryInfo bean = new MCouponSalaryInfo();
            bean.setFreePay(true);
            bean.setPayString(getString(R.string.free_pay));
            bean.setExtraID(PasswordEncoder.encode(bean.getPayString()));
            List<MCouponSalaryInfo> list = null;
            // Any flag other than 0 ignores the returned entries. The list then holds only the
            // free-pay entry, which becomes first and selected, so the screen opens ready for
            // typing.
            if (model.getFlag() == 0) {
                list = model.getData();
                if (CollectionUtils.isEmpty(list)) {
                    list = new ArrayList<>();
                } else {
                    for (int i = 0; i < list.size(); i++) {
                        if (!TextUtils.isEmpty(list.get(i).getId())) {
                            list.get(i).setExtraID(list.get(i).getId());
                        } else {
                            // Entries without an id get an encoded key instead, built from "null_"
                            // plus the real money, for example "null_3000.0". onCouponSelected
                            // compares entries by ExtraID, so each entry needs one.
                            list.get(i).setExtraID(PasswordEncoder.encode(list.get(i).getId() + "_" + list.get(i).getRealMoney()));
                        }
                    }
                }
            }
            if (list == null) {
                list = new ArrayList<>();
            }
            // The free-pay entry always goes last, and the first entry is marked selected and
            // passed through onCouponSelected so money and balance match the grid.
            list.add(bean);
            list.get(0).setSelect(true);
            levelAdapter.setItems(list);
            onCouponSelected(list.get(0));
        }
    }

    private void showServiceMoney(ResponsePaySalaryData model) {
        // serviceMoney is kept for refreshPayAmount, and the row is hidden when the fee is 0.
        serviceMoney = model.getInformationMoney();
        if (serviceMoney == 0) {
            mRlServiceMoneyContainer.setVisibility(View.GONE);
        } else {
            mRlServiceMoneyContainer.setVisibility(View.VISIBLE);
            mTvServiceMoney.setText(getString(R.string.information_money, BigDecimalUtils.format2(serviceMoney) + ""));
        }
        // Each new product code is added once and the list is never cleared here. The holder gets the
        // whole list as a JSON array.
        if (!productCodes.contains(model.getProductCode())) productCodes.add(model.getProductCode());
        couponCardHolder.bindOrderNo(new Gson().toJson(productCodes));
    }

    /**
     * The detail text sums count over every returned discount but takes point only from the first
     * one. For example, counts 2 and 3 with a first point of 50 show 5 and 50. A code other than
     * "0" or an empty list leaves the previous detail text unchanged.
     */
    private void loadDiscounts(String ticketId) {
        getPayApi().querySalaryDiscount("698611623382839", ticketId)
                .compose(RxUtils.<ResponsePaySalaryDisCount>ioToMainTransformer())
                .subscribe(new ElvisGenericBase<ResponsePaySalaryDisCount>() {
                    @Override
                    public void onSuccess(ResponsePaySalaryDisCount response) {
                        if (response == null) return;
                        if ("0".equals(response.getCode())) {
                            List<MSalaryLevelDiscount> discounts = response.getData();
                            if (!CollectionUtils.isEmpty(discounts)) {
                                int detailMoney = response.getData().get(0).getPoint();
                                int count = 0;
                                for (int i = 0; i < discounts.size(); i++) {
                                    count += discounts.get(i).getCount();
                                }
                                mRlDiscountContainer.setVisibility(View.VISIBLE);
                                mTvDiscountDetail.setText(getString(R.string.discount_reduce_detail, count, detailMoney));
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        hideLoading();
                    }
                });

    }

    /**
     * Any change in the loading state recomputes the total.
     */
    @Override
    public void onLoadingChanged(boolean isLoading) {
        refreshPayAmount();
    }

    /**
     * The total is money plus the holder's amount worked out from the service fee. The savings are
     * balance plus the card amount. For example, with money 3000 and the holder returning "20.00",
     * payAmount is "3020.0". A balance of 100 plus a card amount of 50 shows savings of 150.00,
     * and the savings line is hidden only when the sum is exactly 0.
     */
    private void refreshPayAmount() {
        if (couponCardHolder == null) return;
        String payMoney = couponCardHolder.calculatePayAmount(serviceMoney + "", false);
        double cardPay = Double.parseDouble(couponCardHolder.calculatePayMoney(false));
        payAmount = (money + Double.parseDouble(payMoney)) + "";
        //实际支付
        mTvPayNumber.setText(getString(R.string.rmb_num, BigDecimalUtils.formatString(payAmount)));

        //无论是哪儿的折扣 将显示已省
        if (balance + cardPay == 0) {
            mTvDisCountNum.setVisibility(View.GONE);
        } else {
            mTvDisCountNum.setVisibility(View.VISIBLE);
            String discountAmount = couponCardHolder.calculatePayMoney(false);
            mTvDisCountNum.setText(getString(R.string.had_discount_, BigDecimalUtils.format2(balance + Double.parseDouble(discountAmount))));
        }

    }

    public void onCouponSelected(MCouponSalaryInfo bean) {
        // Choosing a level turns off typing and clears the field, which also empties inputMoney
        // through the watcher. Discounts are reloaded only on the first selection or when the
        // ExtraID changes, so tapping the same level again does not query again.
        if (!bean.isFreePay()) {
            money = bean.getMoney() == 0 ? bean.getRealMoney() : bean.getMoney();
            balance = bean.getBalance();
            mEtInputNum.setEnabled(false);
            mEtInputNum.setText("");
            hideKeyboard();
            mTvDiscountNote.setText(getString(R.string.discount_info, bean.getBalance() + ""));
            if (selectedCoupon == null) {
                selectedCoupon = bean;
                if (!TextUtils.isEmpty(selectedCoupon.getId())) {
                    mRlDiscountContainer.setVisibility(View.VISIBLE);
                    selectedCouponId = selectedCoupon.getId();
                    loadDiscounts(selectedCoupon.getId());
                } else {
                    selectedCouponId = "";
                    mRlDiscountContainer.setVisibility(View.GONE);
                }
            } else {
                // This relies on setModel having set an ExtraID on every entry, including the
                // free-pay one.
                if (!selectedCoupon.getExtraID().equals(bean.getExtraID())) {
                    selectedCoupon = bean;
                    if (!TextUtils.isEmpty(selectedCoupon.getId())) {
                        mRlDiscountContainer.setVisibility(View.VISIBLE);
                        selectedCouponId = selectedCoupon.getId();
                        loadDiscounts(selectedCoupon.getId());
                    } else {
                        selectedCouponId = "";
                        mRlDiscountContainer.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            //免费支付
            balance = 0;
            money = 0;
            mRlDiscountContainer.setVisibility(View.GONE);
            selectedCoupon = bean;
            mEtInputNum.setEnabled(true);
            mEtInputNum.requestFocus();
            UiUtils.showKeyboard(mEtInputNum);
            inputMoney = mEtInputNum.getText().toString();
        }

        // Every selection, level or free pay, ends with a recomputed total.
        refreshPayAmount();
    }

    private boolean isFreePay() {
        // No selection yet counts as level mode, so the free-pay checks are skipped until setModel
        // or a tap selects something.
        if (selectedCoupon != null) {
            return selectedCoupon.isFreePay();
        }
        return false;
    }

    @Override
    public void onDelete(MCardData data) {
        // A delete that arrives before the holder exists is ignored; otherwise the card is removed
        // and the total is updated.
        if (couponCardHolder != null) {
            couponCardHolder.removeCard(data);
            refreshPayAmount();
        }
    }

    @Override
    public void finishFragment() {
        super.finishFragment();
        // CheckoutState is cleared after the base class finishes, so coupon and card choices do
        // not carry over into the next checkout.
        CheckoutState.getInstance().reset();
    }
}
