/*
 * Runs the payment step for an order where part of the amount is still due. It reads the amount,
 * account id, order type and order id from the host activity's intent. It asks the pay API which
 * wallet rows to show, then lets the user pick one and pay, or cancel the partial order.
 * getRequest reads accountId, which only readIntent sets, so initView must have run before the
 * base class issues that request; setModel then reveals rows and sets channelCode. onViewClicked
 * records the choice in selectedPayType, payNow hands accountId to the matching payment class, and
 * the result returns through onActivityResult.
 */
package com.galvenix.shb.redesign.base.fragments;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvenix.common.common_model.BaseResponse;
import com.galvenix.common.galvenix_base.MEventBusEntity;
import com.galvenix.common.galvenix_base.elvis_base.ElvisBaseFragment;
import com.galvenix.common.network.ApiClient;
import com.galvenix.common.shake.ShakeLogger;
import com.galvenix.common.utils.EventBusUtils;
import com.galvenix.common.utils.RxUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.activities.MainActivity;
import com.galvenix.shb.pay.AlipayPayment;
import com.galvenix.shb.redesign.activity.PayContinuitySuccessActivity;
import com.galvenix.shb.redesign.base.ElvisBase.ElvisGenericBase;
import com.galvenix.shb.redesign.base.PaymentProcessor;
import com.galvenix.shb.redesign.base.activities.ContinuePaySalaryActivity;
import com.galvenix.shb.redesign.base.activities.SolutionOrderListActivity;
import com.galvenix.shb.redesign.base.api.PayApi;
import com.galvenix.shb.redesign.base.model.MCommonHolderStatus;
import com.galvenix.shb.redesign.base.model.MQueryPayWayData;
import com.galvenix.shb.redesign.base.model.ResponseQueryPayWay;
import com.galvenix.shb.redesign.base.selection.CheckoutState;
import com.galvenix.shb.session.UserSession;
import com.galvenix.shb.tools.BigDecimalUtils;

import rx.Observable;

/**
 * Typed on ResponseQueryPayWay, the value getRequest emits and setModel receives.
 */
public class TheOtherPartPayFragment extends ElvisBaseFragment<ResponseQueryPayWay> {

    @Bind(R.id.tv_pay_note)
    TextView mTvPayNote;
    @Bind(R.id.item_pay_wechat_img)
    ImageView mItemPayWechatImg;
    @Bind(R.id.item_pay_wechat_title)
    TextView mItemPayWechatTitle;
    @Bind(R.id.item_pay_wechat_select_img)
    ImageView mItemPayWechatSelectImg;
    @Bind(R.id.re_wechat_pay)
    RelativeLayout mReWechatPay;
    @Bind(R.id.item_pay_alipay_img)
    ImageView mItemPayAlipayImg;
    @Bind(R.id.item_pay_alipay_title)
    TextView mItemPayAlipayTitle;
    @Bind(R.id.item_pay_alipay_select_img)
    ImageView mItemPayAlipaySelectImg;
    @Bind(R.id.re_alipay_pay)
    RelativeLayout mReAlipayPay;
    @Bind(R.id.ll_select_pay_method)
    LinearLayout mLlSelectPayMethod;
    @Bind(R.id.tv_coupon_card_note)
    TextView mTvCouponCardNote;
    @Bind(R.id.revocation_now)
    TextView mRevocationNow;
    @Bind(R.id.tv_pay_way)
    TextView mTvPayWay;
    @Bind(R.id.rl_pay_now)
    RelativeLayout mRlPayNow;
    @Bind(R.id.rl_cancel_coupon)
    RelativeLayout mRlCancelCoupon;
    //剩余支付金额
    private String otherMoney;
    /**
     * -1 means no pay way has been chosen yet; onViewClicked sets 1 for WeChat and 2 for Alipay.
     * payNow handles only these three values.
     */
    private int selectedPayType = -1;
    /**
     * Stays null until a config response shows a WeChat row. It is never cleared, so a later
     * response can keep an earlier code.
     */
    private String channelCode;
    /**
     * Read from the account_id extra and used by getRequest, cancelPartOrder, both payment classes
     * and the success screen. Both pay starts return early when it is empty.
     */
    private String accountId;
    @Bind(R.id.v_line_wechat_pay)
    View mVLineWechatPay;
    /**
     * Read from order_type with default 0. Value 0 falls to the default branches of finishFragment
     * and updateCancelCouponVisibility.
     */
    private int orderType;
    /**
     * Used only after a successful cancel, to open ContinuePaySalaryActivity. When it is empty or
     * null, that step is skipped.
     */
    private String orderId;

