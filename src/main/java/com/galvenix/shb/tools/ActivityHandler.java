/*
 * Android Handler that holds its Activity only through a weak reference, so holding the handler
 * does not keep that Activity alive.
 */
package com.galvenix.shb.tools;

import android.app.Activity;
import android.os.Handler;

import java.lang.ref.WeakReference;

public class ActivityHandler extends Handler {

    private  final WeakReference<Activity> activityRef;

    public ActivityHandler(Activity activity){
        activityRef = new WeakReference<>(activity);
    }

}
