/*
 * Checks UserSession against PreferenceUtils. A login parsed with Gson is saved, after which each
 * label's amount must be readable under a key built from its label key. After clear(), those keys,
 * the oauth code and the logged-in state must be empty.
 */
package com.galvenix.shb.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.galvenix.common.utils.PreferenceUtils;
import com.galvenix.shb.bean.ResponseUserLogin;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserSessionTest {

    /** Each account label is stored under its own key; clear() drops the login and those amounts. */
    @Test
    public void saveThenClear() {
        // Gson's fromJson reads in lenient mode, which accepts the unquoted names and
        // single-quoted strings in this JSON.
        ResponseUserLogin login = new Gson().fromJson("{code:'0', data:{oauthCode:'oc1', customerInfor:{userId:7},"
                + " labels:[{key:'balance', amount:'12.00'}, {key:'coupon', amount:'3.00'}, {key:'Card', amount:'5.00'},"
                + " {key:'partner', amount:'8.00'}]}}",
                ResponseUserLogin.class);
        UserSession.saveLogin(login);
        UserSession.saveUserInfo(login);
        assertEquals("12.00", PreferenceUtils.getString("balance_amount", ""));
        // The expected keys follow no single pattern: balance and Card take one underscore, coupon
        // and partner two. Each key is read under its own exact spelling.
        assertEquals("3.00", PreferenceUtils.getString("coupon__amount", ""));
        assertEquals("5.00", PreferenceUtils.getString("Card_amount", ""));
        assertEquals("8.00", PreferenceUtils.getString("partner__amount", ""));

        UserSession.clear();
        assertFalse(UserSession.isLogin());
        assertEquals("", UserSession.getOauthCode());
        assertEquals("", PreferenceUtils.getString("balance_amount", ""));
        assertEquals("", PreferenceUtils.getString("coupon__amount", ""));
        assertEquals("", PreferenceUtils.getString("Card_amount", ""));
        assertEquals("", PreferenceUtils.getString("partner__amount", ""));
    }
}
