/*
 * Cancels a goods order through two screens, then deletes it from its detail page. A
 * CartOrderFixture puts three of G2001 in the cart, and the confirmation helpers place the order,
 * paid partly from the balance. The cancel screen takes a reason and the confirm screen cancels
 * the order. Assertions read the order object in the server store directly, so its status, its
 * remark and the user's balance show each step's effect. Finally the cancelled order's detail page
 * deletes it and closes.
 */
package com.galvenix.shb.activities.order;

import static com.galvenix.shb.redesign.base.BrowseTests.tap;
import static com.galvenix.shb.redesign.base.BrowseTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galvenix.shb.R;
import com.galvenix.shb.redesign.CartOrderFixture;
import com.galvenix.shb.redesign.activity.GoodsOrderDetailActivity;
import com.galvenix.shb.redesign.base.activities.OrderConfirmationActivityTest;
import com.galvenix.stub.server.GoodsOrderEndpoints;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.util.List;

/** F3: the order button "取消订单" opens OrderCancleActivity; a reason and the confirm screen cancel the order and give back
 *  what was paid on it from the balance; "删除订单" on the cancelled order's detail deletes it and closes the detail. */
@RunWith(RobolectricTestRunner.class)
public class OrderCancleActivityTest {

    @Test
    public void cancelWithReasonMovesOrderToCancelledAndGivesBackTheBalance() throws Exception {
        CartOrderFixture fx = new CartOrderFixture();
        fx.addLine("G2001", 3);
        // 297.00 confirmed with the balance ticked: the balance (200.00) pays part of it, the rest stays unpaid
        OrderConfirmationActivityTest.checkout();
        OrderConfirmationActivityTest.typePassword("123456");
        List<Object> orders = fx.server.store.list("orders");
        // The store list is live. The newest entry is taken once it is an Order, and the checks
        // below read that object as the server changes it.
        waitFor("order", () -> orders.get(orders.size() - 1) instanceof GoodsOrderEndpoints.Order);
        GoodsOrderEndpoints.Order o = (GoodsOrderEndpoints.Order) orders.get(orders.size() - 1);
        // "1" is the status right after checkout. A zero balance shows that all 200.00 went into
        // the 297.00 order.
        assertEquals("1", o.status);
        assertEquals(0, fx.user.balance.signum());
        // The order id travels as extra order_id; the typed reason is what later shows up as the
        // order's remark.
        OrderCancleActivity first = Robolectric.buildActivity(OrderCancleActivity.class,
                new Intent().putExtra("order_id", o.id)).setup().get();
        ((EditText) first.findViewById(R.id.et_cancle_reason)).setText("重复下单");
        tap(first.findViewById(R.id.btn_order_cancle_next));
        Intent next = shadowOf(first).getNextStartedActivity();
        assertEquals(OrderCancleConfirmActivity.class.getName(), next.getComponent().getClassName());

        OrderCancleConfirmActivity confirm = Robolectric.buildActivity(OrderCancleConfirmActivity.class, next).setup().get();
        RecyclerView info = confirm.findViewById(R.id.rv_server_list);
        // Next step is tapped only after the info list holds its 2 rows.
        waitFor("order info", () -> info.getAdapter().getItemCount() == 2);
        tap(confirm.findViewById(R.id.btn_next_step));
        // "10" is the cancelled status. compareTo is used on the balance so that a scale
        // difference such as 200 against 200.00 does not fail the check.
        waitFor("cancelled", () -> "10".equals(o.status));
        assertEquals("重复下单", o.remark);
        assertEquals(0, new BigDecimal("200.00").compareTo(fx.user.balance));

        // The detail page reads orderId and productCode. It is built visible before its delete
        // button's visibility and text are checked.
        Activity detail = Robolectric.buildActivity(GoodsOrderDetailActivity.class,
                new Intent().putExtra("orderId", o.id).putExtra("productCode", "")).setup().visible().get();
        TextView delete = detail.findViewById(R.id.tv_delete_order);
        waitFor("delete button", () -> delete.getVisibility() == View.VISIBLE && "删除订单".contentEquals(delete.getText()));
        tap(delete);
        // The dialog's right button confirms the delete.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_bt_right));
        // Deleting removes the same order object from the store list and finishes the detail page.
        waitFor("deleted", () -> !orders.contains(o) && detail.isFinishing());
    }
}