    @Override
    protected int getToolbarFlags() {
        return 5;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        toolbar.setTitle(R.string.pay);
        toolbar.setTitleTextColor(getContext().getColor(R.color.text_gray));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_the_other_part_pay_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        // Both pay rows start hidden and only applyPayWayData can show them. If the config request
        // fails or returns a non-zero code, no pay row is offered.
        mReWechatPay.setVisibility(View.GONE);
        mReAlipayPay.setVisibility(View.GONE);
        setUserVisible(false);
        // Resets the shared CheckoutState singleton each time this view is set up.
        CheckoutState.getInstance().reset();
        // Must run before updateCancelCouponVisibility, which switches on the orderType read here.
        readIntent();
        updateCancelCouponVisibility();
    }

    @Override
    public void finishFragment() {
        // Types 1000, 1001 and 1003 go back to main tab 2, and 1004 opens the solution order list
        // first. Types 1005 to 1009 only close the activity. Any other type, including 1002 and
        // the default 0, uses the base behavior.
        switch (orderType) {
            case 1000:
            case 1001:
            case 1003:
                returnToOrderTab();
                break;
            case 1004:
                SolutionOrderListActivity.start(getActivity());
                getActivity().finish();
                break;
            case 1005:
            case 1006:
            case 1007:
            case 1008:
            case 1009:
                getActivity().finish();
                break;
            default:
                super.finishFragment();

                break;
        }


    }


    @Override
    protected Observable<ResponseQueryPayWay> getRequest() {
        // Queries the third-party pay config for accountId with an empty first argument. The base
        // class passes the result to setModel.
        return getPayApi().queryThreePayConfig("", accountId);
    }

    @Override
    protected void setModel(ResponseQueryPayWay responseQueryPayWay) {
        // Only code "0" with non-null data touches the rows. Otherwise they keep whatever
        // visibility they had.
        if (responseQueryPayWay != null && "0".equals(responseQueryPayWay.getCode())) {
            MQueryPayWayData data = responseQueryPayWay.getData();
            if (data != null) {
                applyPayWayData(data);
            }
        }
    }

    /**
     * isShow 1 shows a row and 2 hides it; any other value leaves it unchanged. A native WeChat
     * entry with 1 wins and the plain WeChat entry is ignored; with 2, or when it is absent, the
     * plain entry decides. Example: native 2 and weChat 1 with no channel set gives channelCode
     * 20250036 and a visible WeChat row.
     */
    private void applyPayWayData(MQueryPayWayData data) {
        MCommonHolderStatus weChat = data.getWeChat();
        MCommonHolderStatus alipay = data.getAlipay();
        MCommonHolderStatus weChatNative = data.getWeChatNative();
        if (weChatNative != null) {

            if (weChatNative.getIsShow() == 2) {
                applyWechatStatus(weChat);


            } else if (weChatNative.getIsShow() == 1) {
                // Overwrites any earlier channel unconditionally, unlike the fallback in
                // applyWechatStatus.
                channelCode = "20250007";
                mReWechatPay.setVisibility(View.VISIBLE);
            }
        } else {
            applyWechatStatus(weChat);
        }
        // The divider mVLineWechatPay is shown and hidden together with the Alipay row.
        if (alipay != null) {
            if (alipay.getIsShow() == 2) {
                mReAlipayPay.setVisibility(View.GONE);
                mVLineWechatPay.setVisibility(View.GONE);

            } else if (alipay.getIsShow() == 1) {
                mVLineWechatPay.setVisibility(View.VISIBLE);
                mReAlipayPay.setVisibility(View.VISIBLE);
            }
        } else {
            mVLineWechatPay.setVisibility(View.GONE);
            mReAlipayPay.setVisibility(View.GONE);
        }
    }

