/*
 * Shows the account security screen: the masked phone number and whether a payment password
 * exists, both read from UserSession, plus entries for changing the login password, the pay
 * password and the phone. refreshStatus fills both labels when the screen is created and on every
 * resume, so changes made on the screens this one opens show up on return. Changing the phone
 * requires an existing payment password; without one, a dialog offers to go and set it. An
 * IntHolder event carrying 301 triggers a session refresh and updates the pay password label.
 */
package com.galvenix.shb.activities.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.galvenix.common.views.TitleViewSimple;
import com.galvenix.shb.R;
import com.galvenix.shb.base.BaseActivity;
import com.galvenix.shb.db.SessionRefresher;
import com.galvenix.shb.dialog.MessageDialog;
import com.galvenix.shb.listener.IntHolder;
import com.galvenix.shb.session.UserSession;
import com.galvenix.shb.tools.StringFormatUtils;

import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class SafetySettingActivity extends BaseActivity {

    @ViewInject(R.id.title_safety_setting)
    private TitleViewSimple titleView;

    @ViewInject(R.id.tv_safety_phone)
    private TextView phoneText;

    @ViewInject(R.id.tv_safety_pay_password)
    private TextView payPasswordText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safety_setting);
        x.view().inject(this);
        initTitle();
        refreshStatus();
    }

    /**
     * An empty or null mobile shows the not-set label instead of a masked value.
     */
    private void refreshStatus() {
        if (TextUtils.isEmpty(UserSession.getMobile())) {
            phoneText.setText("未设置");
        } else {
            phoneText.setText(StringFormatUtils.maskIdNumber(UserSession.getMobile()));
        }

        if (UserSession.hasPayPwd()) {
            payPasswordText.setText("修改支付密码");
        } else {
            payPasswordText.setText("未设置");
        }
    }

    private void initTitle() {
        titleView.setType(0);
        titleView.setTitle("账户安全");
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


    @Event(R.id.ll_login_setting)
    private void loginSafetyClick(View v) {
        UpdateLoginActivity.start(this, 2);
    }

    @Event(R.id.ll_pay_setting)
    private void paySafetyClick(View v) {
        Intent intent = new Intent(this, UpdatePayPasswordActivity.class);
        startActivity(intent);
    }


    @Event(R.id.ll_phone_setting)
    private void phoneClick(View v) {
        // Only users who already have a payment password may open the phone change screen.
        if (UserSession.hasPayPwd()) {
            Intent intent = new Intent(this, UpdatePhoneActivity.class);
            startActivity(intent);
        } else {
            // Characters 0 to 21 of the message get the given color. The negative button's handler
            // does nothing itself.
            new MessageDialog(this).build()
                    .setMsgSpan("为了您的帐户安全，在换绑手机前请先设置支付密码!",
                            R.color.gjb_text_black,
                            0, 21)
                    .setPositiveButton("去设置", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UpdatePayPasswordActivity.start(SafetySettingActivity.this);
                        }
                    }).setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }).show();
        }
    }

    @Subscribe
    public void onMessageEvent(IntHolder intHolder) {
        // Only the value 301 is handled and any other IntHolder is ignored. The label is read
        // again after refresh() returns.
        if (intHolder.value == 301) {
            SessionRefresher.getInstance().refresh();
            if (UserSession.hasPayPwd()) {
                payPasswordText.setText("修改支付密码");
            } else {
                payPasswordText.setText("未设置");
            }
        }
    }

    /**
     * This also runs right after onCreate, so on first display the labels are filled twice.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshStatus();
    }
}
