package com.galvenix.shb.activities.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.galvenix.common.utils.PasswordEncoder;
import com.galvenix.shb.session.UserSession;
import com.galvenix.stub.server.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    /** B2: register from the login screen with the SMS code the stand-in sent, then log in with the new account. */
    @Test
    public void registerThenLogIn() throws Exception {
        AccountTests.register();
        User u = AccountTests.user;
        assertNotNull(u);
        assertEquals("newbie01", u.userName);
        assertEquals(PasswordEncoder.encode("secret99"), u.loginPwd);
        assertTrue(UserSession.isLogin());
        assertEquals("13900001111", UserSession.getMobile());
    }
}
