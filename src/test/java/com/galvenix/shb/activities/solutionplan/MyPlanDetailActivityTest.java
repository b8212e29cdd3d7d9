package com.galvenix.shb.activities.solutionplan;

import static com.galvenix.shb.redesign.base.BrowseTests.tap;
import static com.galvenix.shb.redesign.base.BrowseTests.text;
import static com.galvenix.shb.redesign.base.BrowseTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.galvenix.shb.R;
import com.galvenix.shb.activities.service.CommentServiceActivity;
import com.galvenix.shb.dialog.NumberPickerDialog;
import com.galvenix.shb.redesign.base.BrowseTests;
import com.galvenix.shb.tools.AppUtils;
import com.galvenix.stub.server.SolutionEndpoints;
import com.galvenix.stub.server.StubServer;
import com.galvenix.stub.server.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.time.LocalDate;

/** G5 / G6: the plan detail of the seed user's solution order in service, and changing a plan from its item buttons. */
@RunWith(RobolectricTestRunner.class)
public class MyPlanDetailActivityTest {
    private StubServer server;
    private SolutionEndpoints.SolOrder order;

    @Before
    public void setUp() throws Exception {
        server = BrowseTests.server();
        User u = BrowseTests.login();
        for (Object o : server.store.list("solutionOrders"))
            if (((SolutionEndpoints.SolOrder) o).userId == u.userId && ((SolutionEndpoints.SolOrder) o).status == 2) order = (SolutionEndpoints.SolOrder) o;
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
        SolutionEndpoints.Item item = order.items.get(0);
        int left = item.left();
        BigDecimal money = order.activeMoney;
        tap(text(root, "减少排期"));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ReducePlanActivity.class.getName(), next.getComponent().getClassName());

        Activity r = Robolectric.buildActivity(ReducePlanActivity.class, next).setup().get();
        View rr = r.getWindow().getDecorView();
        String first = null;
        for (SolutionEndpoints.Plan p : item.plans) if (!p.done && first == null) first = p.serviceDate;
        String date = first;
        waitFor("schedule rows", () -> text(rr, date) != null);
        tap(r.findViewById(R.id.ll_rebuild));
        tap(r.findViewById(R.id.ll_search));
        tap(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        waitFor("plans reduced", () -> item.left() == 0);
        assertEquals(money.add(item.price.multiply(BigDecimal.valueOf(left))), order.activeMoney);
    }

    private static final String TOMORROW = LocalDate.now().plusDays(1).toString();

