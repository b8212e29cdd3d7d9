package com.galvenix.shb.redesign.base.activities;

import static com.galvenix.shb.redesign.base.BrowseTests.tap;
import static com.galvenix.shb.redesign.base.BrowseTests.text;
import static com.galvenix.shb.redesign.base.BrowseTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galvenix.common.utils.CityPrefs;
import com.galvenix.shb.R;
import com.galvenix.shb.activities.usercenter.BindCouponsActivity;
import com.galvenix.shb.redesign.base.BrowseTests;
import com.galvenix.stub.server.AccountEndpoints;
import com.galvenix.stub.server.BookingEndpoints;
import com.galvenix.stub.server.StubServer;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** E1: booking a cleaner for the offered day at a chosen start time and house type creates a single order at the user's address and opens
 *  its part-pay page for what the coupon picked on the page leaves. */
@RunWith(RobolectricTestRunner.class)
public class QuickContinueSingleOrderActivityTest {

    @Test
    public void bookingCreatesASingleOrder() throws Exception {
        StubServer s = BrowseTests.server();
        BrowseTests.login();
        CityPrefs.setCityCode("101001001");
        AccountEndpoints.Address ad = s.store.<AccountEndpoints.Address>list("addresses").get(0);
        BindCouponsActivity bind = Robolectric.buildActivity(BindCouponsActivity.class).setup().get();
        bind.<EditText>findViewById(R.id.et_coupons_cardnum).setText("QUAN20");
        tap(bind.findViewById(R.id.tv_coupons_bind));
        waitFor("bound", bind::isFinishing);

        QuickContinueSingleOrderActivity a = Robolectric.buildActivity(QuickContinueSingleOrderActivity.class, booking()).setup().get();
        View root = a.getWindow().getDecorView();
        waitFor("form", () -> text(root, "日常保洁") != null && text(root, "张三:13800000001") != null);

        // submitting without a time opens the date / duration / start time dialog
        tap(a.findViewById(R.id.tv_get_order));
        DialogFragment d = (DialogFragment) a.getSupportFragmentManager().getFragments().get(0);
        View dialog = d.getDialog().getWindow().getDecorView();
        waitFor("times", () -> text(dialog, "09:00") != null && text(dialog, "2小时") != null);
        tap(text(dialog, "09:00"));
        tap(dialog.findViewById(R.id.rl_commit_order_container));
        waitFor("dialog closed", () -> a.getSupportFragmentManager().getFragments().isEmpty());

        // the house type, picked from its list dialog, shows on the form
        tap(text(root, "房屋户型"));
        View types = ((DialogFragment) a.getSupportFragmentManager().getFragments().get(0)).getDialog().getWindow().getDecorView();
        waitFor("types", () -> text(types, "三室一厅") != null);
        tap(text(types, "三室一厅"));
        waitFor("type shown", () -> text(root, "三室一厅") != null);

        // the bound cleaning coupon (20.00 off from 100.00), picked from the coupon row
        tap(a.findViewById(R.id.rl_select_coupon));
        Intent pick = BrowseTests.started(a);
        Activity tabs = Robolectric.buildActivity(CouponTabActivity.class, pick).setup().get();
        tap(BrowseTests.find(tabs, R.id.cb_select_coupon));
        tap(tabs.findViewById(R.id.tv_confirm));
        shadowOf(a).receiveResult(pick, shadowOf(tabs).getResultCode(), shadowOf(tabs).getResultIntent());

        List<Object> orders = s.store.list("orders");
        int before = orders.size();
        tap(a.findViewById(R.id.tv_get_order));
        waitFor("order stored", () -> orders.size() > before);
        BookingEndpoints.Order o = (BookingEndpoints.Order) orders.get(before);
        assertEquals("P1001", o.productCode);
        assertEquals(ad.id, o.addressId);
        assertTrue(o.startTime, o.startTime.endsWith(" 09:00"));
        assertEquals("2", o.fields.get("quantity"));
        assertEquals("3", o.fields.get("houseType"));
        waitFor("next page", a::isFinishing);

        // nothing paid from the balance: the part-pay page asks what the coupon leaves and offers the order's pay channels
        Activity pay = Robolectric.buildActivity(TheOtherPartPayActivity.class, BrowseTests.started(a)).setup().get();
        View alipay = BrowseTests.find(pay, R.id.re_alipay_pay);
        waitFor("pay channels", () -> alipay.getVisibility() == View.VISIBLE);
        assertEquals("支付 ￥80.00", ((TextView) pay.findViewById(R.id.tv_pay_way)).getText().toString());
    }

    /** Turned (as on rotation) while the house type list is open, the list the system rebuilds still offers the types. */
    @Test
    public void houseTypeListStaysWhenTurned() throws Exception {
        BrowseTests.server();
        BrowseTests.login();
        CityPrefs.setCityCode("101001001");
        ActivityController<QuickContinueSingleOrderActivity> c = Robolectric.buildActivity(QuickContinueSingleOrderActivity.class, booking()).setup();
        View root = c.get().getWindow().getDecorView();
        waitFor("form", () -> text(root, "房屋户型") != null);
        tap(text(root, "房屋户型"));
        FragmentManager fm = c.recreate().get().getSupportFragmentManager();
        waitFor("types", () -> text(((DialogFragment) fm.getFragments().get(0)).getDialog().getWindow().getDecorView(), "三室一厅") != null);
    }

    /** Booked from the service's detail page (served in Beijing): the intent its 立即预约 starts. */
    static Intent booking() {
        Activity caller = BrowseTests.caller();
        ServiceDetailActivity.start(caller, "1001", 1, "P1001", "101001001");
        ServiceDetailActivity detail = Robolectric.buildActivity(ServiceDetailActivity.class, BrowseTests.started(caller)).setup().get();
        waitFor("bookable", () -> text(detail.getWindow().getDecorView(), "日常保洁") != null && detail.findViewById(R.id.tv_goods_immediate_order).isEnabled());
        tap(detail.findViewById(R.id.tv_goods_immediate_order));
        return BrowseTests.started(detail);
    }
}
