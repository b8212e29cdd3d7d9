/*
 * Reports an analytics event by its id through MobclickAgent for the given context.
 */
package com.galvenix.shb.redesign.base;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class EventReporter {

    public static void reportEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

}
