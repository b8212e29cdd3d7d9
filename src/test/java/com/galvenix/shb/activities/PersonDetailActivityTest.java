package com.galvenix.shb.activities;

import static com.galvenix.shb.redesign.base.BrowseTests.tap;
import static com.galvenix.shb.redesign.base.BrowseTests.text;
import static com.galvenix.shb.redesign.base.BrowseTests.waitFor;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.BrowseTests;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** E5: a staff member's detail, opened from a staff list row, shows the profile tab and the schedule tab's months;
 *  a logged-in user adds the staff member to favourites. */
@RunWith(RobolectricTestRunner.class)
public class PersonDetailActivityTest {

    @Test
    public void showsProfileAndSchedule() throws Exception {
        BrowseTests.server();
        // as PersonnelListAdapter starts it for the row of 王秀英 (P1002)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonDetailActivity.class)
                .putExtra("workTypeLevelId", "LP1002").putExtra("categoryCode", "").putExtra("name", "王秀英").putExtra("headPic", "")
                .putExtra("personId", "3001").putExtra("type", 1).putExtra("titleStr", "王秀英").putExtra("productCode", "P1002");
        PersonDetailActivity a = Robolectric.buildActivity(PersonDetailActivity.class, intent).setup().get();
        View root = a.getWindow().getDecorView();
        waitFor("profile", () -> text(root, "45岁") != null && text(root, "6000.00元起") != null && text(root, "健康证") != null);

        tap(text(root, "服务排期"));
        waitFor("schedule", () -> text(root, "30天") != null);
        assertNotNull(text(root, (Calendar.getInstance().get(Calendar.MONTH) + 1) + "月\n可预约"));

        BrowseTests.login();
        tap(a.findViewById(R.id.imv_detail_collection));
        waitFor("favourite toast", () -> ShadowToast.getLatestToast() != null);
        assertNotNull(text(ShadowToast.getLatestToast().getView(), "操作成功"));
    }
}
