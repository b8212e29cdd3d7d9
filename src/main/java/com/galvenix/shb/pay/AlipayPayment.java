/*
 * Pays one order through the Alipay SDK. start2 shows a loading subtitle and sends the order id to
 * the server. orderCallback passes the response data string to startAlipay, which runs
 * PayTask.payV2 on a new thread. The result map comes back through payHandler, which maps the
 * result status to a toast. On success it opens the success screen, posts a FINISH_ACTIVITY event
 * and finishes the activity. The context must be an Activity for payment to start, and loading
 * feedback appears only when the context also implements BaseActivityView.
 */
package com.galvenix.shb.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.galvenix.common.galvenix_base.MEventBusEntity;
import com.galvenix.common.utils.BaseActivityView;
import com.galvenix.common.utils.EventBusUtils;
import com.galvenix.common.utils.ToastUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.api.ServiceApi;
import com.galvenix.shb.bean.AlipayBean;
import com.galvenix.shb.redesign.activity.PayContinuitySuccessActivity;
import com.galvenix.shb.session.UserSession;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;
import java.util.TreeMap;

import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;

public class AlipayPayment {

    /**
     * Used as an Activity for PayTask and finish, and as a plain Context for toasts and analytics.
     */
    private Context context;

    private String orderId;

    /**
     * Set only when the context implements BaseActivityView; otherwise showLoading and hideLoading
     * do nothing.
     */
    private BaseActivityView loadingView;

    public AlipayPayment(Context context, String orderId) {
        this.context = context;
        this.orderId = orderId;
        if (context != null) {
            if (context instanceof BaseActivityView) {
                loadingView = (BaseActivityView) context;
            }
        }
    }

    private void showLoading() {
        if (loadingView != null) {
            loadingView.setSubtitleRes(R.string.loading);
        }
    }

    private void hideLoading() {
        if (loadingView != null) {
            loadingView.hideLoading();
        }
    }

    /**
     * The loading indicator is shown before the request and is hidden once a non-empty
     * response arrives or the request fails.
     */
    public void start2() {
        showLoading();
        requestAlipayOrder();
    }

    private void requestAlipayOrder() {
        TreeMap<String, Object> hashMap = new TreeMap<>();
        hashMap.put("oauthCode", UserSession.getOauthCode());
        hashMap.put("orderId", orderId);
        ServiceApi.alipay(hashMap, orderCallback);
    }

    /**
     * 调起支付宝
     *
     * @param orderInfo 订单信息字符串
     */
    private void startAlipay(final String orderInfo) {
        //启动支付宝支付
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the Alipay flow ends and must not run on the main thread, so
                // it runs on this worker thread. The argument true asks the SDK to show its own
                // loading UI.
                PayTask alipay = new PayTask((Activity) context);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                LogUtil.i("msg:" + result.toString());
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                // The result is posted as message 1 with the map in obj, so the toasts and screen
                // changes run on payHandler's thread rather than the worker thread.
                payHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
        // This analytics event is logged as soon as the thread starts, before any payment result
        // is known.
        MobclickAgent.onEvent(context,"pay_alipay");
    }

    Callback.CommonCallback<String> orderCallback = new Callback.CommonCallback<String>() {

        @Override
        public void onSuccess(String result) {
            if (TextUtils.isEmpty(result)) return;
            LogUtil.i("result:" + result);
            hideLoading();
            Gson gson = new Gson();
            AlipayBean bean = gson.fromJson(result, AlipayBean.class);
            // Only code "0" starts payment. Any other code hides the loading subtitle and ends
            // with no message.
            if (bean != null && bean.getCode().equals("0")) {
                startAlipay(bean.getData());
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            LogUtil.e("alipay order request failed", ex);
            hideLoading();
            ToastUtils.showShort("支付失败");
        }

        @Override
        public void onCancelled(CancelledException cex) {

        }

        @Override
        public void onFinished() {


        }

    };

    @SuppressLint("HandlerLeak")
    Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultInfo, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
                        MobclickAgent.onEvent(context, "pay_alipay_success");
                        // After the success screen opens, a FINISH_ACTIVITY event is posted on the
                        // app's event bus and then the paying activity finishes.
                        PayContinuitySuccessActivity.start(context);
                        EventBusUtils.postEvent(new MEventBusEntity(MEventBusEntity.EventBusType.FINISH_ACTIVITY));
                        ((Activity) context).finish();
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        // "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultInfo, "6001")) {
                            // Any status other than 9000, 6001 or 8000 gets the generic failure
                            // toast.
                            ToastUtils.showShort("取消了支付");
                        } else {
                            if (TextUtils.equals(resultInfo, "8000")) {
                                ToastUtils.showShort("支付结果确认中");
                            } else {
                                ToastUtils.showShort("支付失败");
                            }
                        }

                    }
                    break;
                default:
                    break;
            }
        }
    };
}
