package com.galvenix.common.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Process;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Holds the activity created last (BaseActivity calls init), weakly.
 */
public class ContextProvider {
    private static final ContextProvider instance = new ContextProvider();
    private WeakReference<Activity> activity;

    public static ContextProvider getInstance() {
        return instance;
    }

    public void init(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    /**
     * The held activity, or the application context once it is gone.
     */
    public Context getContext() {
        Activity a = activity == null ? null : activity.get();
        return a != null ? a : AppContext.getContext();
    }

    /**
     * Finishes every activity in AppManager's stack, then ends the process.
     */
    public void exitApp(Context context) {
        for (WeakReference<Activity> ref : new ArrayList<>(AppManager.getActivityStack())) {
            Activity a = ref == null ? null : ref.get();
            if (a != null) a.finish();
        }
        Process.killProcess(Process.myPid());
    }
}
