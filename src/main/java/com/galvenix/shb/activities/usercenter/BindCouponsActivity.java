/*
 * Binds a coupon number typed by the user to the signed-in account. The bind button checks that
 * the trimmed number is not blank, then sends it with the session's oauth code while a progress
 * dialog shows. The callback field reports the outcome by toast and dismisses the dialog in
 * onFinished. On code "0" it posts a coupon-list refresh event on the event bus and closes, so
 * screens listening for that event can reload.
 */
package com.galvenix.shb.activities.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.galvenix.common.galvenix_base.MEventBusEntity;
import com.galvenix.common.utils.EventBusUtils;
import com.galvenix.common.utils.ToastUtils;
import com.galvenix.common.views.ProgressDlg;
import com.galvenix.common.views.TitleViewSimple;
import com.galvenix.shb.R;
import com.galvenix.shb.api.ServiceApi;
import com.galvenix.shb.base.BaseActivity;
import com.galvenix.shb.bean.Return;
import com.galvenix.shb.session.UserSession;
import com.google.gson.Gson;

import java.util.TreeMap;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 绑定优惠券
 */

public class BindCouponsActivity extends BaseActivity {
    @ViewInject(R.id.et_coupons_cardnum)
    private EditText cardNumInput;
    @ViewInject(R.id.title)
    private TitleViewSimple titleView;

    /**
     * Starts the screen for a result under the caller's request code. The shown code never calls
     * setResult, so the caller learns of success only through the refresh event.
     */
    public static void launchForResult(Activity activity, int code){
        Intent intent = new Intent(activity, BindCouponsActivity.class);
        activity.startActivityForResult(intent,code);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_coupons);
        x.view().inject(this);
        setupViews();
    }

    private void setupViews() {
        setupTitle();
    }

    private void setupTitle() {
        titleView.setType(0);
        titleView.setTitle("绑定优惠券");
        titleView.setOnTitleActed(new TitleViewSimple.OnTitleActionListener() {

            @Override
            public void onRightClick() {

            }

            @Override
            public void onLeftClick() {
                finish();
            }
        });
    }

    @Event(value = R.id.tv_coupons_bind)
    private void bindClick(View view) {
        // Whitespace-only input counts as empty. For example, "  " trims to "", so only the toast
        // is shown and no request is sent.
        if (TextUtils.isEmpty(cardNumInput.getText().toString().trim())) {
            ToastUtils.showShort("请输入优惠券券号");
        } else {
            bindCoupon();
        }
    }

    /**
     * 绑定优惠券
     */
    private void bindCoupon() {
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("oauthCode", UserSession.getOauthCode());
        // The number is trimmed again here, so the value sent is the same one checked in
        // bindClick.
        map.put("cardNum", cardNumInput.getText().toString().trim());
        ServiceApi.updateVoucher(map, callback);
        // The dialog opened here is closed by onFinished, not by the individual success, error or
        // cancel handlers.
        ProgressDlg.show(this, "绑定中...");
    }

    CommonCallback<String> callback = new CommonCallback<String>() {

        @Override
        public void onSuccess(String result) {
            // An empty body returns without any toast, and the dialog still goes away through
            // onFinished.
            if (TextUtils.isEmpty(result)) {
                return;
            }
            LogUtil.i("result:" + result);
            Return re = new Gson().fromJson(result, Return.class);
            if (re != null && "0".equals(re.getCode())) {
                ToastUtils.showSuccessToast(BindCouponsActivity.this, "绑定成功");
                EventBusUtils.postEvent(new MEventBusEntity(MEventBusEntity.EventBusType.REFRESH_COUPON_LIST));
                finish();
            }
            else if (re != null && "-1".equals(re.getCode())) {
                ToastUtils.showShort(re.getMsg());
            }
            else if (re != null && "-11".equals(re.getCode())) {
                ToastUtils.showShort(re.getMsg());
            }
            else {
                ToastUtils.showShort("绑定失败");
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            ToastUtils.showShort("绑定失败，请稍后再试 ");
        }

        @Override
        public void onCancelled(CancelledException cex) {
            ToastUtils.showShort("取消绑定");
        }

        @Override
        public void onFinished() {
            ProgressDlg.dismissCurrent(BindCouponsActivity.this);
        }
    };
}
