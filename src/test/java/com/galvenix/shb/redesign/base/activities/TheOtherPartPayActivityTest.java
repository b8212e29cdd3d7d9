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

import com.galvenix.shb.OrderTests;
import com.galvenix.shb.R;
import com.galvenix.stub.server.AreaD;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** F4: "立即支付" on an unpaid order opens the pay page; paying with Alipay ends unpaid (cancelled) and the order stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class TheOtherPartPayActivityTest {

    @Test
    public void alipayEndsUnpaid() throws Exception {
        OrderTests.login();
        AreaD.Order o = OrderTests.order("1", "待付款的商品", "99.00", "0");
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
        assertEquals("1", o.status);
    }
}
