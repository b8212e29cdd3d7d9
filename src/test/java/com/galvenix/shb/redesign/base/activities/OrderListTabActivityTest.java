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
import com.galvenix.shb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** F1 / F3: "my orders" opened on the cancelled tab (currentPage 4, as the Me page starts it) lists only the seed user's cancelled
 *  order (two boxes), none of her unpaid ones, with its amount; "删除订单" on it and "确定" delete it. */
@RunWith(RobolectricTestRunner.class)
public class OrderListTabActivityTest {

    @Test
    public void cancelledTabShowsCancelledOrdersThatCanBeDeleted() throws Exception {
        OrderTests.login();
        Activity a = Robolectric.buildActivity(OrderListTabActivity.class,
                new Intent().putExtra("currentPage", 4).putExtra("source", "me")).setup().get();
        View root = a.getWindow().getDecorView();
        waitFor("cancelled order row", () -> text(root, "衣物收纳箱") != null);
        assertNull(text(a.findViewById(R.id.viewpager), "待付款"));
        assertNotNull(text(root, "共2件   合计：¥78.00"));
        tap(text(root, "删除订单"));
        tap(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        waitFor("order deleted", () -> OrderTests.goods("802") == null);
    }
}
