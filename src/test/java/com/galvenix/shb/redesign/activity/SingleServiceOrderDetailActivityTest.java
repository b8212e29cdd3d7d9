package com.galvenix.shb.redesign.activity;

import static com.galvenix.shb.redesign.base.BrowseTests.tap;
import static com.galvenix.shb.redesign.base.BrowseTests.text;
import static com.galvenix.shb.redesign.base.BrowseTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galvenix.shb.OrderTests;
import com.galvenix.shb.R;
import com.galvenix.shb.activities.order.QuickOrderActivityTest;
import com.galvenix.shb.redesign.base.activities.OrderListTabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** F2: the "all" tab lists the seed user's goods and service orders together; her paid cleaning's row opens its detail, a continuous-service row
 *  (cateType 2) OrderDetailActivity with its pay info, category and housekeeper and, with no staff yet, its invite to an interview; a paid
 *  one its amounts and staff, and its arrow lists the payments made. */
@RunWith(RobolectricTestRunner.class)
public class SingleServiceOrderDetailActivityTest {

    @Test
    public void serviceRowOpensItsDetail() throws Exception {
        OrderTests.login();
        Intent next = tapRow(0, "日常保洁", "不粘炒锅");
        assertEquals(SingleServiceOrderDetailActivity.class.getName(), next.getComponent().getClassName());

        Activity detail = Robolectric.buildActivity(SingleServiceOrderDetailActivity.class, next).setup().get();
        TextView number = detail.findViewById(R.id.tv_order_number);
        waitFor("order number", () -> number.getText().length() > 0);
        assertEquals("S904", number.getText().toString());
        assertEquals("待服务", ((TextView) detail.findViewById(R.id.tv_order_status)).getText().toString());
        assertEquals("朝阳公园东门1号楼101", ((TextView) detail.findViewById(R.id.tv_address)).getText().toString());
        assertNotNull(text(detail.getWindow().getDecorView(), "2小时")); // beside ¥50.00/小时, the hours its ¥100.00 pays
    }

    @Test
    public void continuousServiceRowOpensItsDetail() throws Exception {
        new QuickOrderActivityTest().quickOrderIsStored(); // a nanny quick-ordered as a user orders one
        Intent next = tapRow(0, "住家保姆");
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());

        Activity a = Robolectric.buildActivity(OrderDetailActivity.class, next).setup().get();
        View detail = a.getWindow().getDecorView();
        waitFor("pay info", () -> text(detail, "¥6000.00") != null);
        assertNotNull(text(detail, "待付款"));
        assertNotNull(text(detail, "保姆"));
        assertNotNull(text(detail, "刘敏"));
        tap(text(detail, "邀请面试")); // no staff yet: staff are invited to an interview
        assertEquals(SelectServicePersonActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** F2 / F4: the seed user's paid nanny order in service shows its amounts (none left to pay, ￥6000.00 remaining) and her staff;
     *  the arrow beside the paid amount lists the balance payment. */
    @Test
    public void paidOrderShowsAmountsStaffAndPayments() throws Exception {
        OrderTests.login();
        Activity a = Robolectric.buildActivity(OrderDetailActivity.class, tapRow(2, "住家保姆")).setup().get();
        View detail = a.getWindow().getDecorView();
        waitFor("paid", () -> a.findViewById(R.id.img_payment_detail).isShown() && text(detail, "赵红") != null);
        assertNotNull(text(detail, "剩余金额"));
        assertNotNull(text(detail, "￥6000.00"));
        assertNotNull(text(detail, "¥0.00"));
        tap(a.findViewById(R.id.img_payment_detail));
        View paid = Robolectric.buildActivity(PaymentDetailsActivity.class, shadowOf(a).getNextStartedActivity()).setup().get().getWindow().getDecorView();
        waitFor("payment rows", () -> text(paid, "余额支付") != null);
        assertNotNull(text(paid, "¥6000.00"));
        assertNotNull(text(paid, "2024-06-01 10:00:00"));
    }

    /** "My orders" on tab page (0 all, 2 to be served) as the Me page opens it: taps the first row once all rows show, returns the intent it starts. */
    static Intent tapRow(int page, String first, String... others) {
        Activity list = Robolectric.buildActivity(OrderListTabActivity.class,
                new Intent().putExtra("currentPage", page).putExtra("source", "me")).setup().get();
        View root = list.getWindow().getDecorView();
        waitFor("rows", () -> text(root, first) != null && java.util.Arrays.stream(others).allMatch(o -> text(root, o) != null));
        tap(text(root, first));
        return shadowOf(list).getNextStartedActivity();
    }
}
