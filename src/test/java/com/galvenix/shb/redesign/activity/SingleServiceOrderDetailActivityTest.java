package com.galvenix.shb.redesign.activity;

import static com.galvenix.shb.redesign.base.BrowseTests.tap;
import static com.galvenix.shb.redesign.base.BrowseTests.text;
import static com.galvenix.shb.redesign.base.BrowseTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galvenix.shb.OrderTests;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.activities.OrderListTabActivity;
import com.galvenix.stub.server.AreaE;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** F2: the "all" tab lists goods and service orders together; a single-service row opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class SingleServiceOrderDetailActivityTest {

    @Test
    public void serviceRowOpensItsDetail() throws Exception {
        OrderTests.login();
        OrderTests.order("2", "不粘炒锅", "129.00", "129.00");
        AreaE.Order svc = OrderTests.serviceOrder(1, 2, "日常保洁");
        Activity list = Robolectric.buildActivity(OrderListTabActivity.class,
                new Intent().putExtra("currentPage", 0).putExtra("source", "me")).setup().get();
        View root = list.getWindow().getDecorView();
        waitFor("both rows", () -> text(root, "日常保洁") != null && text(root, "不粘炒锅") != null);
        tap(text(root, "日常保洁"));
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(SingleServiceOrderDetailActivity.class.getName(), next.getComponent().getClassName());

        Activity detail = Robolectric.buildActivity(SingleServiceOrderDetailActivity.class, next).setup().get();
        TextView number = detail.findViewById(R.id.tv_order_number);
        waitFor("order number", () -> number.getText().length() > 0);
        assertEquals("S" + svc.orderId, number.getText().toString());
        assertEquals("待服务", ((TextView) detail.findViewById(R.id.tv_order_status)).getText().toString());
    }
}
