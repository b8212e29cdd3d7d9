/*
 * Base payment screen with an order-info container and two payment rows, mLlRechargeWechat and
 * mLlRechargeAliapy. A subclass can add a layout through getExtraLayoutId: getViewIds lists it
 * second, onCreateContext keeps that inflated view as headerView, and initView moves it into the
 * container. queryPayWay asks the pay config service which rows to show and records payWayCode.
 * Row clicks go to the subclass hooks onWechatClick and onAlipayClick, and onActivityResult
 * handles results under request code 6568.
 */
package com.galvenix.shb.redesign.base.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.galvenix.common.network.ApiClient;
import com.galvenix.common.common_model.BaseModel;
import com.galvenix.common.galvenix_base.MEventBusEntity;
import com.galvenix.common.galvenix_base.elvis_base.ContextManager;
import com.galvenix.common.galvenix_base.elvis_base.ElvisBaseFragment;
import com.galvenix.common.shake.ShakeLogger;
import com.galvenix.common.utils.DebouncedClickListener;
import com.galvenix.common.utils.EventBusUtils;
import com.galvenix.common.utils.RxUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.activity.PayContinuitySuccessActivity;
import com.galvenix.shb.redesign.base.ElvisBase.ElvisGenericBase;
import com.galvenix.shb.redesign.base.api.PayApi;
import com.galvenix.shb.redesign.base.model.MCommonHolderStatus;
import com.galvenix.shb.redesign.base.model.MQueryPayWayData;
import com.galvenix.shb.redesign.base.model.ResponseQueryPayWay;

public abstract class EMCommonPayFragment<T extends BaseModel> extends ElvisBaseFragment<T> {
    @Bind(R.id.rl_order_info_container)
    RelativeLayout mRlOrderInfoContainer;
    @Bind(R.id.ll_recharge_wechat)
    LinearLayout mLlRechargeWechat;
    @Bind(R.id.ll_recharge_aliapy)
    LinearLayout mLlRechargeAliapy;


    /**
     * Set by subclasses; when it is empty, a successful payment skips the success screen.
     */
    protected String orderId; // 参考单号
    protected View headerView;

    protected abstract void onWechatClick();
    protected abstract void onAlipayClick();
    /**
     * Written by applyPayWays and updateWechatVisibility; the second of these keeps any value that
     * is already set.
     */
    private String payWayCode;

