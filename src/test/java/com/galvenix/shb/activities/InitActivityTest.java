/*
 * Checks the first-run start screen. Before each test the consent flag, the guide flag and the
 * device id are cleared, so building InitActivity saves the device fields and shows the consent
 * dialog. Accepting leads through the start-page ad to the guide, while declining kills the
 * process. Each test starts its own test server and stops it afterwards.
 */
package com.galvenix.shb.activities;

import static com.galvenix.shb.redesign.base.BrowseTests.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.galvenix.common.utils.PreferenceUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.BrowseTests;
import com.galvenix.stub.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class InitActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = BrowseTests.server();
        // Cleared so the consent dialog shows; a stored true would skip it.
        PreferenceUtils.putBoolean("agree_protocol", false);
        PreferenceUtils.putBoolean("shb_teach_info3", false);
        // An empty id makes the activity create one, which the first test checks is no longer
        // empty.
        PreferenceUtils.putString("uuid", "");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Fails the test at once when the dialog was not added under this tag, instead of failing
     * later on a null.
     */
    private DialogFragment consent(InitActivity activity) {
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("protocal_dialog");
        assertNotNull("consent dialog shown", dialog);
        return dialog;
    }

    /** A1: consent accepted -> device fields saved, the stand-in's start-page ad shows, then the first-run guide. */
    @Test
    public void consentAdThenGuide() throws Exception {
        InitActivity activity = Robolectric.buildActivity(InitActivity.class).setup().get();
        assertEquals("20020001", PreferenceUtils.getString("terminal", ""));
        assertFalse(PreferenceUtils.getString("uuid", "").isEmpty());

        tap(consent(activity).getDialog().findViewById(R.id.tv_positive));
        assertTrue(PreferenceUtils.getBoolean("agree_protocol", false));

        // The ad may be visible only between two loop passes before the guide starts, so its
        // visibility is OR-ed in on every pass rather than read once at the end.
        boolean adShown = false;
        Intent next = null;
        // At most 400 passes of 100 ms of looper time each, up to 40 simulated seconds; the short
        // real sleep lets the network threads answer between passes.
        for (int i = 0; i < 400 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            adShown |= activity.findViewById(R.id.rl_ad_container).getVisibility() == View.VISIBLE;
            next = shadowOf(activity).getNextStartedActivity();
            Thread.sleep(10);
        }
        assertTrue("start-page ad shown", adShown);
        assertNotNull(next);
        assertEquals(TeachGuideViewActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /** A1: declining the consent ends the app without asking for the ad. */
    @Test
    public void declineEndsApp() {
        InitActivity activity = Robolectric.buildActivity(InitActivity.class).setup().get();
        tap(consent(activity).getDialog().findViewById(R.id.tv_negative));
        // Runs the work the negative button posted, so the kill has happened before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // A default of true means only a stored false passes, which confirms that declining stored
        // no true.
        assertFalse(PreferenceUtils.getBoolean("agree_protocol", true));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
