/*
 * Runs a two-step flow for setting the logged-in user's name. First the user proves control of the
 * session's mobile number with an SMS code, then submits a new name. The step field decides what
 * the shared submit button and the title's back action do, and showStepOne/showStepTwo keep it
 * matched to the visible layout and the step indicator colors. A successful code check stores the
 * server's access token in accessToken, which requestUsernameChange later sends with the new name.
 * Both replies arrive through xUtils callbacks that parse JSON with Gson and report the outcome by
 * toast.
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
import com.google.gson.Gson;

import java.util.TreeMap;

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * @desc 设置登录用户名
 */
public class SetUserInfoActivity extends BaseActivity {

    @ViewInject(R.id.title_set_userinfo)
    private TitleViewSimple titleView;
    @ViewInject(R.id.ll_set_username)
    private LinearLayout usernameLayout;
    @ViewInject(R.id.ll_set_userinfo_phone_verify)
    private LinearLayout phoneVerifyLayout;
    @ViewInject(R.id.et_set_userinfo_name)
    private EditText nameEdit;
    @ViewInject(R.id.tv_set_username_submit)
    private TextView submitButton;
    @ViewInject(R.id.tv_updata_login_setp1)
    private TextView step1Circle;
    @ViewInject(R.id.tv_updata_login_setp1_text)
    private TextView step1Text;
    @ViewInject(R.id.tv_updata_login_setp2)
    private TextView step2Circle;
    @ViewInject(R.id.tv_updata_login_setp2_text)
    private TextView step2Text;
    @ViewInject(R.id.et_set_userinfo_ver)
    private EditText verifyCodeEdit;
    @ViewInject(R.id.tv_set_userinfo_getsms)
    private TextView getSmsButton;
    @ViewInject(R.id.tv_set_userinfo_phone)
    private TextView phoneText;
    @ViewInject(R.id.tv_set_user_tip)
    private TextView tipText;

