/*
 * Runs a two-step flow for recovering or setting the login password: phone number and SMS code
 * first, then a new password entered twice. The type extra picks the title and the number the SMS
 * is sent to. Login state picks which verification request is made and which mobile the password
 * request carries. A verified code yields an access token saved in accessToken and moves step to
 * 2, and submitPassword then sends the encoded password with that token. step drives both the
 * shared next button and the back action, while showStepOne/showStepTwo keep the layouts and step
 * indicators matched to it.
 */
package com.galvenix.shb.activities.usercenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvenix.common.utils.PasswordEncoder;
import com.galvenix.common.utils.ToastUtils;
import com.galvenix.common.views.ProgressDlg;
import com.galvenix.common.views.TitleViewSimple;
import com.galvenix.shb.R;
import com.galvenix.shb.api.ApiRequests;
import com.galvenix.shb.api.ServiceApi;
import com.galvenix.shb.base.BaseActivity;
import com.galvenix.shb.bean.AccessToken;
import com.galvenix.shb.bean.Return;
import com.galvenix.shb.session.UserSession;
import com.galvenix.shb.tools.SmsCodeSender;
import com.galvenix.shb.tools.StringFormatUtils;
import com.galvenix.shb.tools.Validator;
import com.google.gson.Gson;

import java.util.TreeMap;

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * @desc 修改登录密码
 */
public class UpdateLoginActivity extends BaseActivity {

    @ViewInject(R.id.title_updata_loginpassword)
    private TitleViewSimple titleView;
    @ViewInject(R.id.ll_updata_login_phone_verify)
    private LinearLayout phoneVerifyLayout;
    @ViewInject(R.id.ll_updata_login_password)
    private LinearLayout passwordLayout;
    @ViewInject(R.id.tv_updata_login_next)
    private TextView nextButton;
    @ViewInject(R.id.tv_updata_login_setp1)
    private TextView step1Circle;
    @ViewInject(R.id.tv_updata_login_setp1_text)
    private TextView step1Text;
    @ViewInject(R.id.tv_updata_login_setp2)
    private TextView step2Circle;
    @ViewInject(R.id.tv_updata_login_setp2_text)
    private TextView step2Text;
    @ViewInject(R.id.tv_updata_login_phone)
    private EditText phoneEdit;
    @ViewInject(R.id.et_update_psd_again)
    private EditText passwordAgainEdit;
    @ViewInject(R.id.et_update_psd)
    private EditText passwordEdit;
    @ViewInject(R.id.et_update_psd_code)
    private EditText codeEdit;
    @ViewInject(R.id.tv_updata_login_getsms)
    private TextView getSmsButton;

    /**
     * Filled from the "type" extra; readType defaults it to 1 when the extra is missing.
     */
    private int type;//1：找回密码 其他：设置登录密码
    /**
     * 1 for phone and code entry, 2 for password entry; only showStepOne and showStepTwo change
     * it.
     */
    private int step = 1;
    /**
     * Filled by tokenCallback only when code "0" arrives with non-null data.
     */
    private String accessToken;

