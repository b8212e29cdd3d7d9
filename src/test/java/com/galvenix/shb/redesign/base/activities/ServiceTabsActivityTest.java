/*
 * Checks that ServiceTabsActivity, started for category 1002 in the stored city, shows 保姆 as its
 * first tab with that category's services. A service row must start ServiceDetailActivity, and the
 * cells shown after tapping 月嫂 must start TopicListActivity.
 */
package com.galvenix.shb.redesign.base.activities;

import static com.galvenix.shb.redesign.base.BrowseTests.tap;
import static com.galvenix.shb.redesign.base.BrowseTests.text;
import static com.galvenix.shb.redesign.base.BrowseTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.galvenix.common.utils.CityPrefs;
import com.galvenix.shb.R;
import com.galvenix.shb.activities.TopicListActivity;
import com.galvenix.shb.redesign.base.BrowseTests;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServiceTabsActivityTest {

    /** C5: the service categories of the city are tabs, the asked one first with its services; a service opens its detail; the 月嫂 tab's cells open their pages. */
    @Test
    public void categoryTabsListServicesAndOpenDetail() throws Exception {
        BrowseTests.server();
        CityPrefs.setCityCode("101001001");
        // The bare Activity only acts as the caller. Under Robolectric, start() launches nothing
        // and only queues its intent on the caller's shadow.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ServiceTabsActivity.start(caller, "1002");
        // The tabs activity is built from that queued intent, so the category code given to
        // start() reaches its onCreate.
        ServiceTabsActivity tabs = Robolectric.buildActivity(ServiceTabsActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        View root = tabs.getWindow().getDecorView();
        waitFor("services of 保姆", () -> text(root, "住家保姆") != null && text(root, "月嫂") != null);
        assertEquals("保姆", ((TabLayout) tabs.findViewById(R.id.tabs)).getTabAt(0).getText().toString());

        tap(text(root, "住家保姆"));
        Intent detail = shadowOf(tabs).getNextStartedActivity();
        assertEquals(ServiceDetailActivity.class.getName(), detail.getComponent().getClassName());
        // 月嫂 is tapped inside the same tabs activity, so its cells are searched in the same root
        // view.
        tap(text(root, "月嫂"));
        waitFor("cells of 月嫂", () -> text(root, "育儿资讯") != null);
        tap(text(root, "育儿资讯"));
        // The cell starts TopicListActivity from the tabs activity itself, so the intent is read
        // from the tabs activity's shadow.
        assertEquals(TopicListActivity.class.getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
    }
}
