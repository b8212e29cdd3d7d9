/*
 * Recharge screen where the user enters an amount and submits it to create a recharge order.
 * submitClick checks the amount, the pay password and the login state in turn, then calls
 * submitOrder, which shows a progress dialog and sends the request. requestCallback opens
 * AccountBalancePayActivity with the returned order data or shows an error toast, and onFinished
 * dismisses the dialog. A FINISH_ACTIVITY event bus message closes the screen.
 */
package com.galvenix.shb.activities.usercenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.galvenix.common.galvenix_base.MEventBusEntity;
import com.galvenix.common.utils.ToastUtils;
import com.galvenix.common.utils.UiUtils;
import com.galvenix.common.views.ProgressDlg;
import com.galvenix.common.views.TitleViewSimple;
import com.galvenix.shb.R;
import com.galvenix.shb.api.ServiceApi;
import com.galvenix.shb.base.BaseActivity;
import com.galvenix.shb.bean.RechargeInfo;
import com.galvenix.shb.dialog.MessageDialog;
import com.galvenix.shb.redesign.base.activities.AccountBalancePayActivity;
import com.galvenix.shb.session.UserSession;
import com.google.gson.Gson;

import java.util.TreeMap;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MoneyRechargeActivity extends BaseActivity {

    @ViewInject(value = R.id.title_money_recharge)
    private TitleViewSimple titleView;

    @ViewInject(value = R.id.et_money_recharge)
    private EditText moneyEdit;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MoneyRechargeActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_recharge);
        x.view().inject(this);
        initTitleBar();

        moneyEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change passes the field and its current text to
                // UiUtils.limitDecimalInput.
                UiUtils.limitDecimalInput(moneyEdit, s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onEventBusData(MEventBusEntity event) {
        // Only FINISH_ACTIVITY is handled; other event types take no action.
        super.onEventBusData(event);
        MEventBusEntity.EventBusType type = event.getEventBusType();
        switch (type){
            case FINISH_ACTIVITY:
                finish();
                break;
        }
    }

    @Event(value = R.id.layout_money_submit)
    private void submitClick(View view) {
        // Checks run in order and stop at the first match: empty text, then an amount below 1,
        // then a set pay password, which leads to submitOrder. Example: "0.5" gets the
        // minimum-amount toast, and "1" passes that check.
        if (TextUtils.isEmpty(moneyEdit.getText().toString().trim())) {
            ToastUtils.showShort("请输入金额");
        } else if (Double.parseDouble(moneyEdit.getText().toString().trim()) < 1) {
            ToastUtils.showShort("充值金额不能少于1元钱，请重新输入充值金额");
        } else if (UserSession.hasPayPwd()){
            submitOrder();
        }else if (!UserSession.isLogin()){
            // Reached only without a pay password, so a logged-out user is sent to login before
            // being asked to set one.
            ToastUtils.showShort("您还没登录，请先登录 ");
            LoginActivity.start(activity);
        }else {
            // Logged in but without a pay password: the dialog offers the pay-password screen, and
            // its cancel listener does nothing more.
            new MessageDialog(MoneyRechargeActivity.this).build()
                    .setMsgSpan("为了您的帐户安全，在充值前请先设置支付密码!", R.color.gjb_text_black, 0, 21)
                    .setPositiveButton("去设置", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {// 调起修改密码的UI
                            UpdatePayPasswordActivity.start(MoneyRechargeActivity.this);
                        }
                    }).setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }).show();
        }
    }

    private void submitOrder() {
        // The progress dialog opened here is closed in requestCallback.onFinished, after every
        // outcome.
        ProgressDlg.show(this, "获取订单中...");
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("oauthCode", UserSession.getOauthCode());
        // The amount is sent as the trimmed text, not as the parsed number.
        map.put("money", moneyEdit.getText().toString().trim());
        map.put("name", UserSession.getNickName());
        map.put("type", 1);
        ServiceApi.recharge(map, requestCallback);
    }

    CommonCallback<String> requestCallback = new CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {
            LogUtil.i("result:" + result);
            // An empty body returns without a toast; onFinished still closes the progress dialog.
            if (TextUtils.isEmpty(result)) {
                return;
            }
            RechargeInfo rechargeInfo = new Gson().fromJson(result, RechargeInfo.class);
            // Code "0" with data opens the payment screen, and code "-1" with a message shows that
            // message. Any other reply, including "0" without data, shows the generic failure
            // toast.
            if (rechargeInfo != null && "0".equals(rechargeInfo.getCode()) && rechargeInfo.getData() != null) {
                AccountBalancePayActivity.start(MoneyRechargeActivity.this, rechargeInfo.getData());
            } else if (rechargeInfo != null && "-1".equals(rechargeInfo.getCode()) && !TextUtils.isEmpty(rechargeInfo.getMsg())) {
                ToastUtils.showShort(rechargeInfo.getMsg());
            } else {
                ToastUtils.showShort("订单获取失败");
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            ToastUtils.showShort("订单获取失败");
        }

        // A cancelled request shows no message; the dialog is still dismissed in onFinished.
        @Override
        public void onCancelled(CancelledException cex) {
        }

        @Override
        public void onFinished() {
            ProgressDlg.dismissCurrent(MoneyRechargeActivity.this);
        }
    };

    /**
     * 标题初始化
     */
    private void initTitleBar() {
        titleView.setType(0);
        titleView.setTitle("充值");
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

}
