/*
 * Holds one process-wide Context that callers set and read anywhere; setter and getter both prefer
 * the application context when there is one, and isDebuggable reads the debuggable flag from it.
 */
package com.galvenix.common.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public abstract class AppContext {
    static Context appContext;

    public static void setContext(Context context) {
        if (context.getApplicationContext() == null) {
            appContext = context;
        } else {
            appContext = context.getApplicationContext();
        }
    }

    public static Context getContext() {
        if (appContext == null || appContext.getApplicationContext() == null) {
            return appContext;
        } else {
            return appContext.getApplicationContext();
        }
    }

    public static boolean isDebuggable() {
        try {
            // If setContext has not run, appContext is null and the call throws, which the catch
            // turns into false.
            return ((appContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        } catch (Exception e) {
            return false;
        }
    }
}
