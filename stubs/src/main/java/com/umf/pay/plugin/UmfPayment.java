// Stand-in for the UMF pay SDK (com.umf.pay.plugin.UmfPayment). Payment stand-in: it never pays. pay answers the
// calling activity, on the main thread, through onActivityResult(6568, RESULT_CANCELED) with a cancel code
// ("...0300") in the "code" extra.
package com.umf.pay.plugin;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umf.pay.sdk.UmfRequest;

import java.lang.reflect.Method;

public class UmfPayment {
    private static final int REQUEST_CODE = 6568;
    private static final String CODE_CANCELLED = "0300";

    public static void pay(final Activity activity, UmfRequest request) {
        final Intent data = new Intent().putExtra("code", CODE_CANCELLED);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                    m.setAccessible(true);
                    m.invoke(activity, REQUEST_CODE, Activity.RESULT_CANCELED, data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
