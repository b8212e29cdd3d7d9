/*
 * The login button trims both inputs and rejects empty ones. It then sends loginName and the MD5
 * hex of the password through ServiceApi.login, and shows a progress dialog while the button stays
 * disabled. loginCallback parses the reply with Gson and decides among success, a server message
 * and a generic failure. onFinished restores the button and dismisses the dialog whatever the
 * outcome. The forgot-password link opens UpdateLoginActivity in mode 1.
 */
package com.galvenix.shb.activities.usercenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galvenix.common.galvenix_base.MEventBusEntity;
import com.galvenix.common.utils.PasswordEncoder;
import com.galvenix.common.utils.ToastUtils;
import com.galvenix.common.views.ProgressDlg;
import com.galvenix.common.views.TitleViewSimple;
import com.galvenix.shb.R;
import com.galvenix.shb.api.ServiceApi;
import com.galvenix.shb.base.BaseActivity;
import com.galvenix.shb.bean.ResponseUserLogin;
import com.galvenix.shb.session.UserSession;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import java.util.TreeMap;

/**
 * 登录：用户名或手机号加密码。成功后保存会话，发送 LOGIN_SUCCESS 并关闭；可进入注册和找回密码
 */
public class LoginActivity extends BaseActivity {

    @ViewInject(R.id.title_login)
    private TitleViewSimple titleView;

    @ViewInject(R.id.et_login_username)
    private EditText userNameInput;

    @ViewInject(R.id.et_login_password)
    private EditText passwordInput;

    @ViewInject(R.id.tv_login_login)
    private TextView loginButton;

    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // Android refuses startActivity from a non-Activity context, such as the application,
        // unless FLAG_ACTIVITY_NEW_TASK is set. From an Activity, the screen joins the caller's
        // task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must follow setContentView. This call fills the @ViewInject fields and also wires the
        // @Event click methods below.
        x.view().inject(this);
        titleView.setType(0);
        titleView.setTitle("登录");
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

    @Event(R.id.tv_login_login)
    private void loginClick(View v) {
        // Both values are trimmed, so input made only of spaces counts as empty and is rejected by
        // the checks below.
        String name = userNameInput.getText().toString().trim();
        String password = passwordInput.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort("请输入用户名或手机号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showShort("请输入密码");
            return;
        }
        // A TreeMap hands the parameters to ServiceApi.login in sorted key order, so loginName
        // comes before loginPwd.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("loginName", name);
        // The trimmed password is replaced by its 32-character lower-case hex MD5 before it goes
        // into the map.
        params.put("loginPwd", PasswordEncoder.encode(password));
        // Disabling the button stops a second tap from sending a duplicate request while this one
        // is pending.
        loginButton.setClickable(false);
        ProgressDlg.show(this, "登录中...");
        ServiceApi.login(params, loginCallback);
    }

    @Event(R.id.tv_login_register)
    private void registerClick(View v) {
        RegisterActivity.start(this);
    }

    @Event(R.id.tv_login_forget)
    private void forgetClick(View v) {
        UpdateLoginActivity.start(this, 1);
    }

    Callback.CommonCallback<String> loginCallback = new Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {
            // An empty body gives null, which falls through to the generic 登录失败 toast below.
            ResponseUserLogin response = TextUtils.isEmpty(result) ? null : new Gson().fromJson(result, ResponseUserLogin.class);
            // All three checks must pass. A "0" code with null data counts as a failure and shows
            // the server's msg if there is one.
            if (response != null && "0".equals(response.getCode()) && response.getData() != null) {
                UserSession.saveLogin(response);
                // Posted after saveLogin, so any subscriber that reads UserSession on this event
                // already sees the new login.
                EventBus.getDefault().post(new MEventBusEntity(MEventBusEntity.EventBusType.LOGIN_SUCCESS));
                finish();
            } else if (response != null && !TextUtils.isEmpty(response.getMsg())) {
                ToastUtils.showShort(response.getMsg());
            } else {
                ToastUtils.showShort("登录失败");
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            // Any network or callback error shows the same generic failure toast, without the
            // exception's details.
            ToastUtils.showShort("登录失败");
        }

        @Override
        public void onCancelled(CancelledException cex) {
        }

        @Override
        public void onFinished() {
            // xUtils calls onFinished after success, error or cancel, so the button is always
            // re-enabled and the dialog always closed here.
            loginButton.setClickable(true);
            ProgressDlg.dismissCurrent(LoginActivity.this);
        }
    };
}
