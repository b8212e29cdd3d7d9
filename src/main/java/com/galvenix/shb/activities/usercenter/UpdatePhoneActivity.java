/*
 * Rebinds the account to a new mobile number in two screens inside one activity. On the first
 * screen the user proves identity with the payment password. On the second the user enters the new
 * number and the SMS code sent to it. Step 1 sends the password through
 * ApiRequests.setPayPassword, and a "0" reply stores an access token and switches to step 2. On
 * step 2, validateInputs checks the number and code, then changePhone sends them with the token to
 * ServiceApi.updateMobile. On success the new number is saved in UserSession, IntHolder(301) is
 * posted and the activity closes.
 */
package com.galvenix.shb.activities.usercenter;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.galvenix.shb.listener.IntHolder;
import com.galvenix.shb.session.UserSession;
import com.galvenix.shb.tools.AppUtils;
import com.galvenix.shb.tools.SmsCodeSender;
import com.galvenix.shb.tools.Validator;
import com.google.gson.Gson;

import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

//手机号换绑
public class UpdatePhoneActivity extends BaseActivity {

    @ViewInject(R.id.title_updata_phone)
    private TitleViewSimple titleView;

    @ViewInject(R.id.ll_updata_phone_select)//选择更换方式
    private LinearLayout selectLayout;
    @ViewInject(R.id.ll_updata_phone_setp)//步骤布局
    private LinearLayout stepLayout;
    @ViewInject(R.id.ll_updata_phone_verify)//验证身份布局
    private LinearLayout verifyLayout;
    @ViewInject(R.id.ll_updata_phone_verify_new)//验证新手机
    private LinearLayout verifyNewLayout;
    @ViewInject(R.id.ll_updata_phone_username)//输入姓名 和身份证号布局
    private LinearLayout usernameLayout;
    @ViewInject(R.id.ll_updata_pay_password)// 验证支付密码布局
    private LinearLayout payPasswordLayout;

    @ViewInject(R.id.et_updata_new_phone)//输入新绑定的手机
    private EditText newPhoneInput;

    @ViewInject(R.id.et_updata_pay_password)//输入验证密码
    private EditText payPasswordInput;

    @ViewInject(R.id.ll_updata_phone_next)
    private LinearLayout nextLayout;

    @ViewInject(R.id.tv_updata_phone_step1)//第一步 圆圈
    private TextView step1Circle;
    @ViewInject(R.id.tv_updata_phone_step1_text)
    private TextView step1Text;
    @ViewInject(R.id.tv_updata_phone_step2)//第二步 圆圈
    private TextView step2Circle;
    @ViewInject(R.id.tv_updata_phone_step2_text)
    private TextView step2Text;
    @ViewInject(R.id.tv_updata_phone_next)
    private TextView nextButton;

    @ViewInject(R.id.iv_updata_pay_password_check)
    private ImageView passwordCheckIcon;

    @ViewInject(R.id.tv_updata_phone_sms)
    private TextView smsButton;//获取验证码
    @ViewInject(R.id.et_updata_phone_code)
    private EditText codeInput;//验证码输入框

    /**
     * Current screen: 1 is the password check. nextClick treats any other value as the new-number
     * screen.
     */
    private int step = 1;
    private String accessToken;
    private int mode = 1;//进行更换的方式，默认1

