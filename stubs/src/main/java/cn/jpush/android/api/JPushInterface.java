// Stand-in for JPush (cn.jpush.android.api.JPushInterface). There is no push service here: init and the settings
// are kept in memory, and alias/tag/mobile operations change the in-memory alias, tags and number, then report
// the outcome, on the main thread, to each JPushMessageReceiver the app declares, as the SDK does.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import cn.jpush.android.service.JPushMessageReceiver;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class JPushInterface {
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    /** Broadcast of an alias/tag/mobile result; the JPushMessage travels under EXTRA_MESSAGE. */
    public static final String ACTION_OPERATOR_RESULT = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";

    static boolean debugMode;
    static Context appContext;
    static String alias;
    static String mobileNumber;
    static final Set<String> tags = new LinkedHashSet<>();
    static final Map<Integer, CustomPushNotificationBuilder> builders = new HashMap<>();

    /**
     * Only stores the flag, which nothing here reads; JPush uses it to turn its own logging on or
     * off.
     */
    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /**
     * Only keeps the application context; JPush starts its push service and registers the device
     * here.
     */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void setPushNotificationBuilder(Integer id, CustomPushNotificationBuilder builder) {
        builders.put(id, builder);
    }

    public static void setDefaultPushNotificationBuilder(CustomPushNotificationBuilder builder) {
        builders.put(0, builder);
    }

    public static void setAlias(Context context, int sequence, String value) {
        alias = value;
        report(context, JPushMessage.ALIAS, sequence, null);
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
        report(context, JPushMessage.ALIAS, sequence, null);
    }

    public static void getAlias(Context context, int sequence) {
        report(context, JPushMessage.ALIAS, sequence, null);
    }

    public static void setTags(Context context, int sequence, Set<String> values) {
        tags.clear();
        addTags(context, sequence, values);
    }

    public static void addTags(Context context, int sequence, Set<String> values) {
        if (values != null) tags.addAll(values);
        report(context, JPushMessage.TAG, sequence, null);
    }

    public static void deleteTags(Context context, int sequence, Set<String> values) {
        if (values != null) tags.removeAll(values);
        report(context, JPushMessage.TAG, sequence, null);
    }

    public static void cleanTags(Context context, int sequence) {
        tags.clear();
        report(context, JPushMessage.TAG, sequence, null);
    }

    public static void getAllTags(Context context, int sequence) {
        report(context, JPushMessage.TAG, sequence, null);
    }

    public static void checkTagBindState(Context context, int sequence, String tag) {
        report(context, JPushMessage.CHECK_TAG, sequence, tag);
    }

    public static void setMobileNumber(Context context, int sequence, String number) {
        mobileNumber = number;
        report(context, JPushMessage.MOBILE, sequence, null);
    }

    /**
     * Calls onReceive directly on a new instance of each declared JPushMessageReceiver instead of
     * sending the intent as a broadcast, so no manifest intent filter is consulted, and failures
     * are only printed.
     */
    private static void report(Context context, int op, int sequence, String checkTag) {
        final Context app = context.getApplicationContext();
        final Intent intent = new Intent(ACTION_OPERATOR_RESULT).setPackage(app.getPackageName())
                .putExtra(EXTRA_MESSAGE, new JPushMessage(op, sequence, alias, tags, checkTag, mobileNumber));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    ActivityInfo[] receivers = app.getPackageManager()
                            .getPackageInfo(app.getPackageName(), PackageManager.GET_RECEIVERS).receivers;
                    for (int i = 0; receivers != null && i < receivers.length; i++) {
                        Class<?> c = Class.forName(receivers[i].name);
                        if (JPushMessageReceiver.class.isAssignableFrom(c)) {
                            ((JPushMessageReceiver) c.newInstance()).onReceive(app, intent);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
