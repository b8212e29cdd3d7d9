/*
 * Checks that choosing a host in ServerDialog switches the API base URL and restarts the app.
 * setUp starts a StubServer with port argument 0 and appends its address to ApiClient.hostList.
 * tearDown removes that entry, resets the host index to 0, restores ApiConfig.siteHost and stops
 * the server, so later tests see the original host setup.
 */
package com.galvenix.common.switchserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.galvenix.common.network.ApiClient;
import com.galvenix.common.network.ApiConfig;
import com.galvenix.shb.redesign.base.api.StartPageService;
import com.galvenix.shb.redesign.base.model.ResponseAd;
import com.galvenix.stub.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServerDialogTest {
    private StubServer server;
    private String oldHost;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        // siteHost is saved so tearDown can put it back after the host switch.
        oldHost = ApiConfig.siteHost;
        // The trailing slash matches the form that getBaseUrl is compared against later.
        ApiClient.hostList.add(server.store.host + "/");
    }

    @After
    public void tearDown() {
        ApiClient.hostList.remove(server.store.host + "/");
        // The index is reset because the test leaves the stub host selected, and that entry has
        // just been removed.
        ApiClient.setHostIndex(RuntimeEnvironment.getApplication(), 0);
        ApiConfig.siteHost = oldHost;
        server.stop();
    }

    /**
     * Searches the view tree depth-first for the first ListView and returns null if there is none.
     */
    private static ListView findList(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = findList(((ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }

    /** A8: picking a host in the dialog sends the next requests there and restarts the app. */
    @Test
    public void pickedHostIsUsed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ServerDialog dialog = new ServerDialog(activity);
        dialog.show();
        // Running the main looper until idle lets the dialog finish showing, so its views are in
        // the window.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = findList(dialog.getWindow().getDecorView());
        assertNotNull(list);
        // The stub host was appended last, so it is the last row, and the list shows one row per
        // host.
        int row = ApiClient.hostList.size() - 1;
        assertEquals(ApiClient.hostList.size(), list.getAdapter().getCount());

        // performItemClick goes through the list's item click listener the way a tap would. The
        // row view comes straight from the adapter.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        assertEquals(server.store.host + "/", ApiClient.getBaseUrl());
        // A real request made through the newly chosen base URL reaches the stub server, and the
        // start-page answer it gets has enable 0.
        ResponseAd ad = ApiClient.createService(StartPageService.class).queryStartPage("20020001").toBlocking().first();
        assertEquals(0, ad.getData().getStartPage().getEnable());
        // Choosing a host starts InitActivity, which shows up as the next activity the application
        // started.
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(restart);
        assertEquals("com.galvenix.shb.activities.InitActivity", restart.getComponent().getClassName());
    }
}
