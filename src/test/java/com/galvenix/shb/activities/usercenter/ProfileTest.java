/*
 * Checks two profile edits reachable from UserInfoActivity: the real name, set on its own screen,
 * and the user name, set after an SMS code. Each test keeps the profile's ActivityController, so
 * it can pause and resume the same instance after the edit; that is when the profile is expected
 * to show the new value. The stored value is checked first on the store's User object and only
 * then on screen.
 */
package com.galvenix.shb.activities.usercenter;

import static com.galvenix.shb.redesign.base.BrowseTests.find;
import static com.galvenix.shb.redesign.base.BrowseTests.tap;
import static com.galvenix.shb.redesign.base.BrowseTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.galvenix.shb.R;
import com.galvenix.shb.activities.MainActivity;
import com.galvenix.shb.redesign.base.BrowseTests;
import com.galvenix.shb.session.UserSession;
import com.galvenix.stub.server.Store;
import com.galvenix.stub.server.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /** B5: from the "Me" header the profile opens; the real name set there is stored and shown on return. */
    @Test
    public void setRealName() throws Exception {
        // Once logged in, the Me header opens the profile for a result instead of the login
        // screen.
        AccountTests.login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.tabButton3));
        tap(find(main, R.id.ll_me_login));
        Intent open = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(UserInfoActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<UserInfoActivity> profile = Robolectric.buildActivity(UserInfoActivity.class, open).setup();
        // The phone is shown masked: 13800000001 becomes 138 **** 0001, keeping the first three
        // and last four digits.
        assertEquals("138 **** 0001", ((TextView) profile.get().findViewById(R.id.tv_user_info_phone)).getText().toString());

        tap(profile.get().findViewById(R.id.ll_user_info_realname));
        SetRealityNameActiviy set = Robolectric.buildActivity(SetRealityNameActiviy.class, shadowOf(profile.get()).getNextStartedActivityForResult().intent).setup().get();
        ((EditText) set.findViewById(R.id.et_set_reality_name)).setText("李雷");
        tap(set.findViewById(R.id.btn_set_reality_save));
        waitFor("saved", set::isFinishing);
        assertEquals("李雷", AccountTests.user.realName);

        // Only a pause and resume, not a new activity, so this checks that the profile re-reads
        // the name on resume.
        profile.pause().resume();
        assertEquals("李雷", ((TextView) profile.get().findViewById(R.id.tv_user_info_realname)).getText().toString());
    }

    /** B5: an account made by SMS login (its user name is its phone) sets a user name after an SMS code; the profile shows it. */
    @Test
    public void setUserName() throws Exception {
        // No AccountTests helper is used: a fresh user whose name equals its phone is added, and
        // the session is filled by hand from the token st.login returns, as if logged in by SMS.
        Store st = BrowseTests.server().store;
        User u = st.addUser("13800000002", "13800000002");
        UserSession.setOauthCode(st.login(u));
        UserSession.setLogin(true);
        UserSession.setMobile(u.mobile);
        UserSession.setNickName(u.userName);
        ActivityController<UserInfoActivity> profile = Robolectric.buildActivity(UserInfoActivity.class).setup();
        tap(profile.get().findViewById(R.id.rl_user_info_name));
        SetUserInfoActivity set = Robolectric.buildActivity(SetUserInfoActivity.class, shadowOf(profile.get()).getNextStartedActivity()).setup().get();
        tap(set.findViewById(R.id.tv_set_userinfo_getsms));
        waitFor("code sent", () -> st.smsCode(u.mobile, "6") != null);
        ((EditText) set.findViewById(R.id.et_set_userinfo_ver)).setText(st.smsCode(u.mobile, "6"));
        // The same submit button serves both steps: the first tap checks the code, and the name
        // row ll_set_username shows only once it passes.
        tap(set.findViewById(R.id.tv_set_username_submit));
        waitFor("name step", () -> set.findViewById(R.id.ll_set_username).isShown());
        ((EditText) set.findViewById(R.id.et_set_userinfo_name)).setText("lilei2024");
        tap(set.findViewById(R.id.tv_set_username_submit));
        waitFor("saved", set::isFinishing);
        // u is the store's own object, so the new name shows on it without another lookup.
        assertEquals("lilei2024", u.userName);

        profile.pause().resume();
        assertEquals("lilei2024", ((TextView) profile.get().findViewById(R.id.tv_user_info_username)).getText().toString());
    }
}
