/*
 * Binds a gift card to the signed-in account using a card number and password. The bind button
 * runs validateInput, which stops at the first blank field with a toast. When both fields are
 * filled, the trimmed values go to the server with the oauth code while a progress dialog shows.
 * The callback field maps reply codes to toasts and dismisses the dialog in onFinished. On code
 * "0" it also posts a card-list refresh event and closes.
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
 * 绑定管家卡
 */

public class BindGiftCardActivity extends BaseActivity {
    @ViewInject(R.id.title)
    private TitleViewSimple titleView;
    @ViewInject(R.id.et_bind_gift_name)
    private EditText cardNumInput;
    @ViewInject(R.id.et_bind_gift_password)
    private EditText passwordInput;

    /**
     * Plain start with no result expected from this screen.
     */
    public static void launch(Activity activity){
        Intent intent = new Intent(activity, BindGiftCardActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_gift_card);
        x.view().inject(this);
        setupTitle();
        // initEmpty has an empty body, so creation effectively ends once the title is set up.
        initEmpty();
    }

    private void setupTitle() {
        titleView.setType(0);
        titleView.setTitle("绑定管家卡");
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

    private void initEmpty() {

    }

    @Event(value = R.id.tv_bind_gift_card)
    private void bindClick(View view) {
        // The request is sent only when validateInput returns true, so a blank field never reaches
        // the server.
        if (validateInput()) {
            TreeMap<String, Object> params = new TreeMap<>();
            params.put("oauthCode", UserSession.getOauthCode());
            params.put("cardNum", cardNumInput.getText().toString().trim());
            // Both values are trimmed, matching the checks in validateInput. For example, " 123 "
            // is sent as "123".
            params.put("cardPass", passwordInput.getText().toString().trim());
            ServiceApi.updateGiftcard(params, callback);
            ProgressDlg.show(this, "绑定中...");
        }
    }

    private boolean validateInput() {
        // The card number is checked before the password, so with both fields blank only the
        // card-number toast appears.
        if (TextUtils.isEmpty(cardNumInput.getText().toString().trim())) {
            ToastUtils.showShort("请输入卡号");
            return false;
        }
        if (TextUtils.isEmpty(passwordInput.getText().toString().trim())) {
            ToastUtils.showShort("请输入密码");
            return false;
        }

        return true;
    }

    CommonCallback<String> callback = new CommonCallback<String>() {

        @Override
        public void onSuccess(String result) {
            // An empty body ends silently, and the dialog is still dismissed in onFinished.
            if (TextUtils.isEmpty(result)) {
                return;
            }
            LogUtil.i("result:" + result);
            Return re = new Gson().fromJson(result, Return.class);
            if (re != null && "0".equals(re.getCode())) {
                ToastUtils.showSuccessToast(BindGiftCardActivity.this, "绑定成功");
                // REFRESH_CARD_LIST lets screens listening on the event bus reload their card
                // lists before this one finishes.
                EventBusUtils.postEvent(new MEventBusEntity(MEventBusEntity.EventBusType.REFRESH_CARD_LIST));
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
            ToastUtils.showShort("取消了绑定");
        }

        @Override
        public void onFinished() {
            ProgressDlg.dismissCurrent(BindGiftCardActivity.this);
        }
    };


}
