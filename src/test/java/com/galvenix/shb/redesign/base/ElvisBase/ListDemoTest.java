/*
 * Opens two list demo screens with plain intents and checks what each one lists. The first builds
 * its rows locally and needs no server. The second loads home floors from the stub server, so
 * server() and the city prefs are set just before it is built. Its fragment only loads when shown,
 * so the test hides and shows it by hand.
 */
package com.galvenix.shb.redesign.base.ElvisBase;

import static com.galvenix.shb.redesign.base.BrowseTests.text;
import static com.galvenix.shb.redesign.base.BrowseTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.galvenix.common.utils.CityPrefs;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.BrowseTests;
import com.galvenix.shb.redesign.base.ElvisBase.NucleusBase.NucleusFragment.TestNucleusBase.TestNucleusActivity;
import com.galvenix.shb.redesign.base.ElvisBase.test.TestListFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ListDemoTest {

    /** Z1: each list demo opens by a plain intent; the Elvis demo lists its ten local rows, the Nucleus demo, once shown, the stand-in's home floors for the city. */
    @Test
    public void demosShowTheirLists() throws Exception {
        Activity elvis = Robolectric.buildActivity(TestListFragmentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TestListFragmentActivity.class)).setup().get();
        // find() waits, because the list belongs to a fragment that the screen adds after setup().
        RecyclerView list = BrowseTests.find(elvis, R.id.swipe_target);
        // A non-null adapter alone can still have zero laid-out rows; waiting for a child makes
        // the count below reflect the loaded data.
        waitFor("ten demo rows", () -> list.getAdapter() != null && list.getChildCount() > 0);
        assertEquals(10, list.getAdapter().getItemCount());
        assertNotNull(text(elvis.getWindow().getDecorView(), "测试BaseListFragment"));

        // Needed only from here on; it also points ApiConfig at the server, so it must come before
        // the Nucleus screen is built.
        BrowseTests.server();
        CityPrefs.setCityCode("101001001");
        CityPrefs.setCityName("北京市");
        Activity nucleus = Robolectric.buildActivity(TestNucleusActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TestNucleusActivity.class)).setup().get();
        FragmentManager fm = ((FragmentActivity) nucleus).getSupportFragmentManager();
        // The home fragment is added after setup(), so the list is empty until it appears.
        waitFor("home fragment", () -> !fm.getFragments().isEmpty());
        // The home list loads lazily, when its host shows it (as MainActivity's tab switch does); this host never does.
        Fragment home = fm.getFragments().get(0);
        // Showing a fragment that is already shown changes nothing, so it is hidden first;
        // commitNow applies each step at once, in this order, which is what triggers the lazy
        // load.
        fm.beginTransaction().hide(home).commitNow();
        fm.beginTransaction().show(home).commitNow();
        RecyclerView floors = BrowseTests.find(nucleus, R.id.swipe_target);
        // Child 0 is the banner floor and child 1 the category floor, so two children mean both
        // floors have been drawn.
        waitFor("Beijing banner and category floors", () -> floors.getChildCount() >= 2);
        RecyclerView cells = (RecyclerView) floors.getChildAt(1).findViewById(R.id.recycler_view);
        // The category floor has its own inner RecyclerView, and its cells arrive separately from
        // the outer floors.
        waitFor("three category cells", () -> cells.getChildCount() == 3);
    }
}
