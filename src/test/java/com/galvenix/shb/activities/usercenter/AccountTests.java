/*
 * Shared account setup for the usercenter tests: each helper starts the test server through
 * BrowseTests and records the server and the logged-in User in the static fields, which the tests
 * then read. A helper must therefore run before any test touches AccountTests.server or
 * AccountTests.user. login reuses the seed login from BrowseTests. register drives the real login
 * and register screens end to end, leaving the new account logged in through the app's own form.
 */
package com.galvenix.shb.activities.usercenter;

import static com.galvenix.shb.redesign.base.BrowseTests.tap;
import static com.galvenix.shb.redesign.base.BrowseTests.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.BrowseTests;
import com.galvenix.shb.session.UserSession;
import com.galvenix.stub.server.Store;
import com.galvenix.stub.server.StubServer;
import com.galvenix.stub.server.User;

import org.robolectric.Robolectric;

import java.io.IOException;

/** Account tests: the stand-in (BrowseTests) with the seed user "demo" logged in as the app stores a login. */
public final class AccountTests {
    /**
     * Static and overwritten by each helper, so a test always sees the server and user from its
     * own most recent helper call.
     */
    public static StubServer server;
    public static User user;

    public static StubServer login() throws IOException {
        server = BrowseTests.server();
        user = BrowseTests.login();
        return server;
    }

    /** A new user: newbie01 (password secret99, phone 13900001111) registered from the login screen's register link with the SMS code
     *  the stand-in sent, then logged in with there. */
    public static StubServer register() throws IOException {
        server = BrowseTests.server();
        Store st = server.store;
        // The session is cleared first so LoginActivity starts logged out and the login at the end
        // goes through its form rather than an earlier session.
        UserSession.clear();
        Activity caller = BrowseTests.caller();
        LoginActivity.start(caller);
        // The login screen is started for a result from a blank caller, and RegisterActivity is in
        // turn started for a result from it, so finishing the register screen leaves this same
        // login instance to be typed into below.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(caller).getNextStartedActivityForResult().intent).setup().get();
        tap(login.findViewById(R.id.tv_login_register));
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, shadowOf(login).getNextStartedActivityForResult().intent).setup().get();
        ((EditText) register.findViewById(R.id.et_lregister_username)).setText("newbie01");
        ((EditText) register.findViewById(R.id.ev_register_password)).setText("secret99");
        ((EditText) register.findViewById(R.id.et_regiter_phone)).setText("13900001111");
        tap(register.findViewById(R.id.tv_regiter_verification_code));
        // smsCode is checked for null here, so the code field below is filled only once the store
        // holds a code for that phone.
        waitFor("SMS code", () -> st.smsCode("13900001111", "1") != null);
        ((EditText) register.findViewById(R.id.et_register_verification_code)).setText(st.smsCode("13900001111", "1"));
        tap(register.findViewById(R.id.ll_register_register));
        waitFor("registered", register::isFinishing);

        ((EditText) login.findViewById(R.id.et_login_username)).setText("newbie01");
        ((EditText) login.findViewById(R.id.et_login_password)).setText("secret99");
        tap(login.findViewById(R.id.tv_login_login));
        waitFor("logged in", login::isFinishing);
        // The User is looked up by phone after login, since the register flow keeps no reference
        // to the account the server created.
        user = st.userByMobile("13900001111");
        return server;
    }
}
