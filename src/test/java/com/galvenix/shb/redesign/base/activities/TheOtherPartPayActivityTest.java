package com.galvenix.shb.redesign.base.activities;

import static com.galvenix.shb.redesign.base.BrowseTests.tap;
import static com.galvenix.shb.redesign.base.BrowseTests.text;
import static com.galvenix.shb.redesign.base.BrowseTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.galvenix.shb.OrderTests;
import com.galvenix.shb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** F4: paying an unpaid order and a continuous service's salary. */
@RunWith(RobolectricTestRunner.class)
public class TheOtherPartPayActivityTest {

    /** "立即支付" on the seed user's unpaid pan order opens the pay page; paying with Alipay ends unpaid (cancelled) and the order stays unpaid. */
    @Test
    public void alipayEndsUnpaid() throws Exception {
        OrderTests.login();
        Activity list = Robolectric.buildActivity(OrderListTabActivity.class,
                new Intent().putExtra("currentPage", 1).putExtra("source", "me")).setup().get();
        View root = list.getWindow().getDecorView();
        waitFor("pay button", () -> text(root, "立即支付") != null);
        tap(text(root, "立即支付"));
        waitFor("pay page", () -> shadowOf(list).peekNextStartedActivity() != null);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(TheOtherPartPayActivity.class.getName(), next.getComponent().getClassName());

        Activity pay = Robolectric.buildActivity(TheOtherPartPayActivity.class, next).setup().get();
        waitFor("alipay row", () -> pay.findViewById(R.id.re_alipay_pay) != null && pay.findViewById(R.id.re_alipay_pay).getVisibility() == View.VISIBLE);
        tap(pay.findViewById(R.id.re_alipay_pay));
        tap(pay.findViewById(R.id.rl_pay_now));
        waitFor("pay result", () -> ShadowToast.getLatestToast() != null
                && java.util.Arrays.asList("取消了支付", "支付失败", "支付结果确认中").contains(ShadowToast.getTextOfLatestToast()));
        assertEquals("取消了支付", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());
        assertEquals("1", OrderTests.goods("804").status);
    }

    /** F4: "继续支付" on the seed user's nanny in service opens the salary page; its 3-month prestore level shows the discounts, and
     *  paying it opens the part-pay page for that amount and lists the salary on the order's salary page. */
    @Test
    public void salaryIsSettled() throws Exception {
        OrderTests.login();
        Activity list = Robolectric.buildActivity(OrderListTabActivity.class,
                new Intent().putExtra("currentPage", 2).putExtra("source", "me")).setup().get();
        waitFor("salary button", () -> text(list.getWindow().getDecorView(), "继续支付") != null);
        tap(text(list.getWindow().getDecorView(), "继续支付"));
        waitFor("salary page", () -> shadowOf(list).peekNextStartedActivity() != null);
        Activity salary = Robolectric.buildActivity(ContinuePaySalaryActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        View root = salary.getWindow().getDecorView();
        waitFor("levels", () -> text(root, "￥17700.00（3个月）") != null);
        // a lone "." as the custom amount, sent with Done, is no amount: the page stays
        tap(text(root, "自定义金额"));
        EditText amount = salary.findViewById(R.id.et_input_num);
        amount.setText(".");
        amount.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertFalse(salary.isFinishing());
        tap(text(root, "￥17700.00（3个月）"));
        waitFor("discounts", () -> text(root, "共3次优惠，每次减100元") != null);
        tap(salary.findViewById(R.id.tv_get_order));
        waitFor("part pay", () -> shadowOf(salary).peekNextStartedActivity() != null);
        Intent pay = shadowOf(salary).getNextStartedActivity();
        assertEquals(TheOtherPartPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("17700.00", pay.getStringExtra("other_money"));

        Activity settled = Robolectric.buildActivity(OrderDetailSalaryActivity.class, new Intent().putExtra("order_id", "903")).setup().get();
        waitFor("salary row", () -> text(settled.getWindow().getDecorView(), "工资：￥17700.00") != null);
    }
}