    /**
     * 1 while the code-verification layout shows, 2 while the name layout shows; only showStepOne
     * and showStepTwo change it.
     */
    private int step = 1;
    /**
     * Set by tokenCallback on a successful verification just before showStepTwo. Going back to
     * step 1 does not clear it.
     */
    private String accessToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_userinfo);
        // Injection must follow setContentView so the annotated views can be found; initViews
        // relies on the injected fields.
        x.view().inject(this);
        initViews();
    }

    /**
     * Fills the phone row with the session mobile passed through StringFormatUtils.maskIdNumber,
     * after setting up the title.
     */
    private void initViews() {
        initTitle();
        //初始化显示信息
        phoneText.setText(StringFormatUtils.maskIdNumber(UserSession.getMobile()));
    }

    /**
     * 初始化标题
     */
    private void initTitle() {
        titleView.setType(0);
        titleView.setTitle("设置用户名");
        // Shows the verification layout to match the initial step value of 1.
        phoneVerifyLayout.setVisibility(View.VISIBLE);
        usernameLayout.setVisibility(View.GONE);
        titleView.setOnTitleActed(new TitleViewSimple.OnTitleActionListener() {
            @Override
            public void onLeftClick() {
                // Back leaves the screen only from step 1; from step 2 it returns to code entry
                // and keeps the screen open.
                if (step == 1) {
                    finish();
                } else {
                    showStepOne();
                }
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    @Event(R.id.tv_set_username_submit)
    private void submitClick(View view) {
        // One button drives both steps. An empty code is rejected locally, so no request is sent.
        if (step == 1) {
            if (TextUtils.isEmpty(verifyCodeEdit.getText().toString())) {
                ToastUtils.showShort("请输入验证码");
            } else {
                submitVerifyCode();
            }
        } else if (step == 2) {
            String username = nameEdit.getText().toString().trim();
            // checkUsername shows its own toast on failure, so nothing more is done here.
            if (checkUsername(username)) {
                requestUsernameChange(username);
            }
        }
    }

    @Event(R.id.tv_set_userinfo_getsms)
    private void getSmsClick(View view) {
        //发送验证码
        SmsCodeSender smsCodeSender = new SmsCodeSender(this, getSmsButton, 2 * 60 * 1000L,
                UserSession.getMobile(), 6);
        // 2 * 60 * 1000L is 120000 ms, handed to SmsCodeSender with getSmsButton. The code goes to
        // the session mobile, not a typed number, and the last argument 6 matches the one
        // submitVerifyCode passes.
        smsCodeSender.sendCode();
        // Moves focus to the code field so the user can type the code straight away.
        verifyCodeEdit.requestFocus();
    }

    /**
     * 提交修改请求
     *
     * @param username 新用户名
     */
    private void requestUsernameChange(String username) {
        // TreeMap keeps the parameters ordered by key.
        TreeMap<String, Object> params = new TreeMap<String, Object>();
        params.put("oauthCode", UserSession.getOauthCode());//用户标识
        params.put("userName", username);
        // Carries the token stored by tokenCallback after step 1. Only step 2 reaches this method.
        params.put("asscessToken", accessToken);
        ServiceApi.updateUserName(params, saveCallback);
        // The dialog is shown after the request is handed off; saveCallback.onFinished dismisses
        // it.
        ProgressDlg.show(this, "请稍后...");
    }

    /**
     * Handles the reply to requestUsernameChange. Code "0" means success, "-1" shows the server's
     * message, and any other code or a null parse gives the generic failure toast. An empty body
     * returns with no toast.
     */
    org.xutils.common.Callback.CommonCallback<String> saveCallback = new org.xutils.common.Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {
            if (TextUtils.isEmpty(result))
                return;
            LogUtil.i("result:" + result);
            Gson gson = new Gson();
            Return returnModel = gson.fromJson(result, Return.class);
            if (returnModel != null && "0".equals(returnModel.getCode())) {
                ToastUtils.showShort("修改成功");
                // Reads the name field again at reply time and stores that text as the session
                // nick name before closing the screen.
                UserSession.setNickName(nameEdit.getText().toString().trim());
                finish();
            } else if (returnModel != null && "-1".equals(returnModel.getCode())) {
                ToastUtils.showShort(returnModel.getMsg());
            } else {
                ToastUtils.showShort("修改失败");
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            ToastUtils.showShort("修改失败");
        }

        @Override
        public void onCancelled(CancelledException cex) {
            ToastUtils.showShort("修改失败");
        }

        @Override
        public void onFinished() {
            // onFinished runs after success, error and cancel alike, so ProgressDlg.dismissCurrent is
            // reached on every outcome of the request.
            ProgressDlg.dismissCurrent(SetUserInfoActivity.this);
        }
    };

    /**
     * Returns to code entry: the step 1 indicator turns orange, step 2 goes back to green with
     * gray text, and the tip is hidden.
     */
    private void showStepOne() {
        step = 1;
        phoneVerifyLayout.setVisibility(View.VISIBLE);
        usernameLayout.setVisibility(View.GONE);
        submitButton.setText("下一步");
        step2Circle.setBackgroundResource(R.drawable.shape_circle_green);
        step2Text.setTextColor(getResources().getColor(R.color.gjb_text_gray));
        step1Circle.setBackgroundResource(R.drawable.shape_circle_orange);
        step1Text.setTextColor(getResources().getColor(R.color.text_orange));
        tipText.setVisibility(View.GONE);
    }

    /**
     * Mirror of showStepOne: the name layout and tip become visible, and the orange highlight
     * moves to the step 2 indicator.
     */
    private void showStepTwo() {
        step = 2;
        phoneVerifyLayout.setVisibility(View.GONE);
        usernameLayout.setVisibility(View.VISIBLE);
        submitButton.setText("确认");
        step1Circle.setBackgroundResource(R.drawable.shape_circle_green);
        step1Text.setTextColor(getResources().getColor(R.color.gjb_text_gray));
        step2Circle.setBackgroundResource(R.drawable.shape_circle_orange);
        step2Text.setTextColor(getResources().getColor(R.color.text_orange));
        tipText.setVisibility(View.VISIBLE);
    }

    /**
     * Sends the typed code, trimmed, for the session mobile. The reply goes to tokenCallback, the
     * only place that advances to step 2.
     */
    private void submitVerifyCode() {
        ApiRequests.sendVerifyCode(SetUserInfoActivity.this,
                UserSession.getMobile(), verifyCodeEdit
                        .getText().toString().trim(), tokenCallback,
                6);
    }


    /**
     * On code "0" the token from data is stored and the screen moves to step 2. Otherwise the
     * server message, or a generic toast, is shown and the user stays at step 1. An empty body
     * returns silently.
     */
    org.xutils.common.Callback.CommonCallback<String> tokenCallback = new org.xutils.common.Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {
            if (TextUtils.isEmpty(result))
                return;
            Gson gson = new Gson();
            AccessToken token = gson.fromJson(result, AccessToken.class);
            if (token != null && token.getCode().equals("0")) {
                accessToken = token.getData().getAccess_token();
                showStepTwo();
            } else if (token != null && !TextUtils.isEmpty(token.getMsg())) {
                ToastUtils.showShort(token.getMsg());
            } else {
                ToastUtils.showShort("验证失败");
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            ToastUtils.showShort("验证失败");
        }

        @Override
        public void onCancelled(CancelledException cex) {
            ToastUtils.showShort("验证失败");
        }

        @Override
        public void onFinished() {
            ProgressDlg.dismissCurrent(SetUserInfoActivity.this);
        }
    };

    /**
     * Launches the screen with no extras.
     */
    public static void start(Context from) {
        Intent intent = new Intent(from, SetUserInfoActivity.class);
        from.startActivity(intent);
    }

    /**
     * @desc 验证用户名
     */
    private boolean checkUsername(String username) {
        // Checks run in order. Example: "ab12" fails because 4 < 6; "9abcdef" passes the length
        // check but fails the first-character test; "abc123" passes. Only length and the first
        // character are checked.
        if (TextUtils.isEmpty(username)) {
            ToastUtils.showShort("请输入用户名");
            return false;
        } else if (username.length() < 6 || username.length() > 20) {
            ToastUtils.showShort("请输入6-20位字母或字母加数字");
            return false;
        } else {
            char firstChar = username.charAt(0);
            // Only ASCII A–Z and a–z count, so a leading digit or an accented letter is rejected.
            if (!((firstChar >= 'A' && firstChar <= 'Z') || (firstChar >= 'a' && firstChar <= 'z'))) {
                ToastUtils.showShort("用户名只能以字母开头");
                return false;
            }
        }
        return true;
    }
}
