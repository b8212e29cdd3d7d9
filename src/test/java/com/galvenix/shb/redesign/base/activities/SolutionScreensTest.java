package com.galvenix.shb.redesign.base.activities;

import static com.galvenix.shb.redesign.base.BrowseTests.tap;
import static com.galvenix.shb.redesign.base.BrowseTests.text;
import static com.galvenix.shb.redesign.base.BrowseTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.galvenix.shb.R;
import com.galvenix.shb.activities.solutionplan.MySolutionActivity;
import com.galvenix.shb.redesign.base.BrowseTests;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** G1 and G4: recommended solutions with their detail, and "my solutions" with a service record list. */
@RunWith(RobolectricTestRunner.class)
public class SolutionScreensTest {

    @Before
    public void setUp() throws Exception {
        BrowseTests.server();
        BrowseTests.login();
    }

    /** G1: the recommended list shows the stand-in's solution; tapping it opens its detail with its products. */
    @Test
    public void recommendedSolutionOpensDetail() {
        Activity a = Robolectric.buildActivity(HouseKeepingRecommendActivity.class).setup().get();
        View root = a.getWindow().getDecorView();
        waitFor("recommended solution", () -> text(root, "小家清洁方案") != null);
        tap(text(root, "小家清洁方案"));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SolutionDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("5001", next.getStringExtra("solutionId"));

        Activity d = Robolectric.buildActivity(SolutionDetailActivity.class, next).setup().get();
        View dr = d.getWindow().getDecorView();
        waitFor("solution products", () -> text(dr, "每周鲜花,1束/次") != null);
        assertNotNull(text(dr, "一个月的日常保洁加鲜花"));
        // 日常保洁's 8 hours at ￥360.00, beside them their original price
        assertNotNull(text(dr, "￥400.00"));
    }

    /** G4: "my solutions" lists the order in service; its month-plan icon opens the plan's month, its record button opens the deliveries already done. */
    @Test
    public void solutionOrdersAndRecords() {
        Activity a = Robolectric.buildActivity(SolutionOrderListActivity.class).setup().get();
        View root = a.getWindow().getDecorView();
        waitFor("solution order", () -> text(root, "服务中") != null && text(root, "服务记录") != null);
        tap(a.findViewById(R.id.iv_monthplan));
        assertEquals(MySolutionActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        tap(text(root, "服务记录"));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MySolutionServiceRecordActivity.class.getName(), next.getComponent().getClassName());

        Activity r = Robolectric.buildActivity(MySolutionServiceRecordActivity.class, next).setup().get();
        View rr = r.getWindow().getDecorView();
        waitFor("service record", () -> text(rr, "每周鲜花") != null);
    }
}
