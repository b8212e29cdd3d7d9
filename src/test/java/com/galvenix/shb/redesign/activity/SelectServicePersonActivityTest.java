/*
 * Follows a nanny booking from the service page, through the ordered page, to choosing staff,
 * building each next activity from the intent the last one started. The order the stub stored on
 * booking is kept as an object and later polled for the staff ids the choice records. The age
 * filter sits in a drawer that only comes into reach as frames are drawn, so the test draws the
 * window into a bitmap while it waits. The run ends on the order's detail, which must show the
 * staff count.
 */
package com.galvenix.shb.redesign.activity;

import static com.galvenix.shb.redesign.base.BrowseTests.tap;
import static com.galvenix.shb.redesign.base.BrowseTests.text;
import static com.galvenix.shb.redesign.base.BrowseTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.galvenix.common.utils.CityPrefs;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.BrowseTests;
import com.galvenix.shb.redesign.base.activities.QuickContinueSingleOrderActivity;
import com.galvenix.shb.redesign.base.activities.ServiceDetailActivity;
import com.galvenix.stub.server.BookingEndpoints;
import com.galvenix.stub.server.StubServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** E6: a nanny booked from her service's page opens the ordered page (matched staff, recommended goods); from its interview button,
 *  the recommended staff narrowed by age in the drawer and reset, choosing both records them on the order and opens the appoint success page
 *  with goods at the price charged. */
@RunWith(RobolectricTestRunner.class)
public class SelectServicePersonActivityTest {

    /**
     * Collects every CheckBox under v, depth first in child order, so the list follows the order
     * of the rows in the view tree.
     */
    static void checkBoxes(View v, List<CheckBox> out) {
        if (v instanceof CheckBox) out.add((CheckBox) v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) checkBoxes(((ViewGroup) v).getChildAt(i), out);
    }

    @Test
    public void filteredStaffChosenAreRecordedOnTheOrder() throws Exception {
        // The stub's store is read below for the order the booking creates.
        StubServer s = BrowseTests.server();
        BrowseTests.login();
        // Sets the same city code that is passed to the service page.
        CityPrefs.setCityCode("101001001");
        Activity caller = BrowseTests.caller();
        ServiceDetailActivity.start(caller, "1002", 1, "P1002", "101001001");
        ServiceDetailActivity detail = Robolectric.buildActivity(ServiceDetailActivity.class, BrowseTests.started(caller)).setup().get();
        // The service page loads over HTTP, so the test polls until the service name shows and the
        // order button is enabled before tapping it.
        waitFor("bookable", () -> text(detail.getWindow().getDecorView(), "住家保姆") != null && detail.findViewById(R.id.tv_goods_immediate_order).isEnabled());
        tap(detail.findViewById(R.id.tv_goods_immediate_order));
        QuickContinueSingleOrderActivity book = Robolectric.buildActivity(QuickContinueSingleOrderActivity.class, BrowseTests.started(detail)).setup().get();
        waitFor("form", () -> text(book.getWindow().getDecorView(), "住家保姆") != null && text(book.getWindow().getDecorView(), "服务人数") != null);
        tap(book.findViewById(R.id.tv_get_order));
        // The test waits for the form to be finishing before it reads the stored order.
        waitFor("booked", book::isFinishing);
        // The newest order is last in the store's list; o is kept, and its personIds are checked
        // later.
        BookingEndpoints.Order o = s.store.<BookingEndpoints.Order>list("orders").get(s.store.list("orders").size() - 1);
        assertEquals("P1002", o.productCode);
        SuccessfullyOrderedActivity done = Robolectric.buildActivity(SuccessfullyOrderedActivity.class, BrowseTests.started(book)).setup().get();
        View page = done.getWindow().getDecorView();
        // The ordered page has loaded once the match count for 2 staff and the recommended pan at
        // ¥99.00 both show.
        waitFor("matched staff and goods", () -> text(page, "已为您高度匹配了 2 名服务人员") != null && text(page, "不粘炒锅") != null && text(page, "¥99.00") != null);
        tap(done.findViewById(R.id.tv_show_interview));

        SelectServicePersonActivity a = Robolectric.buildActivity(SelectServicePersonActivity.class, BrowseTests.started(done)).setup().get();
        View root = a.getWindow().getDecorView();
        waitFor("recommended staff", () -> text(root, "王秀英") != null && text(root, "赵红") != null);
        // the drawer's 40-49岁 leaves 王秀英 (45), not 赵红 (50); its 重置 brings both back
        Canvas frame = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        // The first pass narrows by age and the second resets; each pass opens the drawer with
        // tv_filter and applies the choice with the list's confirm button.
        for (String pick : new String[]{"40-49岁", "重置"}) {
            tap(root.findViewById(R.id.tv_filter));
            waitFor("drawer", () -> { // the drawer slides in as frames are drawn
                // Drawing the root on each poll advances the drawer's slide until the option can
                // be found.
                root.draw(frame);
                return text(root, pick) != null;
            });
            tap(text(root, pick));
            tap(a.findViewById(R.id.btn_personnel_list_confirm));
            // The expected state flips with the pass: after 40-49岁 赵红 must be gone, after 重置
            // present again, and 王秀英 must show both times.
            waitFor("listed", () -> (text(root, "赵红") == null) == pick.equals("40-49岁") && text(root, "王秀英") != null);
        }

        List<CheckBox> boxes = new ArrayList<>();
        checkBoxes(root, boxes);
        // After the reset both staff rows are listed, each with one checkbox.
        assertEquals(2, boxes.size());
        for (CheckBox b : boxes) tap(b);
        tap(a.findViewById(R.id.make_appointment_interview));
        // o is the stored order object, polled until the appointment call has added both staff
        // ids.
        waitFor("staff recorded", () -> o.personIds.size() == 2);
        assertEquals(Arrays.asList("3001", "3003"), o.personIds);
        // peekNextStartedActivity leaves the intent in place, so getNextStartedActivity can still
        // take it to build the success page.
        waitFor("success page", () -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(AppointSuccessActivity.class.getName(), shadowOf(a).peekNextStartedActivity().getComponent().getClassName());
        View success = Robolectric.buildActivity(AppointSuccessActivity.class, shadowOf(a).getNextStartedActivity()).setup().get().getWindow().getDecorView();
        waitFor("recommended at the sale price", () -> text(success, "不粘炒锅") != null && text(success, "¥99.00") != null);

        // F2: the nanny, priced by her staff alone, shows the staff booked
        View order = Robolectric.buildActivity(SingleServiceOrderDetailActivity.class, new Intent().putExtra("orderId", o.orderId)).setup().get().getWindow().getDecorView();
        // The order detail is built from the order id alone and must show the staff count as 1人.
        waitFor("staff booked", () -> text(order, "服务人数") != null && text(order, "1人") != null);
    }
}
