/*
 * Opens three media screens, each the way its callers do. The video player is reached from the
 * home page's bottom video entry. The photo pager gets a list of image URLs and a start index. The
 * web page is started through its static helper with the back flag set. Each test checks one
 * visible result: the title, the page indicator, or the loaded URL and the screen that back opens.
 */
package com.galvenix.shb.activities;

import static com.galvenix.shb.redesign.base.BrowseTests.tap;
import static com.galvenix.shb.redesign.base.BrowseTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.galvenix.shb.R;
import com.galvenix.shb.activities.webview.JsBridgeWebViewActivity;
import com.galvenix.shb.redesign.base.BrowseTests;
import com.galvenix.shb.redesign.base.activities.EMVideoPlayerActivity;
import com.galvenix.stub.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** C11: the video page opened from the home page's video entry; the photo and web pages, each opened with the intent its
 *  callers build. (EnjoyCustomWebViewActivity sends a parameter under a hidden blank key in onResume, see
 *  loadCustomDetail, so it is not run.) */
@RunWith(RobolectricTestRunner.class)
public class MediaPagesTest {

    @Test
    public void homeVideoEntryOpensPlayerWithTitle() throws Exception {
        BrowseTests.server();
        MainActivity main = BrowseTests.home();
        // iv_right is looked up inside the bottom container, so a view with the same id elsewhere
        // on the home page is not the one tapped.
        tap(main.findViewById(R.id.ll_bottom_container).findViewById(R.id.iv_right));
        EMVideoPlayerActivity player = BrowseTests.next(main, EMVideoPlayerActivity.class);
        BrowseTests.waitFor("title", () -> text(player.getWindow().getDecorView(), "保洁流程") != null);
    }

    @Test
    public void photoPagerOpensAtPositionAndClosesOnTap() throws Exception {
        StubServer server = BrowseTests.server();
        Intent intent = new Intent(BrowseTests.caller(), PhotoViewActivity.class);
        intent.putStringArrayListExtra("photo_list", new ArrayList<>(Arrays.asList(
                server.store.host + "/img/p1.png", server.store.host + "/img/p2.png", server.store.host + "/img/p3.png")));
        // The start index is zero-based: with index 1 of three photos, the indicator shows index
        // plus one over the count, "2/3".
        intent.putExtra("init_position", 1);
        PhotoViewActivity photos = Robolectric.buildActivity(PhotoViewActivity.class, intent).setup().get();
        assertEquals("2/3", ((TextView) photos.findViewById(R.id.indictor_view)).getText().toString());
        // A tap anywhere on the pager's container closes the page; no back press is needed.
        tap(photos.findViewById(R.id.rl_photo_view));
        assertTrue(photos.isFinishing());
    }

    @Test
    public void webPageLoadsUrlAndBackGoesToMain() throws Exception {
        StubServer server = BrowseTests.server();
        Activity caller = BrowseTests.caller();
        JsBridgeWebViewActivity.startWithBackFlag(caller, server.store.host + "/page/ad.html", true);
        JsBridgeWebViewActivity web = Robolectric.buildActivity(JsBridgeWebViewActivity.class, BrowseTests.started(caller)).setup().get();
        // The WebView is not found by id; it is taken as the first child of the content view.
        WebView view = (WebView) ((android.view.ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(server.store.host + "/page/ad.html", shadowOf(view).getLastLoadedUrl());
        // With the back flag passed as true, back starts MainActivity.
        web.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
    }
}
