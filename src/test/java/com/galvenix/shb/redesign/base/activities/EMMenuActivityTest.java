/*
 * Runs the menu screen under Robolectric against a stub server: it stores a city code, builds the
 * activity, waits for its recycler list to fill, then taps each row in order and checks the class
 * named by the intent that tap started. setUp and tearDown own the server's lifetime, so each test
 * gets its own server and none outlives its test.
 */
package com.galvenix.shb.redesign.base.activities;

import static com.galvenix.shb.redesign.base.BrowseTests.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.galvenix.common.utils.CityPrefs;
import com.galvenix.shb.R;
import com.galvenix.shb.activities.webview.JsBridgeWebViewActivity;
import com.galvenix.shb.redesign.activity.solutionplan.CustomizationTabActivity;
import com.galvenix.shb.redesign.activity.vip.BuyVipDetailActivity;
import com.galvenix.shb.redesign.base.BrowseTests;
import com.galvenix.stub.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EMMenuActivityTest {
    /**
     * Set in setUp and stopped in tearDown; the test itself never reads it.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = BrowseTests.server();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A4: the menu lists the city's entries from the stand-in; a tap on each opens its jump type's target. */
    @Test
    public void menuEntriesOpenTargets() throws Exception {
        // Stored before the activity is built, so the menu loads entries for this city.
        CityPrefs.setCityCode("101001001");
        EMMenuActivity activity = Robolectric.buildActivity(EMMenuActivity.class).setup().get();
        RecyclerView list = BrowseTests.find(activity, R.id.recycler_view);
        // The null check comes first because the adapter may not be attached yet when polling
        // starts.
        BrowseTests.waitFor("entries", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // the grid entries (ptype 2) for this city, jump types 1, 2, 5, 7, 0, 6, 8, 9, 10; the ptype 1 entry is the top image
        Class<?>[] targets = {SelectGiftCardActivity.class, BuyVipDetailActivity.class, HouseKeepingRecommendActivity.class,
                ServiceTabsActivity.class, JsBridgeWebViewActivity.class, CustomizationTabActivity.class, FAGoodsTabActivity.class,
                SeckillCountDownActivity.class, JsBridgeWebViewActivity.class};
        // Fails early if the server lists more or fewer grid entries than there are targets,
        // before any tap.
        assertEquals(targets.length, list.getAdapter().getItemCount());
        list.measure(0, 0);
        // Without a measure and layout pass the RecyclerView has no child views and getChildAt
        // returns null; the 2000-pixel height lets all nine rows exist as children at once.
        list.layout(0, 0, 480, 2000);
        assertEquals("礼品卡", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());

        for (int i = 0; i < targets.length; i++) {
            tap(list.getChildAt(i));
            // Each call takes the intent off the queue, so every pass sees only the activity its
            // own tap started; a tap that starts nothing leaves null here.
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertNotNull(next);
            assertEquals(targets[i].getName(), next.getComponent().getClassName());
        }
    }
}