    /**
     * Callers choose the mode: 1 titles the screen for password recovery, and any other value for
     * setting the password.
     */
    public static void start(Context from, int type) {
        Intent intent = new Intent(from, UpdateLoginActivity.class);
        intent.putExtra("type", type);
        from.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updata_loginpassword);
        x.view().inject(this);
        // readType must run before initTitle, which picks the title from type.
        readType();
        initTitle();
        initViews();
    }

    private void readType() {
        type = getIntent().getIntExtra("type", 1);
    }

    private void initViews() {
        // showStepOne sets the step 1 state and, when an oauth code exists, fills and locks the
        // phone field.
        showStepOne();
    }

    private void initTitle() {
        titleView.setType(0);
        if (type == 1) {
            titleView.setTitle("找回密码");
        } else {
            titleView.setTitle("设置登录密码");
        }
        titleView.setOnTitleActed(new TitleViewSimple.OnTitleActionListener() {
            @Override
            public void onLeftClick() {
                // Back closes the screen from step 1 and returns to phone entry from step 2.
                if (step == 1) {
                    finish();
                } else if (step == 2) {
                    showStepOne();
                }
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    @Event(R.id.tv_updata_login_getsms)
    private void getSmsClick(View view) {
        //发送验证码
        if (type == 1) {
            // Type 1 sends to the number typed in phoneEdit; other types send to the session
            // mobile. Both wait 120000 ms and pass 5, the same last argument as the logged-in
            // verify call.
            SmsCodeSender smsCodeSender = new SmsCodeSender(this, getSmsButton, 2 * 60 * 1000L,
                    phoneEdit.getText().toString().trim(), 5);
            smsCodeSender.sendCode();
        } else {
            SmsCodeSender smsCodeSender = new SmsCodeSender(this, getSmsButton, 2 * 60 * 1000L,
                    UserSession.getMobile(), 5);
            smsCodeSender.sendCode();
        }
        codeEdit.requestFocus();
    }

    @Event(R.id.tv_updata_login_next)
    private void nextClick(View view) {
        if (step == 1) {
            // Logged-in users verify against the session mobile with sendVerifyCode; guests use
            // verifyMobile with the typed number. Both report to tokenCallback.
            if (validatePhoneStep()) {
                //验证手机号
                if (UserSession.isLogin()) {
                    ApiRequests.sendVerifyCode(UpdateLoginActivity.this,
                            UserSession.getMobile(), codeEdit
                                    .getText().toString().trim(), tokenCallback,
                            5);
                } else {
                    ApiRequests.verifyMobile(UpdateLoginActivity.this,
                            phoneEdit.getText().toString().trim(),
                            codeEdit.getText().toString().trim(),
                            tokenCallback);
                }
            }
        } else {
            // Reached with step 2; the next button then submits the new password.
            if (validatePasswordStep()) {
                //提交密码
                submitPassword(passwordEdit.getText().toString().trim());
            }
        }
    }

    /**
     * @param password 新的登录密码
     */
    private void submitPassword(String password) {
        ProgressDlg.show(this, "请稍后...");
        TreeMap<String, Object> params = new TreeMap<>();
        // The password is sent as the value PasswordEncoder.encode returns, together with the
        // token from step 1.
        params.put("password", PasswordEncoder.encode(password));
        params.put("asscessToken", accessToken);
        // Logged-in requests carry the session mobile and oauth code; guest requests carry only
        // the typed number.
        if (UserSession.isLogin()) {
            params.put("mobile", UserSession.getMobile());
            params.put("oauthCode", UserSession.getOauthCode());
        } else {
            params.put("mobile", phoneEdit.getText().toString().trim());
        }
        // The dialog shown at the top of this method is dismissed by resetCallback.onFinished.
        ServiceApi.updateLoginPwd(params, resetCallback);
    }

    /**
     * 检查手机号和验证码
     */
    private boolean validatePhoneStep() {
        // Checks run in order. Example: an empty phone fails first; "123" fails the format check
        // for a guest, but for a logged-in user it moves on to the code check.
        if (TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
            ToastUtils.showShort("请输入手机号");
            return false;
        } else if (!Validator.isPhoneNumber(phoneEdit.getText().toString().trim()) && !UserSession.isLogin()) {
            ToastUtils.showShort("手机号码不存在");
            return false;
        } else if (TextUtils.isEmpty(codeEdit.getText().toString().trim())) {
            ToastUtils.showShort("请输入验证码");
            return false;
        }
        return true;
    }

    /**
     * 检查密码
     */
    private boolean validatePasswordStep() {
        // Checks run in order, and the first failure shows its toast: empty password, empty
        // repeat, mismatch, then Validator.isValidUsername on the password.
        if (TextUtils.isEmpty(passwordEdit.getText().toString().trim())) {
            ToastUtils.showShort("请输入密码");
            return false;
        } else if (TextUtils.isEmpty(passwordAgainEdit.getText().toString().trim())) {
            ToastUtils.showShort("请再次输入密码");
            return false;
        } else if (!passwordEdit.getText().toString().trim().equals(passwordAgainEdit.getText().toString().trim())) {
            ToastUtils.showShort("两次输入密码不同");
            return false;
        } else if (!Validator.isValidUsername(passwordEdit.getText().toString().trim())) {
            ToastUtils.showShort("请输入6-20位字母、数字或下划线");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Success needs code "0" and non-null data. Otherwise the server message, or a generic toast,
     * is shown and the step stays at 1. An empty body returns silently, but onFinished still
     * dismisses any dialog.
     */
    org.xutils.common.Callback.CommonCallback<String> tokenCallback = new org.xutils.common.Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {
            if (TextUtils.isEmpty(result))
                return;
            Gson gson = new Gson();
            AccessToken token = gson.fromJson(result, AccessToken.class);
            if (token != null && "0".equals(token.getCode())
                    && token.getData() != null) {
                accessToken = token.getData().getAccess_token();
                showStepTwo();
            } else if (token != null && !TextUtils.isEmpty(token.getMsg())) {
                ToastUtils.showShort(token.getMsg());
            } else {
                ToastUtils.showShort("失败，请稍后再试！");
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            ToastUtils.showShort("失败，请稍后再试！");
        }

        @Override
        public void onCancelled(CancelledException cex) {
            ToastUtils.showShort("失败，请稍后再试！");
        }

        @Override
        public void onFinished() {
            ProgressDlg.dismissCurrent(UpdateLoginActivity.this);
        }
    };

    /**
     * Logs the raw reply before checking it. An empty reply gets the failure toast, "0" closes the
     * screen with a success toast, and "-1" shows the server's message.
     */
    org.xutils.common.Callback.CommonCallback<String> resetCallback = new org.xutils.common.Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {
            LogUtil.i("result:" + result);
            if (TextUtils.isEmpty(result)){
                ToastUtils.showShort("修改失败，请稍后再试");
                return;
            }
            Gson gson = new Gson();
            Return returnModel = gson.fromJson(result, Return.class);
            if (returnModel != null && "0".equals(returnModel.getCode())) {
                ToastUtils.showSuccessToast(UpdateLoginActivity.this, "修改成功");
                finish();
            } else if (returnModel != null && "-1".equals(returnModel.getCode())) {
                ToastUtils.showShort(returnModel.getMsg());
            } else {
                ToastUtils.showShort("修改失败，请稍后再试");
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            ToastUtils.showShort("修改失败，请稍后再试");
        }

        // A cancelled request shows no toast. onFinished still runs ProgressDlg.dismissCurrent.
        @Override
        public void onCancelled(CancelledException cex) {

        }

        @Override
        public void onFinished() {
            // Passes the activity field from BaseActivity, whereas tokenCallback passes the
            // instance itself.
            ProgressDlg.dismissCurrent(UpdateLoginActivity.this.activity);
        }
    };

    private void showStepOne() {
        step = 1;
        phoneVerifyLayout.setVisibility(View.VISIBLE);
        passwordLayout.setVisibility(View.GONE);
        nextButton.setText("下一步");
        step2Circle.setBackgroundResource(R.drawable.shape_circle_green);
        step2Text.setTextColor(getResources().getColor(R.color.gjb_text_gray));
        step1Circle.setBackgroundResource(R.drawable.shape_circle_orange);
        step1Text.setTextColor(getResources().getColor(R.color.text_orange));

        //已登录时，手机号显示用户登录的手机号
        if (!TextUtils.isEmpty(UserSession.getOauthCode())) {
            // A non-empty oauth code counts as logged in here. The field then shows the masked
            // mobile, and setFocusable(false) with setEnabled(false) stops it being edited.
            phoneEdit.setText(StringFormatUtils.maskIdNumber(UserSession.getMobile()));
            //设置手机号不能被编辑
            phoneEdit.setFocusable(false);
            phoneEdit.setEnabled(false);
        }
    }

    /**
     * Mirror of showStepOne. The password fields keep whatever text they already held.
     */
    private void showStepTwo() {
        step = 2;
        phoneVerifyLayout.setVisibility(View.GONE);
        passwordLayout.setVisibility(View.VISIBLE);
        nextButton.setText("确认");
        step1Circle.setBackgroundResource(R.drawable.shape_circle_green);
        step1Text.setTextColor(getResources().getColor(R.color.gjb_text_gray));
        step2Circle.setBackgroundResource(R.drawable.shape_circle_orange);
        step2Text.setTextColor(getResources().getColor(R.color.text_orange));
    }
}
