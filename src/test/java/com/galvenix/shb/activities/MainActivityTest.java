/*
 * Checks MainActivity's tab switching: a tap on a tab button shows that tab's fragment, hides the
 * previous one and moves the selected state. The activity also registers itself as the static
 * instance. While logged out, the hidden order lists still load, and each refusal opens the login
 * screen. Every test gets a fresh test server and stops it afterwards.
 */
package com.galvenix.shb.activities;

import static com.galvenix.shb.redesign.base.BrowseTests.tap;
import static com.galvenix.shb.redesign.base.BrowseTests.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentManager;

import com.galvenix.shb.R;
import com.galvenix.shb.activities.usercenter.LoginActivity;
import com.galvenix.shb.redesign.base.BrowseTests;
import com.galvenix.stub.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = BrowseTests.server();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A3: the four tabs; a tap on a tab button shows its fragment and hides the others; logged out, the orders tab asks for a login. */
    @Test
    public void tabButtonSelectsTab() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        FragmentManager fm = activity.getSupportFragmentManager();
        assertFalse(fm.findFragmentById(R.id.fragment_home).isHidden());
        assertTrue(fm.findFragmentById(R.id.fragment_classify).isHidden());

        tap(activity.findViewById(R.id.tabButton2));
        // The fragment show and hide run as a posted transaction, so the looper must idle before
        // the hidden flags change.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(fm.findFragmentById(R.id.fragment_classify).isHidden());
        assertTrue(fm.findFragmentById(R.id.fragment_home).isHidden());
        assertTrue(activity.findViewById(R.id.tabButton2).isSelected());
        assertFalse(activity.findViewById(R.id.tabButton0).isSelected());
        assertSame(activity, MainActivity.getInstance());
        // logged out, each order list the orders tab loads is refused (-4) and opens the login
        List<Intent> login = new ArrayList<>();
        // Each pass drains every intent started so far and keeps only those aimed at
        // LoginActivity. The condition needs exactly three, one for each order list.
        waitFor("order lists answered", () -> {
            for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; )
                if (i.getComponent() != null && LoginActivity.class.getName().equals(i.getComponent().getClassName())) login.add(i);
            return login.size() == 3;
        });
    }
}
