package com.galvenix.shb.activities.solutionplan;

import static com.galvenix.shb.redesign.base.BrowseTests.tap;
import static com.galvenix.shb.redesign.base.BrowseTests.text;
import static com.galvenix.shb.redesign.base.BrowseTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.galvenix.shb.R;
import com.galvenix.shb.adapter.SmartReAdapter;
import com.galvenix.shb.redesign.base.BrowseTests;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** G7: plan description page -> its combos -> delivery times; confirming with a time still blank names that combo's time. */
@RunWith(RobolectricTestRunner.class)
public class PlanMenuActivityTest {

    @Test
    public void combosThenBlankTimeIsNamed() throws Exception {
        BrowseTests.server();
        BrowseTests.login();
        // PlanDetailActivity has no starter in the app (G-4): started with the extras it reads
        Activity d = Robolectric.buildActivity(PlanDetailActivity.class,
                new Intent().putExtra("title", "小家清洁方案").putExtra("id", 5001L)).setup().get();
        waitFor("description page", () -> d.findViewById(R.id.fl_source).getVisibility() == View.VISIBLE);
        assertTrue(shadowOf((WebView) d.findViewById(R.id.webView)).getLastLoadedUrl().endsWith("solution_5001.html"));
        tap(d.findViewById(R.id.addcart_bt));
        Intent menu = shadowOf(d).getNextStartedActivity();
        assertEquals(PlanMenuActivity.class.getName(), menu.getComponent().getClassName());

        Activity m = Robolectric.buildActivity(PlanMenuActivity.class, menu).setup().get();
        View root = m.getWindow().getDecorView();
        waitFor("combos", () -> text(root, "日常保洁") != null);
        ArrayList<Object> combos = new ArrayList<Object>(((SmartReAdapter) ((RecyclerView) m.findViewById(R.id.swipe_target)).getAdapter()).planList);
        tap(m.findViewById(R.id.smart_bt));
        Intent times = shadowOf(m).getNextStartedActivity();
        // Android copies the extras at startActivity; PlanMenuActivity then clears the list it passed, which
        // Robolectric's unparcelled intent shares, so the delivered copy is put back
        times.putExtra("list", combos);
        assertEquals(PlanChooseTimeActivity.class.getName(), times.getComponent().getClassName());

        Activity t = Robolectric.buildActivity(PlanChooseTimeActivity.class, times).setup().get();
        tap(t.findViewById(R.id.smart_bt));
        assertEquals("选择1个月", ShadowToast.getTextOfLatestToast());
    }
}
