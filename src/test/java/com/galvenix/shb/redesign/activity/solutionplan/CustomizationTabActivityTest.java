package com.galvenix.shb.redesign.activity.solutionplan;

import static com.galvenix.shb.redesign.base.BrowseTests.tap;
import static com.galvenix.shb.redesign.base.BrowseTests.text;
import static com.galvenix.shb.redesign.base.BrowseTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.galvenix.common.utils.CityPrefs;
import com.galvenix.shb.R;
import com.galvenix.shb.activities.solutionplan.ConfirmSolutionActivity;
import com.galvenix.shb.redesign.base.BrowseTests;
import com.galvenix.shb.redesign.base.activities.SolutionOrderListActivity;
import com.galvenix.stub.server.AccountEndpoints;
import com.galvenix.stub.server.SolutionEndpoints;
import com.galvenix.stub.server.StubServer;
import com.galvenix.stub.server.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** G2 / G3: customizing a solution into the customization cart, and confirming it as a solution order. */
@RunWith(RobolectricTestRunner.class)
public class CustomizationTabActivityTest {
    private StubServer server;
    private User user;

    @Before
    public void setUp() throws Exception {
        server = BrowseTests.server();
        user = BrowseTests.login();
    }

    private View view(View row, int id) {
        while (row.findViewById(id) == null) row = (View) row.getParent();
        return row.findViewById(id);
    }

    /** G2: "+" on a product of the first tab puts its minimum (2 hours) in the stand-in's customization cart; the pay button opens the confirm page. */
    @Test
    public void plusAddsToCartThenConfirm() {
        CityPrefs.setCityCode("101001001"); // as the home page stores Beijing on the first start
        Activity a = Robolectric.buildActivity(CustomizationTabActivity.class).setup().get();
        View root = a.getWindow().getDecorView();
        waitFor("products", () -> text(root, "日常保洁(小时)") != null);
        tap(view(text(root, "日常保洁(小时)"), R.id.btn_increase));
        List<SolutionEndpoints.CartLine> cart = server.store.list("solutionCart");
        waitFor("cart line", () -> cart.stream().anyMatch(l -> l.userId == user.userId && "SP01".equals(l.productCode) && l.amount == 2));
        waitFor("cart badge", () -> "1".equals(((TextView) a.findViewById(R.id.car_badge)).getText().toString()));
        tap(a.findViewById(R.id.car_to_pay));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ConfirmSolutionActivity.class.getName(), next.getComponent().getClassName());
    }

    /** G2: the cart bar opens the cart with its row; 清空 and 确定 empty it on the stand-in, and the row slides out while the list
     *  counts the removal as running. */
    @Test
    public void resetEmptiesCart() {
        CityPrefs.setCityCode("101001001");
        Activity a = Robolectric.buildActivity(CustomizationTabActivity.class).setup().get();
        View root = a.getWindow().getDecorView();
        waitFor("products", () -> text(root, "日常保洁(小时)") != null);
        tap(view(text(root, "日常保洁(小时)"), R.id.btn_increase));
        List<SolutionEndpoints.CartLine> cart = server.store.list("solutionCart");
        waitFor("cart line", () -> cart.stream().anyMatch(l -> l.userId == user.userId));
        tap(a.findViewById(R.id.car_rl));
        RecyclerView rows = a.findViewById(R.id.recyclerView);
        waitFor("cart row", () -> rows.getChildCount() == 1);
        tap(a.findViewById(R.id.tv_reset));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_bt_right));
        ShadowChoreographer.setPaused(true); // frames follow the clock that waitFor steps, so the slide is seen midway
        boolean[] slid = {false, true}; // seen sliding out, and counted as running each time
        waitFor("cart emptied", () -> {
            if (rows.getChildCount() > 0 && rows.getChildAt(0).getTranslationX() > 0) {
                slid[0] = true;
                slid[1] &= rows.getItemAnimator().isRunning();
            }
            return cart.stream().noneMatch(l -> l.userId == user.userId) && rows.getChildCount() == 0;
        });
        assertTrue(slid[0]);
        assertTrue(slid[1]);
    }

    /** G3: 日常保洁 put in the cart with "+" (2 hours, then 3), the pay button, agreeing and confirming create an unpaid solution order
     *  at the seed user's address in "my solutions". */
    @Test
    public void confirmCreatesSolutionOrder() {
        CityPrefs.setCityCode("101001001");
        Activity tab = Robolectric.buildActivity(CustomizationTabActivity.class).setup().get();
        View tabRoot = tab.getWindow().getDecorView();
        waitFor("products", () -> text(tabRoot, "日常保洁(小时)") != null);
        List<SolutionEndpoints.CartLine> cart = server.store.list("solutionCart");
        for (int amount : new int[]{2, 3}) {
            tap(view(text(tabRoot, "日常保洁(小时)"), R.id.btn_increase));
            waitFor("cart line", () -> cart.stream().anyMatch(l -> l.userId == user.userId && l.amount == amount));
        }
        tap(tab.findViewById(R.id.car_to_pay));
        AccountEndpoints.Address ad = server.store.<AccountEndpoints.Address>list("addresses").get(0);
        List<SolutionEndpoints.SolOrder> orders = server.store.list("solutionOrders");
        int before = orders.size();

        Activity a = Robolectric.buildActivity(ConfirmSolutionActivity.class, shadowOf(tab).getNextStartedActivity()).setup().get();
        View root = a.getWindow().getDecorView();
        waitFor("cart products", () -> text(root, "日常保洁,2小时/次") != null);
        ((CheckBox) a.findViewById(R.id.cb_choose)).setChecked(true);
        tap(a.findViewById(R.id.confirm_bt));
        waitFor("solution order", () -> orders.size() == before + 1);
        SolutionEndpoints.SolOrder o = orders.get(orders.size() - 1);
        assertEquals(1, o.items.size());
        assertEquals(ad.id, o.address.id);
        assertEquals(1, o.status);

        // G4: "my solutions" offers 删除订单 on the unpaid order; confirmed, it goes (so another can be ordered)
        Activity list = Robolectric.buildActivity(SolutionOrderListActivity.class).setup().get();
        View lr = list.getWindow().getDecorView();
        waitFor("unpaid order", () -> text(lr, "删除订单") != null);
        tap(text(lr, "删除订单"));
        tap(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "提交"));
        waitFor("removed", () -> !orders.contains(o));
    }
}
