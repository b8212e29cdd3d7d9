package com.galvenix.common.utils;

import org.greenrobot.eventbus.c_2;

public class EventBusUtils {

    /** 注册事件 */
    public static void register (Object subscriber) {
        if (subscriber != null && !c_2.a().b(subscriber)) {
            c_2.a().a(subscriber);
        }
    }

    /** 解除注册 */
    public static void unregister (Object subscriber) {
        if (subscriber != null && c_2.a().b(subscriber)) {
            c_2.a().c(subscriber);
        }
    }

    /** post事件 */
    public static void postEvent (Object event) {
        c_2.a().d(event);
    }
}
