/*
 * Covers the help side of the settings screen: About us with its certificate viewer, the FAQ
 * switched between kinds, and feedback stored on the server. Both tests log in first and open
 * MineAppConfigActivity through openSettings, then follow each row by building the activity it
 * started. Stored feedback is checked on the Store's questions list, fetched once and then polled,
 * so new entries have to land in that same list object.
 */
package com.galvenix.shb.activities.usercenter;

import static com.galvenix.shb.redesign.base.BrowseTests.tap;
import static com.galvenix.shb.redesign.base.BrowseTests.text;
import static com.galvenix.shb.redesign.base.BrowseTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.activities.AboutUsActivity;
import com.galvenix.shb.redesign.base.activities.MineAppConfigActivity;
import com.galvenix.stub.server.AccountEndpoints;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsHelpTest {

    /**
     * Starts the settings through its own static starter from a blank caller, then waits for the
     * About us row to exist and be clickable, so callers can tap rows as soon as it returns.
     */
    private static MineAppConfigActivity openSettings() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        MineAppConfigActivity.startMineAppConfig(caller);
        MineAppConfigActivity settings = Robolectric.buildActivity(MineAppConfigActivity.class, shadowOf(caller).getNextStartedActivityForResult().intent).setup().get();
        waitFor("settings rows", () -> settings.findViewById(R.id.ll_about_us) != null && settings.findViewById(R.id.ll_about_us).isClickable());
        return settings;
    }

    /** B7: About us lists the certificates; after a pull to refresh a tap still opens the viewer on each of them once. */
    @Test
    public void aboutUsCertificates() throws Exception {
        AccountTests.login();
        MineAppConfigActivity settings = openSettings();
        tap(settings.findViewById(R.id.ll_about_us));
        Intent open = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(AboutUsActivity.class.getName(), open.getComponent().getClassName());
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, open).setup().get();
        // The certificate row is awaited because the page fills it in only after loading.
        waitFor("certificates", () -> about.findViewById(R.id.rai_certificate) != null);
        SwipeToLoadLayout pull = about.findViewById(R.id.swipeToLoadLayout);
        // A pull to refresh is simulated with setRefreshing(true) and awaited until it ends, so
        // the tap below runs on the reloaded content.
        pull.setRefreshing(true);
        waitFor("refreshed", () -> !pull.isRefreshing());
        tap(about.findViewById(R.id.rai_certificate));
        Intent viewer = shadowOf(about).getNextStartedActivityForResult().intent;
        List<String> photos = viewer.getStringArrayListExtra("photo_list");
        // Exactly two photos after the refresh shows the reload replaced the certificate list
        // rather than adding to it; the first is the host plus /img/cert1_big.png.
        assertEquals(2, photos.size());
        assertEquals(AccountTests.server.store.host + "/img/cert1_big.png", photos.get(0));
    }

    /** B8: the FAQ shows the questions of the chosen kind; feedback sent from the settings is stored for the user. */
    @Test
    public void faqAndFeedback() throws Exception {
        AccountTests.login();
        MineAppConfigActivity settings = openSettings();
        tap(settings.findViewById(R.id.ll_safety_common));
        CommonIssueActivity faq = Robolectric.buildActivity(CommonIssueActivity.class, shadowOf(settings).getNextStartedActivityForResult().intent).setup().get();
        View decor = faq.getWindow().getDecorView();
        waitFor("service questions", () -> text(decor, "服务可以改期吗？") != null);
        // Choosing the goods kind has to replace the service questions, so the earlier question
        // text is asserted gone.
        tap(faq.findViewById(R.id.view_common_goods));
        waitFor("goods questions", () -> text(decor, "商品多久发货？") != null);
        assertNull(text(decor, "服务可以改期吗？"));

        // Feedback opens CommonIssueActivity too, but from a different settings row than the FAQ.
        tap(settings.findViewById(R.id.ll_safety_feedback));
        CommonIssueActivity feedback = Robolectric.buildActivity(CommonIssueActivity.class, shadowOf(settings).getNextStartedActivityForResult().intent).setup().get();
        ((EditText) feedback.findViewById(R.id.et_common_context)).setText("上门服务能否提前一天确认时间？");
        tap(feedback.findViewById(R.id.tv_common_submit));
        List<AccountEndpoints.Question> questions = AccountTests.server.store.list("questions");
        // The match needs both the typed text and the questionType 20010001 stored with it.
        waitFor("stored", () -> questions.stream().anyMatch(q -> q.questionContent.equals("上门服务能否提前一天确认时间？") && q.questionType.equals("20010001")));
        // the full 100 characters the counter allows are sent too
        String longest = new String(new char[100]).replace('\0', '问');
        ((EditText) feedback.findViewById(R.id.et_common_context)).setText(longest);
        tap(feedback.findViewById(R.id.tv_common_submit));
        // Sent from the same feedback screen right after the first submit; the wait passes only if
        // a stored question holds all 100 characters unchanged.
        waitFor("100 characters stored", () -> questions.stream().anyMatch(q -> q.questionContent.equals(longest)));
    }
}
