/*
 * Host part, not the app: starts the app the way Android starts it, under Robolectric, against the backend stand-in
 * (started here on port 8090 or -Dshb.port), with the app's host setting pointing at it. EMApplication is created by
 * Robolectric from the manifest, then the launcher InitActivity runs with the main looper. Each screen that comes up
 * is printed as its activity (or dialog) and its visible texts; the runner taps what a first-time user taps (consent
 * "agree", the guide's enter button) and stops when MainActivity shows.
 *   mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
package com.galvenix.stub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvenix.common.network.ApiConfig;
import com.galvenix.shb.R;
import com.galvenix.shb.activities.InitActivity;
import com.galvenix.shb.activities.MainActivity;
import com.galvenix.stub.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start(Integer.getInteger("shb.port", 8090));
        ApiConfig.siteHost = server.store.host;
        Activity current = Robolectric.buildActivity(InitActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        print(current.getClass().getSimpleName(), current.getWindow().getDecorView());
        Set<Object> seen = new HashSet<>();
        for (int i = 0; i < 600 && !(current instanceof MainActivity); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
            for (Fragment f : ((FragmentActivity) current).getSupportFragmentManager().getFragments()) {
                if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && seen.add(f)) {
                    View content = ((DialogFragment) f).getDialog().getWindow().getDecorView();
                    print("  dialog " + f.getClass().getSimpleName(), content);
                    View agree = content.findViewById(R.id.tv_positive);
                    if (agree != null) {
                        System.out.println("  (tap agree)");
                        agree.performClick();
                    }
                }
            }
            View pager = current.findViewById(R.id.guidePages);
            if (pager instanceof ViewPager && seen.add(pager)) {
                ViewPager p = (ViewPager) pager;
                p.setCurrentItem(p.getAdapter().getCount() - 1, false);
                shadowOf(Looper.getMainLooper()).idle();
                View enter = current.findViewById(R.id.into_btn);
                if (enter != null) {
                    System.out.println("  (last guide page, tap enter)");
                    enter.performClick();
                }
            }
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                Class<? extends Activity> c = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                current = Robolectric.buildActivity(c, next).setup().get();
                shadowOf(Looper.getMainLooper()).idle();
                print(current.getClass().getSimpleName(), current.getWindow().getDecorView());
            }
        }
        server.stop();
        if (!(current instanceof MainActivity)) throw new AssertionError("MainActivity did not show");
    }

    private static void print(String what, View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println(what + " " + texts);
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
