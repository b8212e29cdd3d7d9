package com.galvenix.shb.redesign.base.activities;

import static com.galvenix.shb.redesign.base.BrowseTests.text;
import static com.galvenix.shb.redesign.base.BrowseTests.waitFor;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.galvenix.shb.OrderTests;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** F1: "my orders" opened on the cancelled tab (currentPage 4, as the Me page starts it) lists only cancelled orders. */
@RunWith(RobolectricTestRunner.class)
public class OrderListTabActivityTest {

    @Test
    public void cancelledTabShowsCancelledOrders() throws Exception {
        OrderTests.login();
        OrderTests.order("1", "未付款的商品", "10.00", "0");
        OrderTests.order("10", "已取消的商品", "20.00", "0");
        Activity a = Robolectric.buildActivity(OrderListTabActivity.class,
                new Intent().putExtra("currentPage", 4).putExtra("source", "me")).setup().get();
        View root = a.getWindow().getDecorView();
        waitFor("cancelled order row", () -> text(root, "已取消的商品") != null);
        assertNull(text(root, "未付款的商品"));
    }
}
