// Stand-in for the UMF pay SDK (com.umf.pay.sdk.UmfPay): the settings are kept; paying is UmfPayment's.
package com.umf.pay.sdk;

import android.content.Context;

public class UmfPay {
    static boolean debug;
    static Context appContext;
    static String weChatAppId;

    public static void setDebug(boolean b) {
        debug = b;
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void setWeChatAppId(String appId) {
        weChatAppId = appId;
    }
}
