/*
 * Collects a new account's user name, password, phone number and SMS code, checks them locally,
 * and submits them to the registration service. A tap on the register area hides the keyboard and
 * calls doRegister, which runs validateInput, sends the request and disables the button.
 * registerCallback then reports the outcome and, in onFinished, re-enables the button and closes
 * the progress dialog. The agreement and password-visibility flags are flipped by their click
 * handlers and read by validateInput and checkPasswordClick. Other handlers send the SMS code,
 * open the agreement and privacy pages, or switch to the login screen.
 */
package com.galvenix.shb.activities.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvenix.common.utils.PasswordEncoder;
import com.galvenix.common.utils.ToastUtils;
import com.galvenix.common.utils.UiUtils;
import com.galvenix.common.views.ProgressDlg;
import com.galvenix.common.views.TitleViewSimple;
import com.galvenix.shb.R;
import com.galvenix.shb.activities.webview.WebViewActivity;
import com.galvenix.shb.api.ServiceApi;
import com.galvenix.shb.base.BaseActivity;
import com.galvenix.shb.bean.Return;
import com.galvenix.shb.tools.SmsCodeSender;
import com.galvenix.shb.tools.ThrottledClickListener;
import com.galvenix.shb.tools.Validator;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.TreeMap;

import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class RegisterActivity extends BaseActivity {

    @ViewInject(R.id.ll_register_warm_prompt)
    private LinearLayout warmPromptLayout;//温馨提示

    @ViewInject(R.id.title_register)
    private TitleViewSimple titleView;

    @ViewInject(R.id.et_lregister_username)
    private EditText userNameInput;

    @ViewInject(R.id.ev_register_password)
    private EditText passwordInput;

    @ViewInject(R.id.iv_register_password_check)
    private ImageView passwordCheckIcon;

    @ViewInject(R.id.et_regiter_phone)
    private EditText phoneInput;

    @ViewInject(R.id.tv_regiter_verification_code)
    private TextView verificationCodeText;

    @ViewInject(R.id.et_register_verification_code)
    private EditText verificationCodeInput;

    @ViewInject(R.id.ll_register_register)
    private LinearLayout registerLayout;

    @ViewInject(R.id.rbtn_register_agreement)
    private ImageView agreementCheckIcon;

    /**
     * Tracks whether the password field currently shows plain text; checkPasswordClick flips it
     * together with the input type and the eye icon.
     */
    private boolean passwordVisible = false;
    /**
     * Starts checked, so a user who never touches the agreement box passes the last check in
     * validateInput; agreementClick flips it and swaps the box image to match.
     */
    private boolean agreementChecked = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Injection must come after setContentView so the annotated views exist, and before
        // initTitle and initListeners, which use them; it also binds the @Event click handlers
        // below.
        x.view().inject(this);
        initTitle();
        initListeners();
    }

    private void initTitle() {
        titleView.setType(0);
        titleView.setTitle("注册");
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

    private void initListeners() {
        registerLayout.setOnClickListener(new ThrottledClickListener() {
            @Override
            protected void onThrottledClick(View v) {
                UiUtils.hideKeyboard(activity);
                doRegister();
            }
        });
    }

    @Event(R.id.rbtn_register_agreement)
    private void agreementClick(View v) {
        if (!agreementChecked) {
            agreementCheckIcon.setBackgroundResource(R.mipmap.check_click);
            agreementChecked = true;
        } else {
            agreementCheckIcon.setBackgroundResource(R.mipmap.check_default);
            agreementChecked = false;
        }

    }


    /**
     * Does nothing when validation fails; the toast shown by validateInput is then the only
     * feedback.
     */
    private void doRegister() {
        if (validateInput()) {

           String umeng = "user_register";
           MobclickAgent.onEvent(this,umeng);
            // A TreeMap iterates its keys in sorted order, so loginName comes before loginPwd,
            // then mobile, source, type and verifcode.
            TreeMap<String, Object> params = new TreeMap<>();
            params.put("loginName", userNameInput.getText().toString().trim());
            // Only the encoded form of the trimmed password goes into the map.
            params.put("loginPwd", PasswordEncoder.encode(passwordInput.getText().toString().trim()));
            params.put("mobile", phoneInput.getText().toString().trim());
            params.put("source", 2);
            params.put("type", 1);
            params.put("verifcode", verificationCodeInput.getText().toString().trim());
            ServiceApi.insertUser(params, registerCallback);
            ProgressDlg.show(this, "注册中...");
            // The button stays unclickable until registerCallback.onFinished runs, so repeated
            // taps cannot send a second registration while one is pending.
            registerLayout.setClickable(false);
        }
    }

    /**
     * Closes this screen after telling the user to log in with the new account.
     */
    private void onRegisterSuccess() {
        ToastUtils.showLong("注册成功请登录");
        finish();
    }

    private void onRegisterFailed(String msg) {
        ToastUtils.showLong("注册失败");
    }

    Callback.CommonCallback<String> registerCallback = new Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {
            LogUtil.i("result" + result);
            // An empty body counts as a failure and gets the generic failure toast.
            if (TextUtils.isEmpty(result)) {
                onRegisterFailed(null);
                return;
            }
            Return returnObj = new Gson().fromJson(result, Return.class);
            // A code of "0" means success. Any other code shows the server's own message when it
            // has one, otherwise the generic failure toast, and a null parse result also falls to
            // the last branch.
            if (null != returnObj && "0".equals(returnObj.getCode())) {
                onRegisterSuccess();
            } else if (null != returnObj && !TextUtils.isEmpty(returnObj.getMsg())) {
                ToastUtils.showShort(returnObj.getMsg());
            } else {
                onRegisterFailed(null);
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            onRegisterFailed(null);
        }

        @Override
        public void onCancelled(CancelledException cex) {

        }

        // Runs after either onSuccess or onError, so the button is re-enabled and the dialog
        // closed whatever the outcome.
        @Override
        public void onFinished() {
            registerLayout.setClickable(true);
            ProgressDlg.dismissCurrent(RegisterActivity.this);
        }
    };


    /**
     * 获取验证码
     */
    @Event(R.id.tv_regiter_verification_code)
    private void getVerificationCodeClick(View v) {
        // Moves focus to the code field so the user can type the code once it arrives. The phone
        // number is passed as typed, without the checks that validateInput applies.
        verificationCodeInput.requestFocus();
        // The third argument is 2 * 60 * 1000 = 120000 milliseconds, that is two minutes.
        new SmsCodeSender(this, verificationCodeText, 2 * 60 * 1000,
                phoneInput.getText().toString().trim(), 1).sendCode();
    }


    @Event(R.id.ll_register_window_prompt)
    private void promptClick(View v) {
        warmPromptLayout.setVisibility(View.VISIBLE);
    }


    @Event(R.id.ll_register_chang_phone)
    private void changPhoneClick(View v) {
        // Opens the login screen and closes this one, so pressing back there does not return to
        // registration.
        LoginActivity.start(this);
        finish();
    }

    @Event(R.id.tv_register_prompt)
    private void getAgreement(View v) {
        WebViewActivity.start(activity, 6);
    }

    //隐私权声明
    @Event(R.id.ll_register)
    private void privacy(View v) {
        WebViewActivity.start(activity, 10);
    }

    @Event(R.id.iv_register_password_check)
    private void checkPasswordClick(View v) {
        // When the text is visible this restores masked text input; when it is hidden it switches
        // to the visible-password variation. The flag, input type and icon always change together.
        if (passwordVisible) {
            passwordInput
                    .setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            passwordVisible = false;
            passwordCheckIcon.setImageResource(R.mipmap.icon_password_hide);
        } else {
            passwordInput
                    .setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            passwordVisible = true;
            passwordCheckIcon.setImageResource(R.mipmap.icon_password_show);
        }

    }


    /**
     * Checks run in a fixed order and stop at the first failure, which shows one toast and returns
     * false. For example, "ab12" fails the length check, and "1abcdef" passes the length check but
     * fails the first-letter check.
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(userNameInput.getText().toString().trim())) {
            ToastUtils.showShort("请输入用户名");
            return false;
        }
        if (userNameInput.getText().toString().trim().length() < 6 || userNameInput.getText().toString().trim().length() > 20) {
            ToastUtils.showShort("用户名为6到20位字母和数字");
            return false;
        }
        // charAt(0) cannot go out of range here, because the length check above already requires
        // at least six characters.
        char firstChar = userNameInput.getText().toString().trim().charAt(0);
        if (!((firstChar >= 'A' && firstChar <= 'Z') || (firstChar >= 'a' && firstChar <= 'z'))) {
            ToastUtils.showShort("用户名第一位只能为字母");
            return  false;
        }
        if (TextUtils.isEmpty(passwordInput.getText().toString().trim())) {
            ToastUtils.showShort("请输入密码");
            return false;
        }
        // The password is tested with the same rule as a user name, and its length is then checked
        // separately.
        if (!Validator.isValidUsername(passwordInput.getText().toString().trim())) {
            ToastUtils.showShort("请输入6-20位字母、数字或下划线");
            return false;
        }
        if (passwordInput.getText().toString().trim().length() > 20 || passwordInput.getText().toString().trim().length() < 6) {
            ToastUtils.showShort("密码长度必须为6-20");
            return false;
        }
        if (TextUtils.isEmpty(phoneInput.getText().toString().trim())) {
            ToastUtils.showShort("请输入手机号码");
            return false;
        }
        if (!Validator.isPhoneNumber(phoneInput.getText().toString().trim())) {
            ToastUtils.showShort("手机号不存在");
            return false;
        }
        // The code only has to be non-empty here; whether it is correct is left to the server.
        if (TextUtils.isEmpty(verificationCodeInput.getText().toString().trim())) {
            ToastUtils.showShort("请输入验证码");
            return false;
        }
        if (!agreementChecked) {
            ToastUtils.showShort("请仔细阅读并同意安居通用户注册协议");
            return false;
        }
        return true;
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, RegisterActivity.class);
        activity.startActivity(intent);
    }


}
