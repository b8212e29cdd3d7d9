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
        AccountTests.login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.tabButton3));
        tap(find(main, R.id.ll_me_login));
        Intent open = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(UserInfoActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<UserInfoActivity> profile = Robolectric.buildActivity(UserInfoActivity.class, open).setup();
        assertEquals("138 **** 0001", ((TextView) profile.get().findViewById(R.id.tv_user_info_phone)).getText().toString());

        tap(profile.get().findViewById(R.id.ll_user_info_realname));
        SetRealityNameActiviy set = Robolectric.buildActivity(SetRealityNameActiviy.class, shadowOf(profile.get()).getNextStartedActivityForResult().intent).setup().get();
        ((EditText) set.findViewById(R.id.et_set_reality_name)).setText("李雷");
        tap(set.findViewById(R.id.btn_set_reality_save));
        waitFor("saved", set::isFinishing);
        assertEquals("李雷", AccountTests.user.realName);

        profile.pause().resume();
        assertEquals("李雷", ((TextView) profile.get().findViewById(R.id.tv_user_info_realname)).getText().toString());
    }
}
