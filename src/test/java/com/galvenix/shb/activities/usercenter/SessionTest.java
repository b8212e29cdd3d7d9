package com.galvenix.shb.activities.usercenter;

import static com.galvenix.shb.redesign.base.BrowseTests.find;
import static com.galvenix.shb.redesign.base.BrowseTests.tap;
import static com.galvenix.shb.redesign.base.BrowseTests.text;
import static com.galvenix.shb.redesign.base.BrowseTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.galvenix.common.utils.PreferenceUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.activities.MainActivity;
import com.galvenix.shb.redesign.base.activities.MineAppConfigActivity;
import com.galvenix.shb.session.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    /** B3: a kept session is refreshed at start (profile from the server), and logging out from the settings ends it on both sides. */
    @Test

    public void refreshThenLogOut() throws Exception {
        AccountTests.login();
        String oauth = UserSession.getOauthCode();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View decor = main.getWindow().getDecorView();
        // the login keeps no amounts of the Me tab (saveLogin); the refresh keeps them (saveUserInfo)
        waitFor("refreshed profile", () -> "200.00".equals(PreferenceUtils.getString("balance_amount", "")));
        tap(main.findViewById(R.id.tabButton3));
        waitFor("user on the Me tab", () -> text(decor, "demo") != null);

        tap(text(main.getSupportFragmentManager().findFragmentById(R.id.fragment_me).getView(), main.getString(R.string.setting)));
        Intent open = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(MineAppConfigActivity.class.getName(), open.getComponent().getClassName());
        MineAppConfigActivity settings = Robolectric.buildActivity(MineAppConfigActivity.class, open).setup().get();
        tap(find(settings, R.id.ll_safety_exit));
        waitFor("logged out", settings::isFinishing);
        assertFalse(UserSession.isLogin());
        assertFalse(AccountTests.server.store.sessions.containsKey(oauth));
        waitFor("Me tab logged out", () -> text(decor, main.getString(R.string.click_login)) != null);
    }

    /** B3: a session the server no longer knows (-4) is cleared at start and the Me tab shows the login prompt. */
    @Test
    public void expiredSessionIsCleared() throws Exception {
        AccountTests.login();
        AccountTests.server.store.sessions.remove(UserSession.getOauthCode());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("session cleared", () -> !UserSession.isLogin());
        assertEquals("", UserSession.getOauthCode());
        tap(main.findViewById(R.id.tabButton3));
        waitFor("login prompt", () -> text(main.getWindow().getDecorView(), main.getString(R.string.click_login)) != null);
    }
}