    /**
     * Return 0 for no extra layout; getViewIds then lists only the main layout.
     */
    public abstract int getExtraLayoutId();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_pay_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        // Runs before the header is placed, so subclasses can prepare headerView and their fields
        // here.
        onPrepareViews();
        // The container is emptied first so only the header shows in it; without a header the
        // layout's own content stays.
        if(headerView != null){
            mRlOrderInfoContainer.removeAllViews();
            mRlOrderInfoContainer.addView(headerView);
        }
        bindClickListeners();
    }

    public void onPrepareViews(){

    }

    /**
     * @param payType 支付类型
     */
    protected void queryPayWay(String payType){
        getPayApi().queryThreePayConfig(payType , "")
                .compose(RxUtils.<ResponseQueryPayWay>ioToMainTransformer())
                .subscribe(new ElvisGenericBase<ResponseQueryPayWay>() {
                    @Override
                    public void onSuccess(ResponseQueryPayWay payWay) {
                        // Rows change only when the code is "0" and the data is non-null. Failures
                        // are ignored, so the rows keep the visibility set in the layout.
                        if (payWay != null && "0".equals(payWay.getCode())) {
                            MQueryPayWayData payData = payWay.getData();
                            if (payData != null) {
                                applyPayWays(payData);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                });
    }

    private void applyPayWays(MQueryPayWayData payWayData) {
        MCommonHolderStatus weChatStatus = payWayData.getWeChat();
        MCommonHolderStatus alipayStatus = payWayData.getAlipay();
        MCommonHolderStatus weChatNativeStatus = payWayData.getWeChatNative();

        // If the native status is 2, the plain status decides; if it is 1, the code "20250007" is
        // recorded and the row is shown. Any other value leaves the row and the code as they are.
        // If there is no native status, the plain status decides.
        if (weChatNativeStatus != null){
            if (weChatNativeStatus.getIsShow() == 2) {
                updateWechatVisibility(weChatStatus);

            } else if (weChatNativeStatus.getIsShow() == 1) {
                payWayCode = "20250007";
                mLlRechargeWechat.setVisibility(View.VISIBLE);
            }
        }else{
            updateWechatVisibility(weChatStatus);
        }

        // 2 or a missing status hides the row, 1 shows it, and any other value leaves it
        // unchanged.
        if(alipayStatus != null){
            if(alipayStatus.getIsShow() == 2){
                mLlRechargeAliapy.setVisibility(View.GONE);
            }else if(alipayStatus.getIsShow() == 1){
                mLlRechargeAliapy.setVisibility(View.VISIBLE);
            }
        }else{
            mLlRechargeAliapy.setVisibility(View.GONE);
        }
    }

    /**
     * A missing status or 2 hides the row. 1 shows it and records "20250036" only if no code is
     * set yet. For example, a first query with native 2 and plain 1 gives "20250036".
     */
    private void updateWechatVisibility(MCommonHolderStatus weChatStatus) {
        if(weChatStatus != null) {
            if (weChatStatus.getIsShow() == 2) {
                mLlRechargeWechat.setVisibility(View.GONE);
            } else if (weChatStatus.getIsShow() == 1) {
                if (TextUtils.isEmpty(payWayCode)) {
                    payWayCode = "20250036";
                }
                mLlRechargeWechat.setVisibility(View.VISIBLE);
            }
        }else{
            mLlRechargeWechat.setVisibility(View.GONE);
        }
    }

    private PayApi getPayApi() {
        return ApiClient.createService(PayApi.class);
    }

    private void bindClickListeners() {
        // Clicks reach the subclass hooks through DebouncedClickListener.onSingleClick.
        mLlRechargeWechat.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                onWechatClick();
            }
        });
        mLlRechargeAliapy.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                onAlipayClick();
            }
        });
    }

    @Override
    public void onCreateContext(Bundle savedInstanceState, ContextManager.ViewArrayHolder viewArrayHolder) {
        View[] views = viewArrayHolder.getViews();
        // Index 1 holds the view for the second id from getViewIds, which is the extra layout.
        if(views != null && views[1] != null){
            headerView = views[1];
        }
        super.onCreateContext(savedInstanceState, viewArrayHolder);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On OK, the success screen opens if orderId is set, then FINISH_ACTIVITY is posted and
        // the host activity finishes. Otherwise the "code" extra is logged by its suffix: "0400"
        // as a failure, "0300" as a cancel, and anything else, including null, as it is.
        if (requestCode == 6568) {//第三方支付结果返回
            if (resultCode == Activity.RESULT_OK) {//支付成功
                ShakeLogger.logDebug("ThirdPartPayResult: 支付成功");
                if(!TextUtils.isEmpty(orderId)) {//传入订单号
                    PayContinuitySuccessActivity.start(getActivity() , orderId);
                }
                EventBusUtils.postEvent(new MEventBusEntity(MEventBusEntity.EventBusType.FINISH_ACTIVITY));
                getActivity().finish();
            } else {//支付异常
                String tradeCode = data != null ? data.getStringExtra("code") : null;
                if (tradeCode != null && tradeCode.endsWith("0400")) {
                    ShakeLogger.logDebug("ThirdPartPayResult: 支付失败");
                } else if (tradeCode != null && tradeCode.endsWith("0300")) {
                    ShakeLogger.logDebug("ThirdPartPayResult: 取消支付");
                } else {
                    ShakeLogger.logDebug("ThirdPartPayResult: " + tradeCode);
                }
            }
        }   }

    @Override
    public Integer[] getViewIds() {
        // An extra id of 0 gives {main}; any other value gives {main, extra}.
        return getExtraLayoutId() != 0 ? new Integer[]{getLayoutId(), getExtraLayoutId()} : new Integer[]{getLayoutId()};
    }
}