    /** Taps the first item's button named name on the detail; the screen it starts. */
    private <T extends Activity> T open(String name, Class<T> screen) {
        Activity a = detail();
        View root = a.getWindow().getDecorView();
        waitFor("item buttons", () -> text(root, name) != null);
        tap(text(root, name));
        Intent next = BrowseTests.started(a);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** F5: "评论" on the plan opens the comment page on the staff member who did its visit. */
    @Test
    public void commentNamesPlanStaff() {
        CommentServiceActivity c = open("评论", CommentServiceActivity.class);
        waitFor("staff", () -> text(c.getWindow().getDecorView(), "赵红") != null);
    }

    /** Opens the date row's picker and accepts the day it offers first. */
    private static void pickFirstDay(Activity a) {
        tap(a.findViewById(R.id.rl_choosetime));
        tap(((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** G6: "修改方案": the picker starts at the plan's limit start (tomorrow); submitting reschedules the undone deliveries from it. */
    @Test
    public void modifyPlanFromLimitStart() {
        MyPlanModifyActivity m = open("修改方案", MyPlanModifyActivity.class);
        View root = m.getWindow().getDecorView();
        SolutionEndpoints.Item item = order.items.get(0);
        waitFor("plan", () -> text(root, item.productName) != null && text(root, "剩余" + item.left() + "次") != null);
        pickFirstDay(m);
        assertNotNull(text(root, TOMORROW));
        tap(m.findViewById(R.id.confirm_bt));
        waitFor("rescheduled", () -> item.plans.get(1).serviceDate.equals(TOMORROW));
    }

    /** G6: "增加排期": two more deliveries cost more than the order's money (notice, no submit); one is added and paid. */
    @Test
    public void addPlanWithinMoney() {
        AddPlanActivity p = open("增加排期", AddPlanActivity.class);
        View root = p.getWindow().getDecorView();
        SolutionEndpoints.Item item = order.items.get(0);
        int plans = item.plans.size();
        waitFor("money", () -> text(root, "¥100.00") != null);
        assertNull(text(root, "重新加载"));
        tap(p.findViewById(R.id.ivAdd));
        assertNotNull(text(root, "剩余金额不足"));
        assertEquals(View.GONE, p.findViewById(R.id.ll_set_realityname_submit).getVisibility());
        tap(p.findViewById(R.id.ivReduce));
        tap(p.findViewById(R.id.ll_set_realityname_submit));
        waitFor("added", () -> item.plans.size() == plans + 1);
        assertEquals(new BigDecimal("100.00").subtract(item.price), order.activeMoney);
    }

    /** G6: "申请服务": the next undone delivery moves to the picked day with the picked 4 hours, which come off the later deliveries. */
    @Test
    public void serviceOnPickedDay() {
        SolutionServiceActivity s = open("申请服务", SolutionServiceActivity.class);
        SolutionEndpoints.Item item = order.items.get(0);
        waitFor("plan", () -> text(s.getWindow().getDecorView(), item.productName) != null);
        tap(s.findViewById(R.id.rl_times));
        NumberPickerDialog n = (NumberPickerDialog) ShadowDialog.getLatestDialog();
        ((NumberPicker) n.findViewById(R.id.num)).setValue(3); // 2, 3, 4 ... hours
        tap(n.findViewById(R.id.timer_dialog_affirm));
        tap(s.findViewById(R.id.rl_choosetime));
        LocalDate day = LocalDate.now().plusDays(3);
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        d.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        tap(d.getButton(DialogInterface.BUTTON_POSITIVE));
        tap(s.findViewById(R.id.modify_bt_confirm));
        SolutionEndpoints.Plan plan = item.plans.get(1);
        waitFor("moved", () -> plan.serviceDate.equals(day.toString()) && plan.qtyOnce == 4);
        View rr = open("减少排期", ReducePlanActivity.class).getWindow().getDecorView(); // the undone visits: 4 hours and the 2 left of the 6
        waitFor("visits", () -> text(rr, "4小时") != null && text(rr, "2小时") != null);
        assertEquals(2, ((RecyclerView) rr.findViewById(R.id.swipe_target)).getAdapter().getItemCount());
    }

    /** G6: "暂停配送", confirmed: the item is paused and the reloaded detail drops its pause button (four left). */
    @Test
    public void pauseDelivery() {
        Activity a = detail();
        View root = a.getWindow().getDecorView();
        waitFor("item buttons", () -> text(root, "暂停配送") != null);
        tap(text(root, "暂停配送"));
        tap(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        waitFor("paused", () -> order.items.get(0).paused);
        waitFor("reloaded", () -> text(root, "减少排期") != null && ((ViewGroup) text(root, "减少排期").getParent()).getChildCount() == 4);
    }

    /** G5 / G6: 月排期 -> 年排期 shows this month's undone deliveries; its month lists them and 修改 moves one to the limit start. */
    @Test
    public void yearPlanToModify() {
        Activity a = detail();
        waitFor("detail", () -> text(a.getWindow().getDecorView(), order.code) != null);
        tap(text(a.getWindow().getDecorView(), "月排期"));
        Activity month = Robolectric.buildActivity(MySolutionActivity.class, BrowseTests.started(a)).setup().get();
        tap(text(month.getWindow().getDecorView(), "年排期"));
        Activity y = Robolectric.buildActivity(MyYearPlanActivity.class, BrowseTests.started(month)).setup().get();
        View yr = y.getWindow().getDecorView();
        LocalDate today = LocalDate.now();
        waitFor("year", () -> text(yr, String.valueOf(today.getYear())) != null);
        String ym = today.toString().substring(0, 7);
        long left = order.items.stream().flatMap(i -> i.plans.stream()).filter(p -> !p.done && p.serviceDate.startsWith(ym)).count();
        assertNotNull(text(yr, left + "次"));
        tap(text(yr, AppUtils.getMonthName(today.getMonthValue())));
        Activity days = Robolectric.buildActivity(MySolutionActivity.class, BrowseTests.started(y)).setup().get();
        View dr = days.getWindow().getDecorView();
        waitFor("deliveries", () -> text(dr, "待配送") != null);
        tap(((View) text(dr, "待配送").getParent().getParent().getParent()).findViewById(R.id.bt_solution));
        Activity m = Robolectric.buildActivity(ModifySolutionActivity.class, BrowseTests.started(days)).setup().get();
        SolutionEndpoints.Plan plan = order.items.get(0).plans.get(1);
        waitFor("plan", () -> text(m.getWindow().getDecorView(), plan.qtyOnce + "小时") != null);
        pickFirstDay(m);
        tap(m.findViewById(R.id.modify_bt_confirm));
        waitFor("moved", () -> plan.serviceDate.equals(TOMORROW));
    }
}
