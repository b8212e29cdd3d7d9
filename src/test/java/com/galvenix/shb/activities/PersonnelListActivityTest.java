package com.galvenix.shb.activities;

import static com.galvenix.shb.redesign.base.BrowseTests.tap;
import static com.galvenix.shb.redesign.base.BrowseTests.text;
import static com.galvenix.shb.redesign.base.BrowseTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.galvenix.common.utils.CityPrefs;
import com.galvenix.shb.redesign.base.BrowseTests;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** E4: the staff list of a service (opened from the home page), filtered by experience from the title filter popup; a nanny's
 *  row opens her detail booked by days (type 1), not by weekdays and hours. */
@RunWith(RobolectricTestRunner.class)
public class PersonnelListActivityTest {

    /** Lays a detached view (a popup's content) out so its lists create their rows. */
    static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }

    @Test
    public void filterByExperienceShowsOnlyMatchingStaff() throws Exception {
        BrowseTests.server();
        CityPrefs.setCityCode("101001001");
        // from the home page's 保姆 icon, its staff list cell
        Intent intent = BrowseTests.categoryCell("1002", "保姆阿姨列表");
        PersonnelListActivity a = Robolectric.buildActivity(PersonnelListActivity.class, intent).setup().get();
        View root = a.getWindow().getDecorView();
        waitFor("staff list", () -> text(root, "王秀英") != null && text(root, "赵红") != null);

        tap(text(root, "经验"));
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        layout(popup.getContentView());
        tap(text(popup.getContentView(), "10年以上"));
        waitFor("filtered list", () -> text(root, "王秀英") == null && text(root, "赵红") != null);
        assertNull(text(root, "李桂兰"));
        tap(text(root, "赵红"));
        assertEquals(1, BrowseTests.started(a).getIntExtra("type", 0));
    }
}
