/*
 * Lets the user set a payment password in three screens inside one activity: an SMS code check, a
 * first six-digit entry and a confirming re-entry. The step field records the current screen.
 * nextClick branches on it, and the show*Step methods set it along with the visible layout and the
 * highlighted step indicator. A successful code check stores the returned access token.
 * submitPayPassword later sends that token with the encoded password. When the server accepts, the
 * session's pay-password flag is set, an IntHolder(301) event is posted and the activity closes.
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
import com.galvenix.common.utils.UiUtils;
import com.galvenix.common.utils.PasswordEncoder;
import com.galvenix.common.views.ProgressDlg;
import com.galvenix.common.views.TitleViewSimple;
import com.galvenix.shb.R;
import com.galvenix.shb.api.ApiRequests;
import com.galvenix.shb.api.ServiceApi;
import com.galvenix.shb.base.BaseActivity;
import com.galvenix.shb.bean.AccessToken;
import com.galvenix.shb.bean.Return;
import com.galvenix.shb.listener.IntHolder;
import com.galvenix.shb.session.UserSession;
import com.galvenix.shb.tools.SmsCodeSender;
import com.galvenix.shb.tools.StringFormatUtils;
import com.galvenix.shb.view.GridPasswordView;
import com.google.gson.Gson;

import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

//设置支付密码
public class UpdatePayPasswordActivity extends BaseActivity {

    @ViewInject(R.id.title_updata_paypassword)
    private TitleViewSimple titleView;

    @ViewInject(R.id.ll_updata_pay_verify) //输入验证码
    private LinearLayout verifyLayout;

    @ViewInject(R.id.ll_updata_pay_password_fragment)//设置密码
    private LinearLayout passwordLayout;

    @ViewInject(R.id.ll_updata_pay_next)//下一步
    private LinearLayout nextLayout;

    @ViewInject(R.id.gpv_customUi)
    private GridPasswordView passwordView;

    @ViewInject(R.id.tv_updata_pay_setp1)//输入验证码
    private TextView step1Circle;

    @ViewInject(R.id.tv_updata_pay_setp1_text)//输入验证码
    private TextView step1Text;

    @ViewInject(R.id.tv_updata_pay_setp2)//设置密码
    private TextView step2Circle;

    @ViewInject(R.id.tv_updata_pay_setp2_text)//设置密码
    private TextView step2Text;

    @ViewInject(R.id.tv_updata_pay_setp3)//确认密码
    private TextView step3Circle;

    @ViewInject(R.id.tv_updata_pay_setp3_text)//确认密码
    private TextView step3Text;

    @ViewInject(R.id.tv_updata_pay_next)//下一步文字
    private TextView nextButton;
    @ViewInject(R.id.et_updata_verifcode) //验证码输入框
    private EditText verifyCodeInput;
    @ViewInject(R.id.tv_updata_pay_password)//获取验证码
    private TextView sendCodeView;
    @ViewInject(R.id.tv_user_info_phone)
    private TextView phoneText;

    /**
     * Current screen: 1 is the code check and 2 is the first password entry. nextClick and the
     * back button treat any other value as the confirm screen. Only the show*Step methods change
     * it.
     */
    private int step = 1;
    private String payPassword;//第一次设置的6位支付密码
    private String confirmPassword;//第二次确认的6位支付密码
    private String accessToken;//以后修改操作需要的Token

    public static void start(Context context){
        context.startActivity(new Intent(context,UpdatePayPasswordActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updata_paypassword);
        // Must run after setContentView so the @ViewInject fields and @Event handlers bind to
        // views of the inflated layout. setupTitle and initViews use those fields, so they come
        // after it.
        x.view().inject(this);
        setupTitle();
        initViews();
    }

    private void initViews() {
        showVerifyStep();
        // Shows the session's mobile number after passing it through maskIdNumber, so the user
        // sees which phone the code goes to.
        phoneText.setText(StringFormatUtils.maskIdNumber(UserSession.getMobile()));
    }

    @Event(R.id.ll_updata_pay_next)
    private void nextClick(View view){
        if (step == 1){//验证码校验
            if (TextUtils.isEmpty(verifyCodeInput.getText().toString().trim())){
                ToastUtils.showShort("请输入验证码");
            }else {
                // The request is asynchronous. The step advances only in verifyCallback.onSuccess,
                // once the server returns code "0" with data. The same trailing 4 is passed to
                // SmsCodeSender in getSMSCode.
                ApiRequests.sendVerifyCode(this, UserSession.getMobile(), verifyCodeInput.getText().toString().trim(), verifyCallback, 4);
            }
        }else if (step == 2){//设置密码
            // Anything shorter than six characters is rejected and the screen stays on step 2. For
            // example, "12345" has length 5, so the toast shows and the step does not change.
            payPassword = passwordView.getPassWord();
            if (TextUtils.isEmpty(payPassword) || payPassword.length() < 6){
                ToastUtils.showShort("请输入6位支付密码");
            }else {
                // The grid is cleared before showConfirmStep, so the confirm screen starts empty
                // and the user must type the password again.
                passwordView.clearPassword();
                showConfirmStep();
            }
        }else {//再次确认密码
            // Step 3 is reached only through showConfirmStep after step 2 passed its check, so
            // payPassword is non-null when equals is called here.
            confirmPassword = passwordView.getPassWord();
            if (TextUtils.isEmpty(confirmPassword) || confirmPassword.length() < 6){
                ToastUtils.showShort("请再次输入6位支付密码");
            }else {
                // On a mismatch the step stays at 3 and the grid keeps what was typed.
                if (!confirmPassword.equals(payPassword)){
                    ToastUtils.showShort("两次输入的密码不相同");
                }else {
                    submitPayPassword();
                }
            }
        }
    }

    @Event(R.id.tv_updata_pay_password)
    private void getSMSCode(View view){
        // A new sender is built on each tap, addressed to the session mobile. Focus then moves to
        // the code field so the user can type the code at once.
        new SmsCodeSender(this,sendCodeView,120000L,UserSession.getMobile(),4).sendCode();
        verifyCodeInput.requestFocus();
    }

    /**
     * 定义回调对象
     */
    CommonCallback<String> verifyCallback = new CommonCallback<String>() {
        // Only code "0" with non-null data saves the token and moves to step 2. A non-empty server
        // message is shown as a toast. An empty result, or a bean with no message, leaves the
        // screen unchanged and shows nothing.
        @Override
        public void onSuccess(String result) {
            if (TextUtils.isEmpty(result)){
                return;
            }
            AccessToken bean = new Gson().fromJson(result,AccessToken.class);
            if (bean != null && "0".equals(bean.getCode()) && bean.getData() != null){
                accessToken = bean.getData().getAccess_token();
                showPasswordStep();
            }else if (bean != null  && ! TextUtils.isEmpty(bean.getMsg())){
                ToastUtils.showShort(bean.getMsg());
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            // Any request error gives the same toast and leaves step unchanged.
            showLoadFailure();
        }

        @Override
        public void onCancelled(CancelledException cex) {
        }

        @Override
        public void onFinished() {
            // xUtils calls onFinished after the other callbacks, so the current progress dialog
            // closes whatever the outcome.
            ProgressDlg.dismissCurrent(activity);
        }
    };
    private void showLoadFailure() {
        ToastUtils.showShort("加载失败");
    }

    private void submitPayPassword(){
        // A TreeMap keeps the keys sorted, so the parameters reach ServiceApi in key order. The
        // keys are sent exactly as written.
        TreeMap<String,Object> map = new TreeMap<>();
        map.put("oauthCode", UserSession.getOauthCode());
        // Only the encoded password leaves the device. confirmPassword is not sent because it has
        // already been checked equal to payPassword.
        map.put("payPWD",PasswordEncoder.encode(payPassword));
        map.put("asscessToken",accessToken);
        ServiceApi.updatePayPwd(map,updateCallback);
        // The dialog is shown after the request is queued, and updateCallback.onFinished dismisses
        // it.
        ProgressDlg.show(activity, "请稍后...");
    }
    /**
     * 修改支付密码回调
     */
    CommonCallback<String> updateCallback = new CommonCallback<String>() {
        // Code "0" is success, and "-1" shows the server's message. Any other code, or a reply
        // Gson parses to null, shows the generic failure toast. An empty result returns silently.
        @Override
        public void onSuccess(String result) {
            if (TextUtils.isEmpty(result)){
                return;
            }
            LogUtil.i("result:"+result);
            Return bean = new Gson().fromJson(result,Return.class);
            if (bean != null && "0".equals(bean.getCode())){
                ToastUtils.showSuccessToast(activity,"修改成功");
                // The session flag is set before the 301 event is posted, so listeners reacting to
                // the event already see the new state.
                UserSession.setHavePayPwd(true);
                EventBus.getDefault().post(new IntHolder(301));
                finish();
            }else if (bean!=null && "-1".equals(bean.getCode())) {
                ToastUtils.showShort(bean.getMsg());
            }else {
                ToastUtils.showShort("修改失败");
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            showLoadFailure();
        }

        @Override
        public void onCancelled(CancelledException cex) {

        }

        @Override
        public void onFinished() {
            ProgressDlg.dismissCurrent(activity);
        }
    };


    /**
     * Highlights indicator 1 and grays the other two. It also serves the back button from step 2.
     * The typed code and the stored token are kept.
     */
    private void showVerifyStep(){
        step = 1;
        verifyLayout.setVisibility(View.VISIBLE);
        passwordLayout.setVisibility(View.GONE);
        nextLayout.setVisibility(View.VISIBLE);
        nextButton.setText("下一步");
        //设置步骤信息
        step1Circle.setBackgroundResource(R.drawable.shape_circle_orange);
        step1Text.setTextColor(getResources().getColor(R.color.gjb_text_orange));
        step2Circle.setBackgroundResource(R.drawable.shape_circle_green);
        step2Text.setTextColor(getResources().getColor(R.color.gjb_text_gray));
        step3Circle.setBackgroundResource(R.drawable.shape_circle_green);
        step3Text.setTextColor(getResources().getColor(R.color.gjb_text_gray));
    }
    /**
     * Reached from a successful code check and from the back button on step 3. It does not clear
     * the grid, so a partial confirm entry stays visible after going back.
     */
    private void showPasswordStep(){
        step = 2;
        UiUtils.hideKeyboard(this);
        verifyLayout.setVisibility(View.GONE);
        passwordLayout.setVisibility(View.VISIBLE);
        nextLayout.setVisibility(View.VISIBLE);
        nextButton.setText("下一步");
        //设置步骤信息
        step2Circle.setBackgroundResource(R.drawable.shape_circle_orange);
        step2Text.setTextColor(getResources().getColor(R.color.gjb_text_orange));
        step1Circle.setBackgroundResource(R.drawable.shape_circle_green);
        step1Text.setTextColor(getResources().getColor(R.color.gjb_text_gray));
        step3Circle.setBackgroundResource(R.drawable.shape_circle_green);
        step3Text.setTextColor(getResources().getColor(R.color.gjb_text_gray));
    }
    /**
     * Uses the same layout as step 2. Only the step value, the button text and the indicators tell
     * the two apart.
     */
    private void showConfirmStep(){
        step = 3;
        verifyLayout.setVisibility(View.GONE);
        passwordLayout.setVisibility(View.VISIBLE);
        nextLayout.setVisibility(View.VISIBLE);
        nextButton.setText("确认");
        //设置步骤信息
        step3Circle.setBackgroundResource(R.drawable.shape_circle_orange);
        step3Text.setTextColor(getResources().getColor(R.color.gjb_text_orange));
        step2Circle.setBackgroundResource(R.drawable.shape_circle_green);
        step2Text.setTextColor(getResources().getColor(R.color.gjb_text_gray));
        step1Circle.setBackgroundResource(R.drawable.shape_circle_green);
        step1Text.setTextColor(getResources().getColor(R.color.gjb_text_gray));
    }

    private void setupTitle() {
        titleView.setType(0);
        titleView.setTitle("设置支付密码");
        titleView.setOnTitleActed(new TitleViewSimple.OnTitleActionListener() {
            @Override
            public void onLeftClick() {
                // The back arrow moves one screen back and closes the activity only on step 1.
                if (step == 1){
                    finish();
                }else if (step==2){
                    showVerifyStep();
                }else {
                    showPasswordStep();
                }
            }

            @Override
            public void onRightClick() {

            }
        });
    }

}
