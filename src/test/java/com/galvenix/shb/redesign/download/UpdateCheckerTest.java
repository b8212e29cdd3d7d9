/*
 * Checks the update flow that MainActivity runs on start against the server from BrowseTests. An
 * UpdateDialog must appear with the release notes, and its button must lead to a request for this
 * package's install-unknown-apps settings screen. An OK result from that screen must then start an
 * ACTION_VIEW intent with a content URI. The server is started before each test and stopped after
 * it.
 */
package com.galvenix.shb.redesign.download;

import static com.galvenix.shb.redesign.base.BrowseTests.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.galvenix.shb.R;
import com.galvenix.shb.activities.MainActivity;
import com.galvenix.shb.redesign.base.BrowseTests;
import com.galvenix.stub.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckerTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = BrowseTests.server();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Each pass runs the main-looper tasks due within 50 ms of simulated time, then sleeps 20 ms
     * of real time so other threads can post their results to the looper.
     */
    private void loop(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /** A5: MainActivity's start check finds the seed's newer release; updating downloads it and asks to install it. */
    @Test
    public void newerVersionDownloadsAndInstalls() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog dialog = null;
        // At most 200 passes, which gives up to 10 s of looper time and at least 4 s of real
        // sleep. Only a dialog that is an UpdateDialog and still showing is kept.
        for (int i = 0; i < 200 && dialog == null; i++) {
            loop(1);
            for (Dialog shown : ShadowDialog.getShownDialogs()) {
                if (shown instanceof UpdateDialog && shown.isShowing()) dialog = shown;
            }
        }
        // When nothing was found, dialog is null and instanceof is false, so this fails as an
        // assertion rather than with a NullPointerException on the next line.
        assertTrue(dialog instanceof UpdateDialog);
        assertEquals("1.1.0：修复已知问题", ((TextView) dialog.findViewById(R.id.tv_dialog_update_dos)).getText().toString());

        tap(dialog.findViewById(R.id.btn_dialog_update));
        Intent install = null;
        for (int i = 0; i < 200 && install == null; i++) {
            loop(1);
            Intent started = shadowOf(activity).getNextStartedActivity();
            // Other started intents are taken off the queue and dropped; only one with this
            // settings action ends the polling.
            if (started != null && Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES.equals(started.getAction())) install = started;
        }
        assertNotNull(install);
        assertEquals("package:" + activity.getPackageName(), install.getDataString());

        // the settings screen answers OK: the installer gets the apk as a content:// URI
        shadowOf(activity).receiveResult(install, android.app.Activity.RESULT_OK, null);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("content", view.getData().getScheme());
    }
}
