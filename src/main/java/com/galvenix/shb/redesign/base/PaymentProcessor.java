/*
 * Pays an order through one of two WeChat-based channels chosen by a channel code. Each channel
 * first asks the pay API to create a payment for the order. If the response carries linkage data,
 * it checks that WeChat is installed and new enough, then hands the data to the WeChat SDK
 * directly or to the UMF payment plugin. Order number, channel code and context are fixed at
 * construction. A loading indicator is shown around the server call only when the context is a
 * BaseActivityView.
 */
package com.galvenix.shb.redesign.base;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.galvenix.common.network.ApiClient;
import com.galvenix.common.shake.ShakeLogger;
import com.galvenix.common.utils.BaseActivityView;
import com.galvenix.common.utils.RxUtils;
import com.galvenix.shb.redesign.base.ElvisBase.ElvisGenericBase;
import com.galvenix.common.utils.ToastUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.api.PayApi;
import com.galvenix.shb.redesign.base.model.MUMFLinkeAgeData;
import com.galvenix.shb.redesign.base.model.MWechatNativeLinkAgeData;
import com.galvenix.shb.redesign.base.model.MWechatNativePayData;
import com.galvenix.shb.redesign.base.model.MWechatUMFPayData;
import com.galvenix.shb.redesign.base.model.ResponseWechatNativePayData;
import com.galvenix.shb.redesign.base.model.ResponseWehatUMFPayData;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umf.pay.plugin.UmfPayment;
import com.umf.pay.sdk.UmfRequest;

public class PaymentProcessor {

    /**
     * Must be an Activity for the UMF channel, which casts it before calling the plugin.
     */
    private Context context;
    private BaseActivityView loadingView;
    private String orderNo;
    private String payChannelCode;

    public PaymentProcessor(Context context, String orderNo, String payChannelCode) {
        this.orderNo = orderNo;
        this.context = context;
        this.payChannelCode = payChannelCode;
        // If the context does not implement BaseActivityView, loadingView stays null and the
        // loading helpers do nothing.
        if (this.context != null && (this.context instanceof BaseActivityView)) {
            this.loadingView = (BaseActivityView) this.context;
        }
    }

    public void pay() {
        // A null or empty code returns at once, and codes other than the two cases fall out of the
        // switch with no request and no message.
        if (TextUtils.isEmpty(payChannelCode)) {
            return;
        }
        switch (payChannelCode) {
            case "20250007":
                payByWechatNative();
                break;
            case "20250036":
                payByUmf();
                break;
        }
    }

    private void showLoading() {
        if (loadingView != null)
            loadingView.setSubtitleRes(R.string.loading);
    }

    private void hideLoading() {
        if (loadingView != null)
            loadingView.hideLoading();
    }

