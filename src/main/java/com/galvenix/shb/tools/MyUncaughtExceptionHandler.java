package com.galvenix.shb.tools;

import android.app.Application;
import android.util.Log;

/**
 * 全局未捕获异常处理: logs the crash with the app's package, then hands it to the handler that was
 * installed before.
 */
public class MyUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {

    private final Application application;
    private final Thread.UncaughtExceptionHandler previous;

    public MyUncaughtExceptionHandler(Application application) {
        this.application = application;
        this.previous = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e(application.getPackageName(), "uncaught exception in " + thread.getName(), ex);
        if (previous != null) {
            previous.uncaughtException(thread, ex);
        }
    }
}
