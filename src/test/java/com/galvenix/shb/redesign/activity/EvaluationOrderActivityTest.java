/*
 * Takes the evaluation form from the order list's "评价" button to a stored comment. Stars and text
 * are set directly on the views. The photo arrives as the picker's result intent. The stub's
 * orderComments map, keyed by order id, is then polled for what the submit sent.
 */
package com.galvenix.shb.redesign.activity;

import static com.galvenix.shb.redesign.base.BrowseTests.tap;
import static com.galvenix.shb.redesign.base.BrowseTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;

import com.galvenix.shb.OrderTests;
import com.galvenix.shb.R;
import com.galvenix.stub.server.AfterPurchaseEndpoints;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** F5: "评价" on the seed user's finished pan order; five stars on each bar, a text and one photo from the picker store an evaluation with the photo. */
@RunWith(RobolectricTestRunner.class)
public class EvaluationOrderActivityTest {

    @Test
    public void fiveStarsWithPhotoIsStored() throws Exception {
        OrderTests.login();
        // The arguments name the tab, the row text and the button whose tap started this intent.
        Intent intent = OrderTests.tapOrderButton(3, "不粘炒锅", "评价");
        assertEquals(EvaluationOrderActivity.class.getName(), intent.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(EvaluationOrderActivity.class, intent).setup().visible().get();
        // Each bar's children are its stars, and child 4 is the fifth, so each bar ends at five.
        for (int bar : new int[]{R.id.rbv_service_rating, R.id.rbv_expression_score, R.id.rbv_language_rating})
            tap(((ViewGroup) a.findViewById(bar)).getChildAt(4));
        ((EditText) a.findViewById(R.id.et_evaluate_content)).setText("锅很好用");

        RecyclerView grid = a.findViewById(R.id.recyclerView);
        // The photo grid starts with only the add tile; tapping its image view starts the picker.
        waitFor("add tile", () -> grid.getChildCount() == 1);
        tap(grid.getChildAt(0).findViewById(R.id.fiv));
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A small temp .jpg file gives the picked media a real path on disk.
        File photo = File.createTempFile("pan", ".jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(new LocalMedia(photo.getPath(), "image/jpeg"));
        // The picker's answer is delivered by hand as a LocalMedia list under
        // EXTRA_RESULT_SELECTION, the extra in which the picker library returns its selection.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        // After the result the grid holds the photo and the add tile, so it has two children.
        waitFor("photo in grid", () -> grid.getChildCount() == 2);

        tap(a.findViewById(R.id.bt_submit));
        Map<String, List<AfterPurchaseEndpoints.Comment>> comments = OrderTests.server.store.map("orderComments");
        // The submit goes over HTTP, so the map is polled until order 801 has a comment list.
        waitFor("stored evaluation", () -> comments.containsKey("801"));
        AfterPurchaseEndpoints.Comment c = comments.get("801").get(0);
        assertEquals(2, c.isFisrt);
        // With all three bars at five, the stored starLevel must be exactly 5.0.
        assertEquals(5.0, c.starLevel, 0.0);
        assertEquals("锅很好用", c.ordContent);
        assertEquals(1, c.imgs.size());
    }
}