    private void payByUmf() {

        // An empty order number shows a failure toast without contacting the server or showing the
        // loading indicator.
        if (TextUtils.isEmpty(orderNo)) {
            ToastUtils.showShort("支付失败。");
            return;
        }

        // Shown before the request, and both callbacks hide it as their first step.
        showLoading();

        ApiClient.createService(PayApi.class)
                .createWechatUmfPay(orderNo, "20250036")
                .compose(RxUtils.ioToMainTransformer())
                .subscribe(new ElvisGenericBase<ResponseWehatUMFPayData>() {
                    @Override
                    public void onSuccess(ResponseWehatUMFPayData data) {

                        hideLoading();

                        // Only code "0" with non-null data, linkage and linkage data continues;
                        // any other response just hides the loading indicator without a message.
                        if (data != null && "0".equals(data.getCode())) {

                            MUMFLinkeAgeData result = data.getData();

                            if (result != null && result.getLinkage() != null && result.getLinkage().getData() != null) {
                                payWithUmfWechat(result.getLinkage().getData());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        hideLoading();
                        ShakeLogger.logDebug("wechatPayFailReason: ", throwable.getMessage());
                        ToastUtils.showShort("支付失败。");
                    }
                });

    }

    private void payWithUmfWechat(MWechatUMFPayData data) {

        // The SDK handle is built with no app id and registered afterwards, before asking whether
        // WeChat is installed.
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp("WECHAT_APP_ID_PLACEHOLDER");
        boolean wechatInstalled = api.isWXAppInstalled();

        if (!wechatInstalled) {
            ToastUtils.showShort("没有安装微信,请安装后再试");
            return;
        }

        int wxSdkVersion = api.getWXAppSupportAPI();
        // Below this support level the pay call is not attempted, and the user is told the version
        // cannot pay.
        if (wxSdkVersion < 0x22000001) {
            ToastUtils.showShort("当前版本不支持支付功能");
            return;
        }

        requestUmfPay(data);
    }

    private void requestUmfPay(MWechatUMFPayData data) {
        sendUmfRequest(data.getAmount(), data.getMerId(), data.getMerCustId(), data.getPayTradeNo(), data.getSign());
    }

    private void sendUmfRequest(String amount, String merId, String merCustId, String payTradeNo, String sign) {
        UmfRequest request = new UmfRequest();
        request.channel = "wx";
        request.merId = merId;
        request.merCustId = merCustId;
        request.tradeNo = payTradeNo;
        request.amount = amount;
        request.sign = sign;
        // The plugin is called with the context cast to Activity, so a non-Activity context throws
        // ClassCastException here.
        UmfPayment.pay((Activity) context, request);

    }

    private void payByWechatNative() {

        if (TextUtils.isEmpty(orderNo)) {
            ToastUtils.showShort("支付失败。");
            return;
        }

        showLoading();

        // Follows the same flow as the UMF channel, but with the native channel code and a
        // response whose linkage data holds the WeChat prepay fields.
        ApiClient.createService(PayApi.class)
                .createWechatNativePay(orderNo, "20250007")
                .compose(RxUtils.ioToMainTransformer())
                .subscribe(new ElvisGenericBase<ResponseWechatNativePayData>() {
                    @Override
                    public void onSuccess(ResponseWechatNativePayData data) {

                        hideLoading();

                        if (data != null && "0".equals(data.getCode())) {

                            MWechatNativeLinkAgeData result = data.getData();

                            if (result != null && result.getLinkage() != null && result.getLinkage().getData() != null) {
                                payWithWechatNative(result.getLinkage().getData());
                            }
                        }

                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        hideLoading();
                        ShakeLogger.logDebug("wechatPayFailReason: ", throwable.getMessage());
                        ToastUtils.showShort("支付失败。");
                    }
                });
    }

    private void payWithWechatNative(MWechatNativePayData data) {

        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp("WECHAT_APP_ID_PLACEHOLDER");
        boolean wechatInstalled = api.isWXAppInstalled();

        if (!wechatInstalled) {
            ToastUtils.showShort("没有安装微信,请安装后再试");
            return;
        }

        int wxSdkVersion = api.getWXAppSupportAPI();
        if (wxSdkVersion < 0x22000001) {
            ToastUtils.showShort("当前版本不支持支付功能");
            return;
        }

        sendWechatRequest(data, api);
    }

    /**
     * Copies the server's prepay fields into a PayReq one by one, with package1 supplying
     * packageValue, and sets extData to the fixed string "data".
     */
    private void sendWechatRequest(MWechatNativePayData data, IWXAPI api) {
        PayReq request = new PayReq();
        request.appId = data.appid;
        request.partnerId = data.partnerid;
        request.prepayId = data.prepayid;
        request.packageValue = data.package1;
        request.nonceStr = data.noncestr;
        request.timeStamp = data.timestamp;
        request.sign = data.sign;
        request.extData = "data";

        ShakeLogger.logDebug("wxCheckArgs: request.appId: " + request.appId +

                " request.partnerId: " + request.partnerId +

                " request.prepayId: " + request.prepayId +

                " request.packageValue: " + request.packageValue +

                " request.nonceStr: " + request.nonceStr +

                " request.timeStamp: " + request.timeStamp +

                " request.sign: " + request.sign +

                " request.extData: " + request.extData);
        // The checkArgs result is only logged; sendReq runs whatever it returns.
        ShakeLogger.logDebug("wxCheckArgs: ", request.checkArgs() + "");

        api.sendReq(request);
    }

}
