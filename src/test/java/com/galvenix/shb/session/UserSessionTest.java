package com.galvenix.shb.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galvenix.common.utils.PreferenceUtils;
import com.galvenix.shb.bean.ResponseUserLogin;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserSessionTest {

    /** A login answer is stored (profile, flags, the account amounts by label key); clear() drops all of it. */
    @Test
    public void saveThenClear() {
        ResponseUserLogin login = new Gson().fromJson("{code:'0', data:{oauthCode:'oc1', customerInfor:{userId:7, userName:'demo',"
                + " mobile:'13800000001', isVip:1, havePayPwd:true}, labels:[{key:'balance', amount:'12.00'},"
                + " {key:'coupon', amount:'3.00'}, {key:'Card', amount:'5.00'}, {key:'other', amount:'9.00'}]}}", ResponseUserLogin.class);
        UserSession.saveLogin(login);
        UserSession.saveUserInfo(login);
        assertTrue(UserSession.isLogin());
        assertEquals("oc1", UserSession.getOauthCode2());
        assertEquals(7L, UserSession.getUserId2());
        assertEquals("13800000001", UserSession.getMobile2());
        assertEquals(1, UserSession.getVip());
        assertTrue(UserSession.hasPayPwd());
        assertEquals("12.00", PreferenceUtils.getString("balance_amount", ""));
        assertEquals("3.00", PreferenceUtils.getString("coupon__amount", ""));
        assertEquals("5.00", PreferenceUtils.getString("Card_amount", ""));

        UserSession.clear();
        assertFalse(UserSession.isLogin());
        assertEquals("", UserSession.getOauthCode2());
        assertEquals(0L, UserSession.getUserId2());
        assertEquals("", UserSession.getMobile2());
        assertEquals(2, UserSession.getVip());
        assertFalse(UserSession.hasPayPwd());
        assertEquals("", PreferenceUtils.getString("balance_amount", ""));
        assertEquals("", PreferenceUtils.getString("Card_amount", ""));
    }
}
