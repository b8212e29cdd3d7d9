/*
 * Starts payment for an order by asking the pay API for an account matching the order and the
 * session oauth code, then opening the payment page with the returned account and amount. One
 * shared instance is kept, and each getInstance call replaces its context, so the pay pages start
 * from the context of the latest caller. The pay type picks the request code and the analytics
 * event. When the response has no account data, only the continued-pay type opens a page.
 */
package com.galvenix.shb.redesign.base;

import android.content.Context;

import com.galvenix.common.network.ApiClient;
import com.galvenix.common.utils.RxUtils;
import com.galvenix.shb.redesign.base.ElvisBase.ElvisGenericBase;
import com.galvenix.common.utils.ToastUtils;
import com.galvenix.shb.redesign.base.activities.ContinuePaySalaryActivity;
import com.galvenix.shb.redesign.base.activities.TheOtherPartPayActivity;
import com.galvenix.shb.redesign.base.api.PayApi;
import com.galvenix.shb.redesign.base.model.MPayWayData;
import com.galvenix.shb.redesign.base.model.ResponsePayData;
import com.galvenix.shb.session.UserSession;
import com.umeng.analytics.MobclickAgent;

public class PayManager {

    private Context context;

    /**
     * Lazily created on the first getInstance call and reused by every later call.
     */
    private static PayManager instance;

    private PayManager(Context context) {
        this.context = context;
    }

    public static PayManager getInstance(Context context) {
        if (instance == null) {
            instance = new PayManager(context);
        }
        // Each caller's context starts the pay pages.
        instance.context = context;
        return instance;
    }

    public void startPay(int payType, String orderNo) {
        ApiClient.createService(PayApi.class)
                .loadOrCreateAccount(orderNo, UserSession.getOauthCode())
                .compose(RxUtils.ioToMainTransformer())
                .subscribe(new ElvisGenericBase<ResponsePayData>() {

                    @Override
                    public void onSuccess(ResponsePayData responseBean) {
                        // The code is compared as "0".equals(...), so a null code falls into the
                        // failure toast rather than throwing.
                        if (responseBean != null && "0".equals(responseBean.getCode())) {
                            openPayPage(responseBean.getData(), orderNo, payType);
                        } else {
                            ToastUtils.showShort("支付失败，请重试");
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        ToastUtils.showShort("网络出错，请重试");
                    }
                });
    }

    private void openPayPage(MPayWayData data, String orderNo, int payType) {
        // With no data, type 2 goes to the continue-pay salary screen with just the order number,
        // and other types return without opening anything.
        if (data == null) {
            if (payType == 2) {
                ContinuePaySalaryActivity.start(context, orderNo);
            }
            return;
        }
        String accountId = data.getAccountId();
        String money = data.getMoney();
        // Stays -1 for types other than 1, 2 and 3, and the page still opens with it, but no event
        // is logged.
        int requestCode = -1;
        if (payType == 2) {
            requestCode = 1007;
            MobclickAgent.onEvent(context, "order_list_continue_pay");
        } else if (payType == 1) {
            requestCode = 1008;
            MobclickAgent.onEvent(context, "order_list_single_pay");
        } else if(payType == 3){
            requestCode = 1009;
            MobclickAgent.onEvent(context, "order_list_fa_pay");
        }
        TheOtherPartPayActivity.start(context, money, accountId, orderNo, requestCode);
    }

}
