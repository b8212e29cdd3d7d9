package com.galvenix.shb.redesign.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvenix.common.network.ApiConfig;
import com.galvenix.common.utils.CityPrefs;
import com.galvenix.common.utils.PasswordEncoder;
import com.galvenix.shb.R;
import com.galvenix.shb.activities.MainActivity;
import com.galvenix.shb.api.ServiceApi;
import com.galvenix.shb.bean.ResponseUserLogin;
import com.galvenix.shb.redesign.base.activities.ServiceTabsActivity;
import com.galvenix.shb.session.UserSession;
import com.galvenix.shb.tools.AppUtils;
import com.galvenix.stub.server.StubServer;
import com.galvenix.stub.server.User;
import com.google.gson.Gson;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.xutils.common.Callback;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.TreeMap;
import java.util.function.BooleanSupplier;

/** Browse tests: the backend stand-in on a free local port, the app pointed at it, and waits for the screen. */
public final class BrowseTests {
    private static StubServer server;
    private static Application app;

    /** The stand-in of this test (a fresh one per test, as each test has its own Application), the app pointed at it. */
    public static StubServer server() throws IOException {
        if (server == null || app != RuntimeEnvironment.getApplication()) {
            if (server != null) server.stop();
            server = StubServer.start(0);
            app = RuntimeEnvironment.getApplication();
        }
        System.setProperty("shb.host", server.store.host);
        ApiConfig.siteHost = server.store.host;
        ApiConfig.baseUrl = server.store.host + "/";
        return server;
    }

    /** Logs the seed user in with the login screen's request (his mobile and password abc123) and keeps the session as that
     *  screen does (UserSession.saveLogin of the answer); returns the user. */
    public static User login() {
        User u = server.store.userByMobile("13800000001");
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("loginName", u.mobile);
        params.put("loginPwd", PasswordEncoder.encode("abc123"));
        ServiceApi.login(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                UserSession.saveLogin(new Gson().fromJson(result, ResponseUserLogin.class));
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
        waitFor("login", UserSession::isLogin);
        return u;
    }

    /** A plain activity to start screens from, as their callers do. */
    public static Activity caller() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The app's main screen on the Beijing home page, once its floors are drawn (the flash-sale / video floor among them). */
    public static MainActivity home() {
        CityPrefs.setCityCode("101001001");
        CityPrefs.setCityName("北京市");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("home floors", () -> main.findViewById(R.id.ll_bottom_container) != null);
        return main;
    }

    /** The intent that a tapped cell of a service category's page starts, the page opened as the home page's category icon opens it. */
    public static Intent categoryCell(String categoryCode, String cell) {
        Activity caller = caller();
        ServiceTabsActivity.start(caller, categoryCode);
        ServiceTabsActivity tabs = Robolectric.buildActivity(ServiceTabsActivity.class, started(caller)).setup().get();
        View root = tabs.getWindow().getDecorView();
        waitFor(cell, () -> text(root, cell) != null);
        tap(text(root, cell));
        return started(tabs);
    }

    /** The activity that from started last, checked to be of type, set up as Android would start it. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent it = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", it);
        assertEquals(type.getName(), it.getComponent().getClassName());
        return Robolectric.buildActivity(type, it).setup().get();
    }

    /** The intent of the activity the caller started last. */
    public static Intent started(Activity caller) {
        return shadowOf(caller).getNextStartedActivity();
    }

    /** Runs the main looper (20 ms of its clock at a time, so layout passes and delayed posts run) until cond holds (background HTTP threads post back to it); fails after 10 s.
     *  cond is read under the stand-in's lock, as its handlers write its lists under that lock on the server's threads. */
    public static void waitFor(String what, BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            boolean ok;
            synchronized (server != null ? server.store : BrowseTests.class) {
                ok = cond.getAsBoolean();
            }
            if (ok) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The view with this id once the screen has it: pages on EMBaseActivity add their fragment a moment after onCreate and
     *  inflate its layout on a worker thread (ContextManager), so it is not there right after setup(). */
    public static <T extends View> T find(Activity a, int id) {
        waitFor("view " + a.getResources().getResourceEntryName(id), () -> a.findViewById(id) != null);
        return a.findViewById(id);
    }

    /** The first shown TextView under root whose text equals text, or null. */
    public static TextView text(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = text(((ViewGroup) root).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Clicks the view or its nearest clickable parent, as a tap on it would, a second of the looper clock after the last step
     *  (DebouncedClickListener times taps by it). xUtils' @Event (300 ms) and AppUtils.isRapidRepeat (800 ms) time them by the
     *  wall clock from the last click they let through, so the tap first waits out what is left of those. */
    public static void tap(View v) {
        while (v != null && !v.isClickable()) v = (View) v.getParent();
        if (v == null) fail("nothing clickable");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        try {
            long wait = Math.max(lastClick(AppUtils.class) + 800, lastClick(Class.forName("org.xutils.view.EventListenerManager$DynamicHandler")) + 300);
            wait -= System.currentTimeMillis();
            if (wait >= 0) Thread.sleep(wait + 5);
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new AssertionError(e);
        }
        if (!v.isShown() || v.getWidth() == 0 || v.getHeight() == 0) fail(v.getResources().getResourceEntryName(v.getId()) + " is not where a user sees it");
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static long lastClick(Class<?> c) throws ReflectiveOperationException {
        Field f = c.getDeclaredField("lastClickTime");
        f.setAccessible(true);
        return f.getLong(null);
    }
}
