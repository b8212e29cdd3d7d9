package com.galvenix.shb.redesign.activity;

import static com.galvenix.shb.redesign.base.BrowseTests.tap;
import static com.galvenix.shb.redesign.base.BrowseTests.text;
import static com.galvenix.shb.redesign.base.BrowseTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.BrowseTests;
import com.galvenix.stub.server.AreaE;
import com.galvenix.stub.server.StubServer;
import com.galvenix.stub.server.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** E6: choosing two recommended staff for an order's interview records them on the order and opens the success page. */
@RunWith(RobolectricTestRunner.class)
public class SelectServicePersonActivityTest {

    static void checkBoxes(View v, List<CheckBox> out) {
        if (v instanceof CheckBox) out.add((CheckBox) v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) checkBoxes(((ViewGroup) v).getChildAt(i), out);
    }

    @Test
    public void choosingTwoStaffRecordsThemOnTheOrder() throws Exception {
        StubServer s = BrowseTests.server();
        User u = BrowseTests.login();
        AreaE.Order o = new AreaE.Order();
        o.orderId = "" + s.store.nextId();
        o.userId = u.userId;
        o.productCode = "P1002";
        s.store.<AreaE.Order>list("orders").add(o);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectServicePersonActivity.class).putExtra("orderId", o.orderId);
        SelectServicePersonActivity a = Robolectric.buildActivity(SelectServicePersonActivity.class, intent).setup().get();
        View root = a.getWindow().getDecorView();
        waitFor("recommended staff", () -> text(root, "王秀英") != null && text(root, "赵红") != null);

        List<CheckBox> boxes = new ArrayList<>();
        checkBoxes(root, boxes);
        assertEquals(2, boxes.size());
        for (CheckBox b : boxes) tap(b);
        tap(a.findViewById(R.id.make_appointment_interview));
        waitFor("staff recorded", () -> o.personIds.size() == 2);
        assertEquals(Arrays.asList("3001", "3003"), o.personIds);
        waitFor("success page", () -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(AppointSuccessActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
