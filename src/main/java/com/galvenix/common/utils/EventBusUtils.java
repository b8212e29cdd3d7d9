/*
 * Wraps the default EventBus. register and unregister skip null subscribers and check the current
 * registration first, so repeated calls avoid EventBus's error on registering twice.
 */
package com.galvenix.common.utils;

import org.greenrobot.eventbus.EventBus;

public class EventBusUtils {

    /** 注册事件 */
    public static void register (Object subscriber) {
        if (subscriber != null && !EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    /** 解除注册 */
    public static void unregister (Object subscriber) {
        if (subscriber != null && EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    /** post事件 */
    public static void postEvent (Object event) {
        EventBus.getDefault().post(event);
    }
}
