/*
 * Exercises the security settings screen: changing the login password behind an SMS code, and
 * setting a pay password that then guards binding a new phone. Codes are read from the Store by
 * phone and a code type string once waitFor sees them arrive. Results are checked on the Store's
 * User object that AccountTests records. The second test starts from register rather than login
 * because it needs a user with no pay password yet.
 */
package com.galvenix.shb.activities.usercenter;

import static com.galvenix.shb.redesign.base.BrowseTests.tap;
import static com.galvenix.shb.redesign.base.BrowseTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galvenix.common.utils.PasswordEncoder;
import com.galvenix.shb.R;
import com.galvenix.shb.session.UserSession;
import com.galvenix.stub.server.Store;
import com.galvenix.stub.server.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SecurityTest {

    /** B6: the login password is changed with an SMS code (a wrong code is refused); the new password then logs in. */
    @Test
    public void changeLoginPasswordWithSmsCode() throws Exception {
        // AccountTests.login records the seed user, whose mobile is where the codes below are
        // sent.
        Store st = AccountTests.login().store;
        User u = AccountTests.user;
        SafetySettingActivity safety = Robolectric.buildActivity(SafetySettingActivity.class).setup().get();
        tap(safety.findViewById(R.id.ll_login_setting));
        Intent next = shadowOf(safety).getNextStartedActivityForResult().intent;
        UpdateLoginActivity update = Robolectric.buildActivity(UpdateLoginActivity.class, next).setup().get();

        tap(update.findViewById(R.id.tv_updata_login_getsms));
        waitFor("code sent", () -> st.smsCode(u.mobile, "5") != null);
        ((EditText) update.findViewById(R.id.et_update_psd_code)).setText("000000".equals(st.smsCode(u.mobile, "5")) ? "111111" : "000000");
        tap(update.findViewById(R.id.tv_updata_login_next));
        waitFor("refused", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After a refused code the password step stays GONE, so the flow cannot move on without a
        // valid code.
        assertEquals(View.GONE, update.findViewById(R.id.ll_updata_login_password).getVisibility());

        ((EditText) update.findViewById(R.id.et_update_psd_code)).setText(st.smsCode(u.mobile, "5"));
        tap(update.findViewById(R.id.tv_updata_login_next));
        // The same next button now advances; the password fields become visible only after the
        // right code.
        waitFor("password step", () -> update.findViewById(R.id.ll_updata_login_password).getVisibility() == View.VISIBLE);
        ((EditText) update.findViewById(R.id.et_update_psd)).setText("newpass1");
        ((EditText) update.findViewById(R.id.et_update_psd_again)).setText("newpass1");
        tap(update.findViewById(R.id.tv_updata_login_next));
        waitFor("changed", update::isFinishing);
        // The store keeps the encoded form, so the check compares against PasswordEncoder.encode
        // of the new password; haveLoginPwd must be set as well.
        assertEquals(PasswordEncoder.encode("newpass1"), u.loginPwd);
        assertTrue(u.haveLoginPwd);

        // The session is cleared so the login below starts from nothing; safety serves only as a
        // caller that starts LoginActivity for a result.
        UserSession.clear();
        LoginActivity.start(safety);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(safety).getNextStartedActivityForResult().intent).setup().get();
        ((EditText) login.findViewById(R.id.et_login_username)).setText(u.mobile);
        ((EditText) login.findViewById(R.id.et_login_password)).setText("newpass1");
        tap(login.findViewById(R.id.tv_login_login));
        waitFor("logged in with the new password", login::isFinishing);
        assertTrue(UserSession.isLogin());
    }

    /** B6: a new user has no pay password: the phone row asks to set one first; it is set with an SMS code, the row label changes,
     *  then it is checked to bind a new phone by its code. */
    @Test
    public void setPayPasswordThenChangePhone() throws Exception {
        // register gives a user with no pay password, which the 未设置 label check below relies on.
        Store st = AccountTests.register().store;
        User u = AccountTests.user;
        ActivityController<SafetySettingActivity> page = Robolectric.buildActivity(SafetySettingActivity.class).setup();
        SafetySettingActivity safety = page.get();
        assertEquals("未设置", ((TextView) safety.findViewById(R.id.tv_safety_pay_password)).getText().toString());
        tap(safety.findViewById(R.id.ll_phone_setting));
        // Without a pay password the phone row opens a dialog instead of the phone screen; its
        // positive button leads to UpdatePayPasswordActivity.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_pos));
        UpdatePayPasswordActivity pay = Robolectric.buildActivity(UpdatePayPasswordActivity.class, shadowOf(safety).getNextStartedActivity()).setup().get();
        tap(pay.findViewById(R.id.tv_updata_pay_password));
        waitFor("code sent", () -> st.smsCode(u.mobile, "4") != null);
        ((EditText) pay.findViewById(R.id.et_updata_verifcode)).setText(st.smsCode(u.mobile, "4"));
        tap(pay.findViewById(R.id.ll_updata_pay_next));
        waitFor("password step", () -> pay.findViewById(R.id.ll_updata_pay_password_fragment).isShown());
        // The same six digits are entered twice, each followed by next, as the password and then
        // its confirmation.
        for (int i = 0; i < 2; i++) {
            ((EditText) pay.findViewById(R.id.gpv_customUi)).setText("654321");
            tap(pay.findViewById(R.id.ll_updata_pay_next));
        }
        waitFor("set", pay::isFinishing);
        assertEquals(PasswordEncoder.encode("654321"), u.payPwd);
        // The label on the still-open safety screen changes to 修改支付密码 once a pay password exists,
        // without the screen being rebuilt.
        waitFor("label", () -> "修改支付密码".equals(((TextView) safety.findViewById(R.id.tv_safety_pay_password)).getText().toString()));

        // With a pay password set, the same row opens UpdatePhoneActivity directly; the pay
        // password typed there must pass before the new-phone step shows.
        tap(safety.findViewById(R.id.ll_phone_setting));
        UpdatePhoneActivity phone = Robolectric.buildActivity(UpdatePhoneActivity.class, shadowOf(safety).getNextStartedActivity()).setup().get();
        ((EditText) phone.findViewById(R.id.et_updata_pay_password)).setText("654321");
        tap(phone.findViewById(R.id.ll_updata_phone_next));
        waitFor("new phone step", () -> phone.findViewById(R.id.ll_updata_phone_verify_new).isShown());
        ((EditText) phone.findViewById(R.id.et_updata_new_phone)).setText("13900000009");
        tap(phone.findViewById(R.id.tv_updata_phone_sms));
        // This code goes to the new number, so it is looked up under 13900000009 rather than the
        // user's current phone.
        waitFor("code sent", () -> st.smsCode("13900000009", "3") != null);
        ((EditText) phone.findViewById(R.id.et_updata_phone_code)).setText(st.smsCode("13900000009", "3"));
        tap(phone.findViewById(R.id.ll_updata_phone_next));
        waitFor("changed", phone::isFinishing);
        assertEquals("13900000009", u.mobile);
        // The phone label is re-read only after a pause and resume, and is masked the same way:
        // 13900000009 becomes 139 **** 0009.
        page.pause().resume();
        assertEquals("139 **** 0009", ((TextView) safety.findViewById(R.id.tv_safety_phone)).getText().toString());
    }
}