    /**
     * Starts false to match the hidden input. Only checkClick flips it.
     */
    private boolean passwordVisible = false;//支付密码是否可见

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updata_phone);
        x.view().inject(this);
        setupTitle();
        initViews();
    }

    private void initViews(){
        showStep1();
    }

    @Event(R.id.ll_updata_phone_next)
    private void nextClick(View view){
        if (step == 1){//支付密码校验
            if (TextUtils.isEmpty(payPasswordInput.getText().toString().trim())){
                ToastUtils.showShort("请输入支付密码");
            }else {
                // The trimmed password is sent as typed. The move to step 2 happens only in
                // verifyCallback once the server replies "0" with data.
                ApiRequests.setPayPassword(this,payPasswordInput.getText().toString().trim(),verifyCallback);
            }
        }else{//完成更换手机请求
            // validateInputs shows its own toast on failure, so a false result needs no further
            // handling here.
            if (validateInputs()){
                changePhone();
            }
        }

    }

    private void changePhone(){
        // The dialog is shown before the request starts, and changeCallback.onFinished dismisses
        // it.
        ProgressDlg.show(this,"换绑中...");
        TreeMap<String,Object> map = new TreeMap<>();
        map.put("oauthCode", UserSession.getOauthCode());
        // changeCallback.onSuccess reads this field again to store the number in the session. It
        // does not use a saved copy of the value sent here.
        map.put("mobile",newPhoneInput.getText().toString().trim());
        map.put("asscessToken",accessToken);
        map.put("verifcode",codeInput.getText().toString().trim());
        // The type 3 matches the value smsClick passes to SmsCodeSender for the new number.
        map.put("type",3);
        ServiceApi.updateMobile(map,changeCallback);
    }

    /**
     * yesClick and onClick both open step 2. They differ only in the value they put in mode.
     */
    @Event(R.id.ll_updata_phone_yes)
    private void yesClick(View view){
        mode = 1;
        showStep2();
    }

    @Event(R.id.ll_updata_phone_no)
    private void onClick(View view){
        mode = 2;
        showStep2();
    }

    @Event(R.id.tv_updata_phone_sms)
    private void smsClick(View view){
        // The code goes to the number currently typed in the new-phone field, not the session
        // number, so that field must be filled first.
        new SmsCodeSender(this,smsButton,120000L,newPhoneInput.getText().toString().trim(),3).sendCode();
        codeInput.requestFocus();
    }

    @Event(R.id.iv_updata_pay_password_check)
    private void checkClick(View view){
        // Flips between the masked text-password type and the visible-password type, and swaps the
        // eye icon so it matches the new state.
        if (passwordVisible){
            payPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            passwordVisible = false;
            passwordCheckIcon.setImageResource(R.mipmap.icon_password_hide);
        }else {
            payPasswordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            passwordVisible = true;
            passwordCheckIcon.setImageResource(R.mipmap.icon_password_show);
        }
    }

    /**
     * Shows only the password layout and the step bar, and highlights indicator 1.
     */
    private void showStep1(){
        step = 1;
        selectLayout.setVisibility(View.GONE);
        payPasswordLayout.setVisibility(View.VISIBLE);
        stepLayout.setVisibility(View.VISIBLE);
        verifyLayout.setVisibility(View.GONE);
        usernameLayout.setVisibility(View.GONE);
        verifyLayout.setVisibility(View.GONE);
        usernameLayout.setVisibility(View.GONE);
        verifyNewLayout.setVisibility(View.GONE);
        nextLayout.setVisibility(View.VISIBLE);
        //设置步骤信息
        step1Circle.setBackgroundResource(R.drawable.shape_circle_orange);
        step1Text.setTextColor(getResources().getColor(R.color.text_orange));
        step2Circle.setBackgroundResource(R.drawable.shape_circle_green);
        step2Text.setTextColor(getResources().getColor(R.color.gjb_text_gray));
    }

    /**
     * Shows the new-number layout, sets the button to "确认" and highlights indicator 2.
     */
    private void showStep2(){
        step = 2;
        selectLayout.setVisibility(View.GONE);
        payPasswordLayout.setVisibility(View.GONE);
        stepLayout.setVisibility(View.VISIBLE);
        verifyLayout.setVisibility(View.GONE);
        usernameLayout.setVisibility(View.GONE);
        verifyLayout.setVisibility(View.GONE);
        usernameLayout.setVisibility(View.GONE);
        verifyNewLayout.setVisibility(View.VISIBLE);
        nextLayout.setVisibility(View.VISIBLE);
        nextButton.setText("确认");
        //设置步骤信息
        step2Circle.setBackgroundResource(R.drawable.shape_circle_orange);
        step2Text.setTextColor(getResources().getColor(R.color.text_orange));
        step1Circle.setBackgroundResource(R.drawable.shape_circle_green);
        step1Text.setTextColor(getResources().getColor(R.color.gjb_text_gray));
    }

    private void setupTitle() {
        titleView.setType(0);
        titleView.setTitle("换绑手机");
        titleView.setOnTitleActed(new TitleViewSimple.OnTitleActionListener() {
            @Override
            public void onLeftClick() {
                // On step 2 the back arrow returns to step 1 and keeps the stored token. Any other
                // value of step does nothing here.
                if (step == 1){
                    finish();
                }else if (step==2){
                    showStep1();
                }
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    /**
     * Checks run in order and stop at the first failure, showing its toast. For example, a valid
     * number with an empty code passes both phone checks, then shows "请输入手机短信验证码" and returns
     * false.
     */
    private boolean validateInputs() {
        if (TextUtils.isEmpty(newPhoneInput.getText().toString().trim())) {
            ToastUtils.showShort("请输入新手机号");
            return false;
        } else if (!Validator.isPhoneNumber(newPhoneInput.getText().toString().trim())) {
            ToastUtils.showShort("请输入正确的手机号");
            return false;
        }
        if (TextUtils.isEmpty(codeInput.getText().toString().trim())) {
            ToastUtils.showShort("请输入手机短信验证码");
            return false;
        }
        return true;
    }

    /**
     * 定义回调对象
     */
    CommonCallback<String> verifyCallback = new CommonCallback<String>() {
        // There are three outcomes. Code "0" with data saves the token and opens step 2. Otherwise
        // a non-empty server message is shown, or, failing that, a generic retry toast.
        @Override
        public void onSuccess(String result) {
            if (TextUtils.isEmpty(result)){
                return;
            }
            AccessToken bean = new Gson().fromJson(result,AccessToken.class);
            if (bean != null && "0".equals(bean.getCode()) && bean.getData() != null){
                accessToken = bean.getData().getAccess_token();
                showStep2();
            }else if (bean != null  && ! TextUtils.isEmpty(bean.getMsg())){
                ToastUtils.showShort(bean.getMsg());
            }else {
                ToastUtils.showShort("验证失败，请稍后再试！");
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            // AppUtils.isNetworkAvailable tells an offline device apart from other failures. Any
            // error while a network is available is reported as a timeout.
            if (!AppUtils.isNetworkAvailable(UpdatePhoneActivity.this)) {
                ToastUtils.showShort("您的网络不给力哦，快去检查一下！");
            } else {
                ToastUtils.showShort("网络超时，请重试！");
            }
        }

        @Override
        public void onCancelled(CancelledException cex) {
            ToastUtils.showShort("请求已取消！");
        }

        @Override
        public void onFinished() {
            ProgressDlg.dismissCurrent(activity);
        }
    };

    /**
     * 修改手机号回调
     */
    CommonCallback<String> changeCallback = new CommonCallback<String>() {
        // Unlike the code check, an empty reply here counts as failure and shows a toast.
        @Override
        public void onSuccess(String result) {
            if (TextUtils.isEmpty(result)){
                ToastUtils.showShort("修改失败");
                return;
            }
            LogUtil.i("result:"+result);
            Return bean = new Gson().fromJson(result,Return.class);
            if (bean != null && "0".equals(bean.getCode())){
                ToastUtils.showShort("修改成功");
                // The new number is stored before the 301 event is posted and the activity
                // finishes, so listeners see the updated mobile.
                UserSession.setMobile(newPhoneInput.getText().toString().trim());
                EventBus.getDefault().post(new IntHolder(301));
                finish();
            }else if (bean != null && "-1".equals(bean.getCode())){
                ToastUtils.showShort(bean.getMsg());
            }else {
                ToastUtils.showShort("修改失败");
            }

        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            // Every request error shows the same failure toast, with no network check.
            ToastUtils.showShort("修改失败");
        }

        @Override
        public void onCancelled(CancelledException cex) {

        }

        @Override
        public void onFinished() {
            ProgressDlg.dismissCurrent(activity);
        }
    };

}
