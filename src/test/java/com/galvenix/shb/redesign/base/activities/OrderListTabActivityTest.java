package com.galvenix.shb.redesign.base.activities;

import static com.galvenix.shb.redesign.base.BrowseTests.tap;
import static com.galvenix.shb.redesign.base.BrowseTests.text;
import static com.galvenix.shb.redesign.base.BrowseTests.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.galvenix.shb.OrderTests;
import com.galvenix.stub.server.AreaD;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** F1 / F3: "my orders" opened on the cancelled tab (currentPage 4, as the Me page starts it) lists only cancelled orders, with
 *  their amount; "删除订单" on one and "确定" delete it. */
@RunWith(RobolectricTestRunner.class)
public class OrderListTabActivityTest {

    @Test
    public void cancelledTabShowsCancelledOrdersThatCanBeDeleted() throws Exception {
        OrderTests.login();
        OrderTests.order("1", "未付款的商品", "10.00", "0");
        AreaD.Order o = OrderTests.order("10", "已取消的商品", "20.00", "0");
        Activity a = Robolectric.buildActivity(OrderListTabActivity.class,
                new Intent().putExtra("currentPage", 4).putExtra("source", "me")).setup().get();
        View root = a.getWindow().getDecorView();
        waitFor("cancelled order row", () -> text(root, "已取消的商品") != null);
        assertNull(text(root, "未付款的商品"));
        assertNotNull(text(root, "共1件   合计：¥20.00"));
        tap(text(root, "删除订单"));
        tap(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        waitFor("order deleted", () -> !OrderTests.stored(o.id));
    }
}