    private void applyWechatStatus(MCommonHolderStatus weChat) {
        if (weChat != null) {
            if (weChat.getIsShow() == 2) {
                mReWechatPay.setVisibility(View.GONE);
            } else if (weChat.getIsShow() == 1) {
                // Keeps a channel already set by an earlier response; this code is used only when
                // none is set.
                if (TextUtils.isEmpty(channelCode)) {
                    channelCode = "20250036";
                }
                mReWechatPay.setVisibility(View.VISIBLE);
            }
        } else {
            mReWechatPay.setVisibility(View.GONE);
        }
    }

    private void returnToOrderTab() {
        // When getInstance returns null, the tab switch is skipped but the activity still closes.
        if (MainActivity.getInstance() != null) {
            MainActivity.getInstance().selectTab(2);
        }

        getActivity().finish();
    }

    private void readIntent() {
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            // Missing extras leave the strings null and orderType 0. A null intent leaves all four
            // fields unchanged.
            otherMoney = intent.getStringExtra("other_money");
            accountId = intent.getStringExtra("account_id");
            orderType = intent.getIntExtra("order_type", 0);
            orderId = intent.getStringExtra("order_id");
        }
        // The initial label is filled only when an amount was passed, with the amount formatted by
        // BigDecimalUtils.
        if (!TextUtils.isEmpty(otherMoney) && !TextUtils.isEmpty(otherMoney))
            mTvPayWay.setText(getString(R.string.pay_way, getString(R.string.pay), BigDecimalUtils.formatString(otherMoney)));
    }

    private void updateCancelCouponVisibility() {
        // Only types 1001 and 1007 show the cancel-coupon row and the pay note; every other type
        // hides both.
        switch (orderType) {
            case 1000:
            case 1003:
            case 1004:
                mRlCancelCoupon.setVisibility(View.GONE);
                mTvPayNote.setVisibility(View.GONE);
                break;
            case 1001:
            case 1007:
                mRlCancelCoupon.setVisibility(View.VISIBLE);
                mTvPayNote.setVisibility(View.VISIBLE);
                break;
            default:
                mRlCancelCoupon.setVisibility(View.GONE);
                mTvPayNote.setVisibility(View.GONE);
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 6568) {//第三方sdk返回的resultCode  支付成功返回-1
            // -1 equals Activity.RESULT_OK. On success the screen opens the success activity for
            // accountId, posts PAY_SUCCESS on the event bus, then closes this activity.
            if (resultCode == -1) {
                ShakeLogger.logDebug("ThirdPartPayResult: 支付成功");
                PayContinuitySuccessActivity.start(getActivity(), accountId);

                EventBusUtils.postEvent(new MEventBusEntity(MEventBusEntity.EventBusType.PAY_SUCCESS));
                getActivity().finish();
            } else {
                // Any other result only logs the code extra: suffix 0400 as failure, 0300 as
                // cancel, otherwise the raw value, which is null when data is null. The screen
                // stays open with the selection unchanged.
                String code = data != null ? data.getStringExtra("code") : null;
                if (code != null && code.endsWith("0400")) {
                    ShakeLogger.logDebug("ThirdPartPayResult: 支付失败");
                } else if (code != null && code.endsWith("0300")) {
                    ShakeLogger.logDebug("ThirdPartPayResult: 取消支付");
                } else {
                    ShakeLogger.logDebug("ThirdPartPayResult: " + code);
                }
            }
        }
    }


    @OnClick({R.id.re_wechat_pay, R.id.re_alipay_pay, R.id.revocation_now, R.id.rl_pay_now})
    public void onViewClicked(View view) {
        // Choosing a row swaps the two check icons and rewrites the label with that pay way's name
        // and the amount. An empty amount is passed through without formatting.
        switch (view.getId()) {
            case R.id.re_wechat_pay://微信支付
                mItemPayWechatSelectImg.setImageResource(R.mipmap.ic_cart_choice_true);
                mItemPayAlipaySelectImg.setImageResource(R.mipmap.ic_cart_choice_false);
                mTvPayWay.setText(getString(R.string.pay_way, getString(R.string.wechat_pay), TextUtils.isEmpty(otherMoney) ? otherMoney : BigDecimalUtils.formatString(otherMoney)));
                selectedPayType = 1;
                break;
            case R.id.re_alipay_pay://支付宝支付
                mItemPayWechatSelectImg.setImageResource(R.mipmap.ic_cart_choice_false);
                mItemPayAlipaySelectImg.setImageResource(R.mipmap.ic_cart_choice_true);
                mTvPayWay.setText(getString(R.string.pay_way, getString(R.string.ali_pay), TextUtils.isEmpty(otherMoney) ? otherMoney : BigDecimalUtils.formatString(otherMoney)));
                selectedPayType = 2;
                break;
            case R.id.revocation_now://撤销
                cancelPartOrder();
                break;
            case R.id.rl_pay_now://立即支付
                payNow();
                break;
        }
    }

    private void cancelPartOrder() {
        // Shows a loading subtitle; both callbacks below call hideLoading.
        setSubtitleRes(R.string.loading);
        // Sends the session's oauth code and accountId. ioToMainTransformer makes the callbacks
        // arrive on the main thread.
        ApiClient.createService(PayApi.class).cancelPartOrder(UserSession.getOauthCode(), accountId).compose(RxUtils.<BaseResponse>ioToMainTransformer()).subscribe(new ElvisGenericBase<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                hideLoading();
                // Code "0" shows success, opens the continue-pay screen when orderId is present,
                // and closes the activity. Any other code or a failure keeps the screen open with
                // a failure title.
                if ("0".equals(baseResponse.getCode())) {
                    setTitle("撤销成功");
                   if(!TextUtils.isEmpty(orderId))
                       ContinuePaySalaryActivity.start(getActivity(),orderId);
                    getActivity().finish();

                } else {
                    setTitle("撤销失败");
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                setTitle("撤销失败");
                hideLoading();
            }
        });
    }

    @Override
    public void onEventMainThread(MEventBusEntity event) {
        super.onEventMainThread(event);
        MEventBusEntity.EventBusType eventBusType = event.getEventBusType();
        // Only FINISH_ACTIVITY is handled. It goes through finishFragment, so the order-type
        // navigation applies.
        switch (eventBusType) {
            case FINISH_ACTIVITY:
                finishFragment();
        }
    }

    private void payNow() {

        // With no choice yet, the title prompts the user to select a pay way instead of paying.
        switch (selectedPayType) {
            case 1:
                startWechatPay();
                break;
            case 2:
                startAlipayPay();
                break;
            case -1:
                setTitleRes(R.string.select_pay_way);
                break;
        }
    }

    private PayApi getPayApi() {
        return ApiClient.createService(PayApi.class);
    }


    private void startAlipayPay() {
        // Without an account id nothing happens and no message is shown.
        if (TextUtils.isEmpty(accountId))
            return;
        AlipayPayment alipayPayment = new AlipayPayment(getActivity(), accountId);
        alipayPayment.start2();
    }

    private void startWechatPay() {
        if (TextUtils.isEmpty(accountId))
            return;
        // The WeChat row only becomes visible on paths that also set channelCode, so a selection
        // made on that row passes a channel here.
        PaymentProcessor paymentProcessor = new PaymentProcessor(getActivity(), accountId, channelCode);
        paymentProcessor.pay();
    }
}
