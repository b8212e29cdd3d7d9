/*
 * Starts payment of a bill for an order, choosing the route from payType. pay logs an analytics
 * event, and dispatchPayment stores payName in preferences and routes the payment. payType 1 opens
 * the payment page through PaymentProcessor for orderId. payType 2 submits the bill to the server
 * and, when feeCallback receives a payFeeId, passes it to AlipayPayment. Other payType values
 * start nothing. Both routes cast the context to Activity.
 */
package com.galvenix.shb.pay;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.galvenix.common.utils.PreferenceUtils;
import com.galvenix.common.utils.ToastUtils;
import com.galvenix.common.views.ProgressDlg;
import com.galvenix.shb.api.ServiceApi;
import com.galvenix.shb.bean.FeeInfo;
import com.galvenix.shb.redesign.base.PaymentProcessor;
import com.galvenix.shb.session.UserSession;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.TreeMap;

import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;

public class OrderPayment {


    /**
     * Route selector read by dispatchPayment. The constructor always overwrites this default.
     */
    private int payType = 1;

    private int billType;

    private BigDecimal otherMoney;
    private long orderId;
    private String payName;
    private String cardNum;
    private String voucherNum;
    private Long accountId;

    private Context context;

    public OrderPayment(Context context, int billType, int payType, String payName, BigDecimal otherMoney,
                        long orderId, String cardNum, String voucherNum, Long accountId) {
        this.context = context;
        this.payType = payType;
        this.otherMoney = otherMoney;
        this.payName = payName;
        this.orderId = orderId;
        this.cardNum = cardNum;
        this.voucherNum = voucherNum;
        this.accountId = accountId;
        this.billType = billType;
        // The order id is written to preferences under the key account_id at construction, before
        // pay is called.
        PreferenceUtils.putLong("account_id", orderId);
    }

    public void pay() {
        MobclickAgent.onEvent(context,"user_pay");

        dispatchPayment();
    }


    /**
     * 支付分发器
     */
    private void dispatchPayment() {
        PreferenceUtils.putString("payName", payName);
        // Only values 1 and 2 have a case, so any other payType returns here without a request.
        switch (payType) {
            case 1:        // 1 微信  2 支付宝
                startPaymentPage(orderId+"");
                break;
            case 2:
                submitPayOrder();
                break;
        }
    }

    private void startAlipayPayment(String payFeeId) {
        new AlipayPayment(context, payFeeId).start2();
    }

    private void startPaymentPage(String orderId){
        // The context is cast to Activity, so a non-Activity context throws ClassCastException
        // here.
        new PaymentProcessor((Activity) context,orderId,"20250007").pay();
    }

    /**
     * 账单支付 提交返回payFeeId
     */
    private void submitPayOrder() {
        ServiceApi.cancelRequest();
        TreeMap<String, Object> hashMap = new TreeMap<>();
        hashMap.put("oauthCode", UserSession.getOauthCode());
        hashMap.put("otherMoney", otherMoney);
        hashMap.put("orderId", orderId);
        //3 账户余额  1微信 2支付宝
        if (payType == 3) {
            hashMap.put("source", null);
        } else {
            hashMap.put("source", payType);
        }
        // Null card, voucher and account values are left out of the request. otherMoney and
        // orderId are always sent, and startTime and endTime are sent as empty strings.
        if (cardNum != null) {
            hashMap.put("cardNum", cardNum);
        }
        if (voucherNum != null) {
            hashMap.put("voucherNum", voucherNum);
        }
        if (accountId != null) {
            hashMap.put("accountId", accountId);
        }
        hashMap.put("startTime", "");
        hashMap.put("endTime", "");
        ServiceApi.payFee(hashMap, feeCallback);
        // The dialog is shown after the request is queued and is dismissed in onFinished whatever
        // the outcome.
        ProgressDlg.show(context,"支付中...");
    }


    Callback.CommonCallback<String> feeCallback = new Callback.CommonCallback<String>() {

        @Override
        public void onSuccess(String result) {
            LogUtil.i("result:" + result);
            // An empty body returns with no toast. onFinished still dismisses the dialog.
            if (TextUtils.isEmpty(result)) return;
            FeeInfo feeInfo = new Gson().fromJson(result, FeeInfo.class);
            // Success needs code "0" and a data object, and its payFeeId becomes the order id
            // passed to AlipayPayment. Code "-1" shows the server's message, and anything else
            // shows the generic failure toast.
            if (feeInfo != null && "0".equals(feeInfo.getCode()) && feeInfo.getData() != null) {
                startAlipayPayment(feeInfo.getData().getPayFeeId());
            } else if (feeInfo != null && "-1".equals(feeInfo.getCode())) {
                ToastUtils.showShort(feeInfo.getMsg());
            } else {
                ToastUtils.showShort("支付失败，请稍后再试！");
            }

        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            // Network failures show the same generic toast as an unknown response code.
            ToastUtils.showShort("支付失败，请稍后再试！");
        }

        @Override
        public void onCancelled(CancelledException cex) {

        }

        @Override
        public void onFinished() {
            ProgressDlg.dismissCurrent(context);
        }

    };


}
