package com.galvenix.shb.activities.solutionplan;

import static com.galvenix.shb.redesign.base.BrowseTests.tap;
import static com.galvenix.shb.redesign.base.BrowseTests.text;
import static com.galvenix.shb.redesign.base.BrowseTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.galvenix.shb.redesign.base.BrowseTests;
import com.galvenix.stub.server.AreaG;
import com.galvenix.stub.server.StubServer;
import com.galvenix.stub.server.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

/** G5 / G6: the plan detail of the seed user's solution order in service, and changing a plan from its item buttons. */
@RunWith(RobolectricTestRunner.class)
public class MyPlanDetailActivityTest {
    private StubServer server;
    private AreaG.SolOrder order;

    @Before
    public void setUp() throws Exception {
        server = BrowseTests.server();
        User u = BrowseTests.login();
        for (Object o : server.store.list("solutionOrders"))
            if (((AreaG.SolOrder) o).userId == u.userId && ((AreaG.SolOrder) o).status == 2) order = (AreaG.SolOrder) o;
        assertNotNull(order);
    }

    private Activity detail() {
        return Robolectric.buildActivity(MyPlanDetailActivity.class,
                new Intent().putExtra("solutionCustId", order.id)).setup().get();
    }

    /** G5: the detail shows the order, its items and each item's buttons (PlanDetailAdapter). */
    @Test
    public void planDetailShowsItemButtons() {
        Activity a = detail();
        View root = a.getWindow().getDecorView();
        waitFor("item buttons", () -> text(root, "减少排期") != null);
        assertNotNull(text(root, order.code));
        assertNotNull(text(root, "修改方案"));
    }

    /** G6: "减少排期" on an item, select all, confirm: its undone deliveries go and their price returns to the order's money. */
    @Test
    public void reducePlanLowersRemaining() {
        Activity a = detail();
        View root = a.getWindow().getDecorView();
        waitFor("item buttons", () -> text(root, "减少排期") != null);
        AreaG.Item item = order.items.get(0);
        int left = item.left();
        BigDecimal money = order.activeMoney;
        tap(text(root, "减少排期"));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ReducePlanActivity.class.getName(), next.getComponent().getClassName());

        Activity r = Robolectric.buildActivity(ReducePlanActivity.class, next).setup().get();
        View rr = r.getWindow().getDecorView();
        String first = null;
        for (AreaG.Plan p : item.plans) if (!p.done && first == null) first = p.serviceDate;
        String date = first;
        waitFor("schedule rows", () -> text(rr, date) != null);
        tap(r.findViewById(com.galvenix.shb.R.id.ll_rebuild));
        tap(r.findViewById(com.galvenix.shb.R.id.ll_search));
        tap(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        waitFor("plans reduced", () -> item.left() == 0);
        assertEquals(money.add(item.price.multiply(BigDecimal.valueOf(left))), order.activeMoney);
    }
}
