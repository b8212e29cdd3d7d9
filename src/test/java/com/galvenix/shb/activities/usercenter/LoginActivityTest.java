/*
 * Covers login from the Me tab of MainActivity against the seed account. The tab's header opens
 * LoginActivity, where a wrong and then a right password are submitted on the same screen. The tab
 * is then read again for the user's name, balance and unpaid-order count. UserSession is the
 * shared state checked after each attempt, and main is never rebuilt, so the tab has to refresh by
 * itself once the login screen finishes.
 */
package com.galvenix.shb.activities.usercenter;

import static com.galvenix.shb.redesign.base.BrowseTests.tap;
import static com.galvenix.shb.redesign.base.BrowseTests.text;
import static com.galvenix.shb.redesign.base.BrowseTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galvenix.shb.R;
import com.galvenix.shb.activities.MainActivity;
import com.galvenix.shb.redesign.base.BrowseTests;
import com.galvenix.shb.session.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /** B1 + B4: from the "Me" tab a wrong password is refused, the right one logs in and the tab shows the user, the balance and the seed's two unpaid orders. */
    @Test
    public void loginFromMeTab() throws Exception {
        // Only the server is started and no login is made, so the tab starts in its logged-out
        // state with the click_login prompt.
        BrowseTests.server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View decor = main.getWindow().getDecorView();
        tap(main.findViewById(R.id.tabButton3));
        waitFor("logged-out header", () -> text(decor, main.getString(R.string.click_login)) != null);
        tap(main.findViewById(R.id.ll_me_login));
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), open.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, open).setup().get();
        ((EditText) login.findViewById(R.id.et_login_username)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_login_password)).setText("wrong1");
        tap(login.findViewById(R.id.tv_login_login));
        // The refusal is awaited as the toast text; after it the screen is still open and the
        // session still empty, so a failed login leaves no state behind.
        waitFor("refusal", () -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(UserSession.isLogin());

        ((EditText) login.findViewById(R.id.et_login_password)).setText("abc123");
        tap(login.findViewById(R.id.tv_login_login));
        // The same activity is reused with only the password changed; its finishing marks the
        // successful login.
        waitFor("login", login::isFinishing);
        assertTrue(UserSession.isLogin());
        assertEquals("13800000001", UserSession.getMobile());
        waitFor("user on the Me tab", () -> text(decor, "demo") != null);
        waitFor("balance on the Me tab", () -> text(decor, "200.00") != null);
        // The badge has to be both shown and read 2, matching the seed's two unpaid orders.
        waitFor("unpaid order badge", () -> main.findViewById(R.id.tv_me_payCount).isShown() && "2".equals(((TextView) main.findViewById(R.id.tv_me_payCount)).getText().toString()));
    }
}
