/*
 * Opens ServiceDetailActivity with a logged-in user and a stored city code. It checks the service
 * data, then the coupon dialog and the guarantee dialog opened from two rows, then the comments on
 * the second tab. Each dialog fragment is dismissed before the next tap, so each lookup by tag
 * finds the dialog just opened.
 */
package com.galvenix.shb.redesign.base.activities;

import static com.galvenix.shb.redesign.base.BrowseTests.tap;
import static com.galvenix.shb.redesign.base.BrowseTests.text;
import static com.galvenix.shb.redesign.base.BrowseTests.waitFor;

import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.app.Activity;
import android.view.View;

import com.galvenix.common.utils.CityPrefs;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.BrowseTests;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServiceDetailActivityTest {

    /** C7: a service detail shows the stand-in's service, its coupons and its ensure labels; its comments tab lists the service's comments (seed). */
    @Test
    public void detailShowsServiceAndCommentsTab() throws Exception {
        BrowseTests.server();
        BrowseTests.login();
        CityPrefs.setCityCode("101001001");
        Activity caller = BrowseTests.caller();
        ServiceDetailActivity.start(caller, "1001", 1, "P1001", "101001001");
        // The activity is built from BrowseTests.started(caller) instead of a new Intent, so it
        // receives the extras that start() put on the caller's started intent.
        ServiceDetailActivity detail = Robolectric.buildActivity(ServiceDetailActivity.class, BrowseTests.started(caller)).setup().get();
        View root = detail.getWindow().getDecorView();
        waitFor("service", () -> text(root, "日常保洁") != null && text(root, "满100元可用") != null);
        tap(detail.findViewById(R.id.ll_coupons));
        waitFor("coupon list", () -> text(dialog(detail, "receiveCouponsFragment"), "保洁代金券") != null);
        ((DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("receiveCouponsFragment")).dismiss();
        tap(detail.findViewById(R.id.fl_container));
        waitFor("ensure labels", () -> text(dialog(detail, "serviceEnsureFragment"), "不满意重做") != null);
        ((DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("serviceEnsureFragment")).dismiss();

        ((TabLayout) detail.findViewById(R.id.psts_tabs)).getTabAt(1).select();
        waitFor("comment", () -> text(root, "阿姨很细心") != null);
    }

    /**
     * Gives a bare new View while the fragment is not yet added or its Dialog not yet created. A
     * waitFor condition that searches it then sees no text instead of throwing a
     * NullPointerException on getDialog().getWindow().
     */
    private static View dialog(ServiceDetailActivity a, String tag) {
        DialogFragment d = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag);
        return d == null || d.getDialog() == null ? new View(a) : d.getDialog().getWindow().getDecorView();
    }
}
