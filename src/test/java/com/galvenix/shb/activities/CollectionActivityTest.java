/*
 * Robolectric tests of the favourites flow. One test walks from the main screen into the
 * favourites list, through its three tabs and into a staff member's detail page, then deletes that
 * staff favourite and checks the server store. The other taps the favourite control on the detail
 * page and tears the page down before the answer is handled. Both log in first and read the
 * store's "favorites" list, and later waitFor polls look in it for the entry of type 1 with target
 * "3001".
 */
package com.galvenix.shb.activities;

import static com.galvenix.shb.redesign.base.BrowseTests.tap;
import static com.galvenix.shb.redesign.base.BrowseTests.text;
import static com.galvenix.shb.redesign.base.BrowseTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.galvenix.shb.R;
import com.galvenix.shb.activities.usercenter.AccountTests;
import com.galvenix.shb.fragment.CollectionServiceFramgent;
import com.galvenix.stub.server.AccountEndpoints;
import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

/**
 * The Robolectric runner executes the activities on the JVM, so started intents are only recorded,
 * and each next screen is built by hand from them.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectionActivityTest {

    /** B11 + E5: the favourites from the "Me" tab list the user's staff, articles and goods (seed); a staff row opens her older detail page (profile,
     *  her service records for this user); a staff favourite removed there is gone on the server. */
    @Test
    public void listAndRemoveFavourites() throws Exception {
        AccountTests.login();
        // Fetched before any UI action, so the later polls read this same list object.
        List<AccountEndpoints.Mark> favorites = AccountTests.server.store.list("favorites");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.tabButton3));
        View mine = main.getSupportFragmentManager().findFragmentById(R.id.fragment_me).getView();
        waitFor("favourites row", () -> text(mine, main.getString(R.string.my_collection)) != null);
        tap(text(mine, main.getString(R.string.my_collection)));
        // The favourites screen is started for a result, so the plain started-activity queue would
        // not hold this intent.
        Intent open = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(CollectionActivity.class.getName(), open.getComponent().getClassName());
        CollectionActivity collection = Robolectric.buildActivity(CollectionActivity.class, open).setup().get();
        View decor = collection.getWindow().getDecorView();
        waitFor("staff favourite", () -> text(decor, "王秀英") != null);
        // Counts the entries equal to the fragment's class name; exactly one means showing the
        // list once logs a single page view.
        assertEquals(1, Collections.frequency(MobclickAgent.pages, CollectionServiceFramgent.class.getName())); // one visit is one page view

        tap(text(decor, "文章"));
        waitFor("article favourite", () -> text(decor, "换季衣物收纳小窍门") != null);
        tap(text(decor, "商品"));
        waitFor("goods favourite", () -> text(decor, "不粘炒锅") != null);
        assertTrue(text(decor, "厨房用品") != null && text(decor, "¥99.00") != null); // its category by name, the price charged

        tap(text(decor, "服务"));
        waitFor("staff tab", () -> text(decor, "王秀英") != null);
        tap(text(decor, "王秀英"));
        PersonnelInfoActivity info = Robolectric.buildActivity(PersonnelInfoActivity.class, shadowOf(collection).getNextStartedActivity()).setup().get();
        View page = info.getWindow().getDecorView();
        waitFor("staff profile", () -> text(page, "45岁") != null && text(page, "服务记录(120)") != null);
        tap(text(page, "服务记录(120)"));
        waitFor("the nanny order she served (seed)", () -> text(page, "住家保姆") != null);
        // The delete icon sits in the row's parent beside the name, on the favourites screen that
        // is still alive under the detail page.
        tap(((View) text(decor, "王秀英").getParent()).findViewById(R.id.service_iv_delete));
        // Deletion happens only after the confirm dialog's positive button.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_pos));
        waitFor("removed", () -> favorites.stream().noneMatch(m -> m.type == 1 && m.target.equals("3001")));
        // The type 3 favourite "5001" must survive, proving that only the tapped entry was
        // removed.
        assertTrue(favorites.stream().anyMatch(m -> m.type == 3 && m.target.equals("5001")));
        waitFor("gone from the list", () -> text(decor, "王秀英") == null);
    }

    /** E5: leaving her older detail page before the answer to a favourite tap arrives: the removal is done and 操作成功 shows. */
    @Test
    public void favouriteAnsweredAfterLeaving() throws Exception {
        AccountTests.login();
        List<AccountEndpoints.Mark> favorites = AccountTests.server.store.list("favorites");
        // Opens the detail page directly for staff 3001, the id the removal check looks for.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PersonnelInfoActivity.class).putExtra("productCode", "P1002").putExtra("personId", 3001L);
        ActivityController<PersonnelInfoActivity> info = Robolectric.buildActivity(PersonnelInfoActivity.class, open).setup();
        View page = info.get().getWindow().getDecorView();
        waitFor("staff profile", () -> text(page, "45岁") != null);
        synchronized (AccountTests.server.store) { // the stand-in answers once she has left
            tap(info.get().findViewById(R.id.layout_collection));
            // The teardown runs in lifecycle order while still inside the block, so the page is
            // destroyed before the block exits.
            info.pause().stop().destroy();
        }
        // Polling continues until some toast has been shown, since the answer arrives after
        // destruction.
        waitFor("answer taken", () -> ShadowToast.getLatestToast() != null);
        assertNotNull(text(ShadowToast.getLatestToast().getView(), "操作成功"));
        // The removal holds even though the page that sent it is gone.
        assertTrue(favorites.stream().noneMatch(m -> m.type == 1 && m.target.equals("3001")));
    }
}
