package com.galvenix.shb.activities;

import static com.galvenix.shb.redesign.base.BrowseTests.tap;
import static com.galvenix.shb.redesign.base.BrowseTests.text;
import static com.galvenix.shb.redesign.base.BrowseTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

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

/** E5: an hourly cleaner's detail, opened from a staff list row, shows the profile tab and the schedule tab's months; the
 *  frequency popup, with only 周一 picked, closes on 确定 and shows just 周一; a logged-in user adds the staff member to favourites;
 *  the comments tab lists the comments on her (by reId). */
@RunWith(RobolectricTestRunner.class)
public class PersonDetailActivityTest {

    @Test
    public void showsProfileAndSchedule() throws Exception {
        BrowseTests.server();
        PersonDetailActivity a = Robolectric.buildActivity(PersonDetailActivity.class, cleaner()).setup().get();
        View root = a.getWindow().getDecorView();
        waitFor("profile", () -> text(root, "38岁") != null && text(root, "50.00元起") != null && text(root, "健康证") != null);

        // the schedule page (laid out beside the others) has its months; opening its tab asks again, and the answer rebuilds
        // the month's day cells, so today's cell is looked up after that
        View cv = a.findViewById(R.id.cv_personnel_schedule);
        String today = "" + Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        waitFor("schedule", () -> text(root, (Calendar.getInstance().get(Calendar.MONTH) + 1) + "月\n可预约") != null);
        TextView first = text(cv, today);
        tap(text(root, "服务排期"));
        waitFor("schedule again", () -> text(cv, today) != first);
        pickFrequency(a, today);

        BrowseTests.login();
        tap(a.findViewById(R.id.imv_detail_collection));
        waitFor("favourite toast", () -> ShadowToast.getLatestToast() != null);
        assertNotNull(text(ShadowToast.getLatestToast().getView(), "操作成功"));
        tap(text(root, "用户评论"));
        waitFor("her comments", () -> text(root, "阿姨很细心") != null);
    }

    /** Turned (as on rotation), the schedule page is rebuilt by the system: it still shows her months and takes a frequency. */
    @Test
    public void scheduleStaysHersWhenTurned() throws Exception {
        BrowseTests.server();
        PersonDetailActivity a = Robolectric.buildActivity(PersonDetailActivity.class, cleaner()).setup().recreate().get();
        String today = "" + Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        waitFor("schedule", () -> text(a.getWindow().getDecorView(), (Calendar.getInstance().get(Calendar.MONTH) + 1) + "月\n可预约") != null);
        pickFrequency(a, today);
    }

    /** As PersonnelListAdapter starts it for the row of 李桂兰 (日常保洁 P1001, hourly: a type 2 service). */
    static Intent cleaner() {
        return new Intent(RuntimeEnvironment.getApplication(), PersonDetailActivity.class)
                .putExtra("workTypeLevelId", "LP1001").putExtra("categoryCode", "1001").putExtra("name", "李桂兰").putExtra("headPic", "")
                .putExtra("personId", "3002").putExtra("type", 2).putExtra("titleStr", "李桂兰").putExtra("productCode", "P1001");
    }

    /** Today as the start day, then the frequency popup: only 周一, 2 hours, 08:00, 确定; the page shows just that. */
    static void pickFrequency(PersonDetailActivity a, String today) {
        tap(text(a.findViewById(R.id.cv_personnel_schedule), today));
        tap(a.findViewById(R.id.ll_personnel_schedule_num));
        waitFor("popup", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        for (String pick : new String[]{"周一", "2小时", "08:00"}) {
            tap(text(popup.getContentView(), pick));
            waitFor(pick, () -> ((View) text(popup.getContentView(), pick).getParent()).isSelected());
        }
        tap(text(popup.getContentView(), "确定"));
        assertFalse(popup.isShowing());
        assertEquals("周一2小时08:00", ((TextView) a.findViewById(R.id.tv_times)).getText().toString());
    }
}
