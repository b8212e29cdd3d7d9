package com.galvenix.shb.activities.usercenter;

import static com.galvenix.shb.redesign.base.BrowseTests.tap;
import static com.galvenix.shb.redesign.base.BrowseTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.galvenix.common.utils.PasswordEncoder;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.BrowseTests;
import com.galvenix.shb.session.UserSession;
import com.galvenix.stub.server.Store;
import com.galvenix.stub.server.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    /** B2: register from the login screen with the SMS code the stand-in sent, then log in with the new account. */
    @Test
    public void registerThenLogIn() throws Exception {
        Store st = BrowseTests.server().store;
        UserSession.clear();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        LoginActivity.start(caller);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(caller).getNextStartedActivityForResult().intent).setup().get();
        tap(login.findViewById(R.id.tv_login_register));
        Intent open = shadowOf(login).getNextStartedActivityForResult().intent;
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, open).setup().get();

        ((EditText) register.findViewById(R.id.et_lregister_username)).setText("newbie01");
        ((EditText) register.findViewById(R.id.ev_register_password)).setText("secret99");
        ((EditText) register.findViewById(R.id.et_regiter_phone)).setText("13900001111");
        tap(register.findViewById(R.id.tv_regiter_verification_code));
        waitFor("SMS code", () -> st.smsCode("13900001111", "1") != null);
        ((EditText) register.findViewById(R.id.et_register_verification_code)).setText(st.smsCode("13900001111", "1"));
        tap(register.findViewById(R.id.ll_register_register));
        waitFor("registered", register::isFinishing);
        User u = st.userByMobile("13900001111");
        assertNotNull(u);
        assertEquals("newbie01", u.userName);
        assertEquals(PasswordEncoder.encode("secret99"), u.loginPwd);

        ((EditText) login.findViewById(R.id.et_login_username)).setText("newbie01");
        ((EditText) login.findViewById(R.id.et_login_password)).setText("secret99");
        tap(login.findViewById(R.id.tv_login_login));
        waitFor("logged in", login::isFinishing);
        assertTrue(UserSession.isLogin());
        assertEquals("13900001111", UserSession.getMobile2());
    }
}
