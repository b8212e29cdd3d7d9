/*
 * Books a single cleaning service from its intro page. The test picks a duration, a headcount and
 * a time slot, then moves on to the confirm page, where it checks that the shown address opens the
 * address list and confirms the booking. The server's order store is counted before confirming and
 * polled until it grows. The new entry is then checked for its product, address, start time and
 * price, and the flow must end on the success page.
 */
package com.galvenix.shb.activities;

import static com.galvenix.shb.redesign.base.BrowseTests.tap;
import static com.galvenix.shb.redesign.base.BrowseTests.text;
import static com.galvenix.shb.redesign.base.BrowseTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.galvenix.common.utils.CityPrefs;
import com.galvenix.shb.R;
import com.galvenix.shb.activities.address.AddressListActivity;
import com.galvenix.shb.activities.order.QuickOrderSuccessActivity;
import com.galvenix.shb.activities.service.ConfirmServiceActivity;
import com.galvenix.shb.redesign.base.BrowseTests;
import com.galvenix.stub.server.AccountEndpoints;
import com.galvenix.stub.server.BookingEndpoints;
import com.galvenix.stub.server.StubServer;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** E3: a single service chosen on its intro page (date, duration, persons, time slot) is confirmed and stored as an order. */
@RunWith(RobolectricTestRunner.class)
public class QuickServiceIntroduceActivityTest {

    @Test
    public void scheduleThenConfirmStoresTheOrder() throws Exception {
        StubServer s = BrowseTests.server();
        BrowseTests.login();
        CityPrefs.setCityCode("101001001");
        AccountEndpoints.Address ad = s.store.<AccountEndpoints.Address>list("addresses").get(0);

        // from the home page's 保洁 icon, its single-service intro cell
        Intent intent = BrowseTests.categoryCell("1001", "保洁服务介绍");
        QuickServiceIntroduceActivity a = Robolectric.buildActivity(QuickServiceIntroduceActivity.class, intent).setup().get();
        View root = a.getWindow().getDecorView();
        // The schedule with durations and slots loads only after this row is tapped.
        tap(text(root, "服务时间"));
        waitFor("schedule", () -> text(root, "3小时") != null && text(root, "09:00") != null);
        // Choosing a duration asks for the slots again, so the slot is tapped only after the
        // reload has put it back.
        tap(text(root, "3小时"));
        waitFor("schedule reloaded", () -> text(root, "09:00") != null);
        tap(a.findViewById(R.id.ll_person_number));
        // Item index 1 of the headcount dialog, the second entry; the price check below counts 2
        // persons.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        tap(text(root, "09:00"));
        tap(a.findViewById(R.id.tv_introduce_right_immediate_order));

        Intent confirm = shadowOf(a).getNextStartedActivity();
        assertEquals(ConfirmServiceActivity.class.getName(), confirm.getComponent().getClassName());
        ConfirmServiceActivity c = Robolectric.buildActivity(ConfirmServiceActivity.class, confirm).setup().get();
        View croot = c.getWindow().getDecorView();
        waitFor("address", () -> text(croot, "张三") != null);
        tap(text(croot, "张三")); // the shown address is the row: a tap opens the address list
        assertEquals(AddressListActivity.class.getName(), shadowOf(c).getNextStartedActivity().getComponent().getClassName());
        List<Object> orders = s.store.list("orders");
        // The new order is expected at this index: it is appended after the orders that existed
        // before.
        int before = orders.size();
        tap(c.findViewById(R.id.bt_confirm_appointment));
        waitFor("order stored", () -> orders.size() > before);
        BookingEndpoints.Order o = (BookingEndpoints.Order) orders.get(before);
        assertEquals("P1001", o.productCode);
        assertEquals(ad.id, o.addressId);
        assertTrue(o.startTime, o.startTime.endsWith(" 09:00")); // the picked day at the picked slot
        assertEquals(0, new java.math.BigDecimal("300").compareTo(o.money)); // 50.00 x 3 h x 2 persons
        // The confirm page closes itself once the booking answer arrives, then starts the success
        // page.
        waitFor("success page", () -> c.isFinishing());
        assertEquals(QuickOrderSuccessActivity.class.getName(), shadowOf(c).getNextStartedActivity().getComponent().getClassName());
    }
}
