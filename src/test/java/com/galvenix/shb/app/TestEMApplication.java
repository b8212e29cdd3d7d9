package com.galvenix.shb.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galvenix.common.utils.AppManager;
import com.galvenix.common.utils.PreferenceUtils;
import com.galvenix.common.utils.PrefsHelper;
import com.galvenix.shb.redesign.download.UpdateChecker;
import com.galvenix.shb.tools.AppUtils;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * The app's EMApplication (robolectric.properties names this class), plus what a new process would give each test:
 * Robolectric keeps one class loader for many tests, so static state (the preferences PreferenceUtils and PrefsHelper
 * opened once, AppManager's activity stack, UpdateChecker's checker and the screen it holds, EventBus subscribers, the wall-clock times of the last tap that AppUtils'
 * and xUtils' @Event repeat-tap guards let through, which would drop the next test's first tap) would carry the last
 * test's login, city and screens into the next one. afterTest first lets the test's last answers arrive, then drops it.
 */
public class TestEMApplication extends EMApplication implements TestLifecycleApplication {

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        // answers still in flight (posted to the main looper by the HTTP threads) run here, not in the next test: idle until 200 ms pass without one, at most 3 s
        try {
            for (int quiet = 0, i = 0; quiet < 10 && i < 150; i++) {
                quiet = shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            PreferenceUtils.prefsEditor.clear().commit();
            reset(PrefsHelper.class, "instance", null);
            AppManager.getActivityStack().clear();
            reset(EventBus.class, "defaultInstance", null);
            reset(UpdateChecker.class, "instance", null);
            reset(AppUtils.class, "lastClickTime", 0L);
            reset(Class.forName("org.xutils.view.EventListenerManager$DynamicHandler"), "lastClickTime", 0L);
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void reset(Class<?> c, String field, Object value) throws ReflectiveOperationException {
        Field f = c.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }
}
