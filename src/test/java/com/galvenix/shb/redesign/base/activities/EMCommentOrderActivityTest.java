/*
 * Takes the comment button of a finished order, opens the comment screen with the intent it
 * started, and stores one comment through the stub server. The screen is built visible so that
 * tap() accepts its views. The stored comment is found by the order id from the intent and checked
 * for its staff reference and its text.
 */
package com.galvenix.shb.redesign.base.activities;

import static com.galvenix.shb.redesign.base.BrowseTests.tap;
import static com.galvenix.shb.redesign.base.BrowseTests.text;
import static com.galvenix.shb.redesign.base.BrowseTests.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.galvenix.shb.OrderTests;
import com.galvenix.shb.R;
import com.galvenix.stub.server.AfterPurchaseEndpoints;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/** F5: "评论" on a finished continuous service lists its staff; a comment on one is stored for that staff member. */
@RunWith(RobolectricTestRunner.class)
public class EMCommentOrderActivityTest {

    @Test
    public void staffListedAndCommentStored() throws Exception {
        // Logs in through OrderTests; its server field is read below for the stored comments.
        OrderTests.login();
        Intent next = OrderTests.tapOrderButton(3, "住家保姆", "评论"); // the seed user's nanny order, served by 王秀英
        assertEquals(EMCommentOrderActivity.class.getName(), next.getComponent().getClassName());
        // The order id the screen received; the stored comments are keyed by it.
        String id = next.getStringExtra("order_id");

        // visible() attaches the window, so views report as shown with a size; without it tap()
        // fails its isShown and size check.
        Activity a = Robolectric.buildActivity(EMCommentOrderActivity.class, next).setup().visible().get();
        View root = a.getWindow().getDecorView();
        // Waits for both the staff name and the input field, since the field is not there right
        // after setup().
        waitFor("staff", () -> text(root, "王秀英") != null && a.findViewById(R.id.et_demand) != null);
        ((EditText) a.findViewById(R.id.et_demand)).setText("打扫得很干净");
        tap(a.findViewById(R.id.tv_submit_comment));
        // Comments are stored by order id, each key holding a list; this one order's list is
        // checked.
        Map<String, List<AfterPurchaseEndpoints.Comment>> comments = OrderTests.server.store.map("orderComments");
        waitFor("stored comment", () -> comments.containsKey(id));
        // The first stored comment must carry staff reference 3001 and the exact text typed above.
        assertEquals("3001", comments.get(id).get(0).reId);
        assertEquals("打扫得很干净", comments.get(id).get(0).ordContent);
    }
}
