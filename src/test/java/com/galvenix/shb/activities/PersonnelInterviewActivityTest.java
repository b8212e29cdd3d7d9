/*
 * Books an interview as a logged-in user who starts from the favourites screen. The first stored
 * address is expected to fill the form. The service time and the interview time are each set
 * through two confirmed dialogs, and a remark is typed. The server's interview store is fetched
 * before submit and then polled until one entry appears. That entry must carry a minute-precision
 * time and the id of the first address.
 */
package com.galvenix.shb.activities;

import static com.galvenix.shb.redesign.base.BrowseTests.tap;
import static com.galvenix.shb.redesign.base.BrowseTests.text;
import static com.galvenix.shb.redesign.base.BrowseTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import com.galvenix.common.utils.CityPrefs;
import com.galvenix.shb.R;
import com.galvenix.shb.activities.usercenter.AccountTests;
import com.galvenix.shb.redesign.base.BrowseTests;
import com.galvenix.stub.server.AccountEndpoints;
import com.galvenix.stub.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PersonnelInterviewActivityTest {

    /** E6: an interview booked for the seed user's favourite staff member (as the favourites row opens it) with service and interview date and time is stored. */
    @Test
    public void interviewIsBookedWithDateAndTime() throws Exception {
        StubServer s = AccountTests.login();
        AccountEndpoints.Address ad = s.store.<AccountEndpoints.Address>list("addresses").get(0);
        // The city code is set before the screens load, since the requests the pages send depend
        // on the current city.
        CityPrefs.setCityCode("101001001");
        Activity caller = BrowseTests.caller();
        CollectionActivity.start(caller);
        // The intent the static start helper fired from the caller is used to build the list, so
        // its extras are the real ones.
        CollectionActivity list = Robolectric.buildActivity(CollectionActivity.class, BrowseTests.started(caller)).setup().get();
        waitFor("staff favourite", () -> text(list.getWindow().getDecorView(), "预约面试") != null);
        tap(text(list.getWindow().getDecorView(), "预约面试"));
        PersonnelInterviewActivity a = BrowseTests.next(list, PersonnelInterviewActivity.class);
        // The form is filled from the server's address answer, so the test waits until the contact
        // name appears.
        waitFor("address", () -> "张三".equals(a.<TextView>findViewById(R.id.tv_item_address_name).getText().toString()));
        pickDateAndTime(a, R.id.tv_service_time);
        pickDateAndTime(a, R.id.tv_interview_time);
        a.<EditText>findViewById(R.id.tv_remark).setText("周末面试");
        List<Map<String, Object>> interviews = s.store.list("interviews");
        tap(a.findViewById(R.id.bt_submit));
        waitFor("interview stored", () -> interviews.size() == 1);
        // The stored time must have the form yyyy-MM-dd HH:mm, for example 2024-05-01 08:00;
        // seconds or a missing time part would fail the match.
        assertTrue(String.valueOf(interviews.get(0).get("interviewTime")).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        assertEquals(ad.id, interviews.get(0).get("addressId"));
    }

    /**
     * Taps the field, then confirms two dialogs in turn, each opened by the one before; each
     * accepts the value it first shows.
     */
    private static void pickDateAndTime(Activity a, int id) {
        tap(a.findViewById(id));
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }
}
