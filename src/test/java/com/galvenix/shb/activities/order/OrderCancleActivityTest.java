package com.galvenix.shb.activities.order;

import static com.galvenix.shb.redesign.base.BrowseTests.tap;
import static com.galvenix.shb.redesign.base.BrowseTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.galvenix.shb.OrderTests;
import com.galvenix.shb.R;
import com.galvenix.stub.server.AreaD;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** F3: the order button "取消订单" opens OrderCancleActivity; a reason and the confirm screen cancel the order. */
@RunWith(RobolectricTestRunner.class)
public class OrderCancleActivityTest {

    @Test
    public void cancelWithReasonMovesOrderToCancelled() throws Exception {
        OrderTests.login();
        AreaD.Order o = OrderTests.order("1", "保洁套装", "99.00", "0");
        OrderCancleActivity first = Robolectric.buildActivity(OrderCancleActivity.class,
                new Intent().putExtra("order_id", o.id)).setup().get();
        ((EditText) first.findViewById(R.id.et_cancle_reason)).setText("重复下单");
        tap(first.findViewById(R.id.btn_order_cancle_next));
        Intent next = shadowOf(first).getNextStartedActivity();
        assertEquals(OrderCancleConfirmActivity.class.getName(), next.getComponent().getClassName());

        OrderCancleConfirmActivity confirm = Robolectric.buildActivity(OrderCancleConfirmActivity.class, next).setup().get();
        RecyclerView info = confirm.findViewById(R.id.rv_server_list);
        waitFor("order info", () -> info.getAdapter().getItemCount() == 2);
        tap(confirm.findViewById(R.id.btn_next_step));
        waitFor("cancelled", () -> "10".equals(o.status));
        assertEquals("重复下单", o.remark);
    }
}
