/*
 * Runs MainActivity's home tab in two cities. It first checks the floors for the stored city and
 * taps a news line and a last-floor cell, reading their started intents. It then opens the city
 * picker for a result, builds SelectCityActivity from that intent and hands its result back to
 * MainActivity by hand. Afterwards the floors, the stored city code and the city label must all
 * show the new city.
 */
package com.galvenix.shb.redesign.base.fragments;

import static com.galvenix.shb.redesign.base.BrowseTests.tap;
import static com.galvenix.shb.redesign.base.BrowseTests.text;
import static com.galvenix.shb.redesign.base.BrowseTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galvenix.common.utils.CityPrefs;
import com.galvenix.shb.R;
import com.galvenix.shb.activities.MainActivity;
import com.galvenix.shb.activities.selectcity.SelectCityActivity;
import com.galvenix.shb.redesign.activity.solutionplan.CustomizationTabActivity;
import com.galvenix.shb.redesign.base.BrowseTests;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RedesignHomeListFragmentTest {

    /** C1 + C3: the home tab shows the floors of the stored city (categories, news, hot product at the price charged); a news
     *  line opens its article, a cell of the last floor its page; picking another city in the search bar reloads the floors. */
    @Test
    public void homeShowsCityFloorsAndReloadsAfterCityPick() throws Exception {
        BrowseTests.server();
        MainActivity main = BrowseTests.home();
        View decor = main.getWindow().getDecorView();
        // All four texts are required at once, so the wait ends only when the categories, the news
        // line, the hot product and its price have all been drawn.
        waitFor("Beijing floors", () -> text(decor, "保姆") != null && text(decor, "换季衣物收纳小窍门") != null && text(decor, "不粘炒锅") != null && text(decor, "￥99.00") != null);
        tap(text(decor, "换季衣物收纳小窍门"));
        // 0 is the fallback when the extra is missing, so an intent without topicid fails here
        // with 0 instead of passing.
        assertEquals(5001L, shadowOf(main).getNextStartedActivity().getLongExtra("topicid", 0));
        RecyclerView floors = main.getSupportFragmentManager().findFragmentById(R.id.fragment_home).getView().findViewById(R.id.swipe_target);
        // A RecyclerView binds only rows near the visible ones, so the list is scrolled to its
        // last position before the last floor's cell can be found.
        floors.scrollToPosition(floors.getAdapter().getItemCount() - 1);
        waitFor("last floor", () -> text(decor, "高端定制") != null);
        tap(text(decor, "高端定制"));
        assertEquals(CustomizationTabActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        tap(main.findViewById(R.id.ss_select_city_container));
        // The result-request entry keeps the intent that receiveResult below needs in order to
        // route the picker's answer back to MainActivity.
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(SelectCityActivity.class.getName(), pick.getComponent().getClassName());
        SelectCityActivity select = Robolectric.buildActivity(SelectCityActivity.class, pick).setup().get();
        View list = select.getWindow().getDecorView();
        waitFor("city list", () -> text(list, "上海市") != null);
        tap(text(list, "上海市"));
        assertEquals(1111, shadowOf(select).getResultCode());

        // Robolectric does not deliver the result on its own; the picker's code and data are
        // copied into MainActivity here.
        shadowOf(main).receiveResult(pick, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        // Requiring 保姆 to be gone as well as 月嫂 to appear means the wait cannot end while the old
        // floors still show beside the new ones.
        waitFor("Shanghai floors", () -> text(decor, "保姆") == null && text(decor, "月嫂") != null);
        assertEquals("101002001", CityPrefs.getCityCode());
        assertEquals("上海市", ((TextView) main.findViewById(R.id.ss_tv_city)).getText().toString());
        assertNull(text(decor, "保姆"));
    }
}
