/*
 * Places a quick nanny order from start to finish. A user logs in and the city is set to
 * 101001001. The intro page is opened from the home category cell, and the form gets a start date
 * three days ahead and the address listed as 张三. The address comes back from AddressListActivity
 * through receiveResult. The new order is read from the store at the index the list's size held
 * before submit, and its product code, address id and start date are checked. The success page is
 * then expected as the next started activity.
 */
package com.galvenix.shb.activities.order;

import static com.galvenix.shb.redesign.base.BrowseTests.tap;
import static com.galvenix.shb.redesign.base.BrowseTests.text;
import static com.galvenix.shb.redesign.base.BrowseTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.galvenix.common.utils.CityPrefs;
import com.galvenix.shb.R;
import com.galvenix.shb.activities.address.AddressListActivity;
import com.galvenix.shb.redesign.base.BrowseTests;
import com.galvenix.stub.server.AccountEndpoints;
import com.galvenix.stub.server.BookingEndpoints;
import com.galvenix.stub.server.StubServer;

import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** E2: a quick order from its intro page (opened from the home page) (start date, address, product) is stored and the success page opens. */
@RunWith(RobolectricTestRunner.class)
public class QuickOrderActivityTest {

    @Test
    public void quickOrderIsStored() throws Exception {
        StubServer s = BrowseTests.server();
        BrowseTests.login();
        CityPrefs.setCityCode("101001001");
        // The first stored address is the one listed as 张三; its id is what the order must carry.
        AccountEndpoints.Address ad = s.store.<AccountEndpoints.Address>list("addresses").get(0);

        // from the home page's 保姆 icon, its quick-order cell
        Intent intent = BrowseTests.categoryCell("1002", "快速订做保姆");
        QuickOrderIntroduceActivity intro = Robolectric.buildActivity(QuickOrderIntroduceActivity.class, intent).setup().get();
        tap(intro.findViewById(R.id.bt_order));
        QuickOrderActivity a = Robolectric.buildActivity(QuickOrderActivity.class, shadowOf(intro).getNextStartedActivity()).setup().get();
        View root = a.getWindow().getDecorView();
        waitFor("form", () -> text(root, "上户日期") != null && text(root, "服务地址") != null);

        tap(text(root, "上户日期"));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar c = Calendar.getInstance();
        // Three days ahead. Calendar.MONTH is zero-based, as updateDate expects, so the month
        // passes through unchanged.
        c.add(Calendar.DAY_OF_MONTH, 3);
        date.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        tap(date.getButton(DialogInterface.BUTTON_POSITIVE));

        tap(text(root, "服务地址"));
        // The address list is opened for a result; building it from this intent lets a tapped row
        // answer back.
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class, pick.intent).setup().get();
        waitFor("addresses", () -> text(list.getWindow().getDecorView(), "张三") != null);
        tap(text(list.getWindow().getDecorView(), "张三"));
        // The list's result code and intent are handed to the form, which then holds the picked
        // address.
        shadowOf(a).receiveResult(pick.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());

        List<Object> orders = s.store.list("orders");
        // The size before submit is where the new order lands: with 5 orders stored, the new one
        // is orders.get(5).
        int before = orders.size();
        tap(a.findViewById(R.id.btn_quick_submit));
        waitFor("order stored", () -> orders.size() > before);
        BookingEndpoints.Order o = (BookingEndpoints.Order) orders.get(before);
        assertEquals("P1002", o.productCode);
        assertEquals(ad.id, o.addressId);
        // The stored start time is the picked day formatted as yyyy-MM-dd.
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(c.getTime()), o.startTime);
        waitFor("success page", () -> {
            // peek leaves the recorded intent in place, so the check can be repeated across polls
            // until the success page shows up.
            Intent next = shadowOf(a).peekNextStartedActivity();
            return next != null && QuickOrderSuccessActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }
}
