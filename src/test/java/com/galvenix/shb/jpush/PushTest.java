/*
 * Drives the push entry points by hand. MyJPushMessageReceiver is given a notification-opened
 * intent whose extras JSON decides the outcome: type 1 must start JsBridgeWebViewActivity with the
 * url and order id, and any other type must start nothing. Real broadcasts test the manifest's
 * receivers, and each listed action must start PushService.
 */
package com.galvenix.shb.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.PushService;

import com.galvenix.shb.activities.MainActivity;
import com.galvenix.shb.activities.webview.JsBridgeWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /** A6: an opened push of type 1 opens the web page with its url and order id. */
    @Test
    public void openedPushOpensWebPage() {
        Application app = RuntimeEnvironment.getApplication();
        // notificationExtras holds the JSON the receiver reads; its shortUrl and orderId come back
        // as the url and order_id extras checked below.
        NotificationMessage message = new NotificationMessage();
        message.notificationExtras = "{\"type\":1,\"shortUrl\":\"http://localhost/page/1\",\"orderId\":\"77\"}";
        // onReceive is called directly, so any activity start is recorded at once, with no looper
        // run needed.
        new MyJPushMessageReceiver().onReceive(app, new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .putExtra(JPushInterface.EXTRA_MESSAGE, message));

        Intent page = shadowOf(app).getNextStartedActivity();
        assertNotNull(page);
        assertEquals(JsBridgeWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://localhost/page/1", page.getStringExtra("url"));
        assertEquals("77", page.getStringExtra("order_id"));
        // opened with the app closed, back leads into the app
        JsBridgeWebViewActivity web = Robolectric.buildActivity(JsBridgeWebViewActivity.class, page).setup().get();
        // The page is built from the push's own intent, and what back does is read from the page's
        // shadow as the activity it starts.
        web.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
    }

    /** A6: the broadcasts BootReceiver handles reach it through the manifest and start the push service. */
    @Test
    public void receiverActionsStartPushService() {
        Application app = RuntimeEnvironment.getApplication();
        // ACTION_USER_PRESENT is a system action and restartService a custom one; both are sent
        // through the app, so only manifest registration can deliver them.
        for (String action : new String[]{Intent.ACTION_USER_PRESENT, "restartService"}) {
            app.sendBroadcast(new Intent(action));
            // Broadcasts are delivered on the main looper, so it is idled before the check.
            // getNextStartedService consumes each start, so the second action's check sees only
            // its own.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(PushService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        }
    }

    /** A6: a push of another type opens nothing. */
    @Test
    public void otherPushTypeOpensNothing() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationMessage message = new NotificationMessage();
        // The shortUrl is present here too, so it is the type alone that decides whether a page
        // opens.
        message.notificationExtras = "{\"type\":2,\"shortUrl\":\"http://localhost/page/1\"}";
        new MyJPushMessageReceiver().onReceive(app, new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .putExtra(JPushInterface.EXTRA_MESSAGE, message));
        // Null means the receiver started no activity at all.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
