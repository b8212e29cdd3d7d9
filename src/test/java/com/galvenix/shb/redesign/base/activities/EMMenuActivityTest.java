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
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = BrowseTests.server();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A4: the menu lists the city's entries from the stand-in; a tap opens the entry's target. */
    @Test
    public void menuEntriesOpenTargets() throws Exception {
        CityPrefs.setCityCode("101001001");
        EMMenuActivity activity = Robolectric.buildActivity(EMMenuActivity.class).setup().get();
        RecyclerView list = BrowseTests.find(activity, R.id.recycler_view);
        BrowseTests.waitFor("entries", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // four grid entries (ptype 2) for this city; the ptype 1 entry is the top image
        assertEquals(4, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        assertEquals("礼品卡", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());

        tap(list.getChildAt(0));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(SelectGiftCardActivity.class.getName(), next.getComponent().getClassName());
    }
}
