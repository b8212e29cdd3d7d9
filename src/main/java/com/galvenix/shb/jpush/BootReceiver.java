/*
 * Starts the push library's PushService from a broadcast, once when the user unlocks the device
 * and again when a "restartService" action arrives. The two checks are independent, so any other
 * action does nothing.
 */
package com.galvenix.shb.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.jpush.android.service.PushService;

/**
 * 广播接收器，监听屏幕解锁与重启服务的事件，并启动推送服务
 *
 */
public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("MainActivity", "");
        // 如果屏幕被解锁了，开启服务运行
        if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
            Log.d("PRESENT", "");
            // An explicit intent naming the service class, so the start does not depend on intent
            // filters.
            Intent serviceIntent = new Intent();
            serviceIntent.setClass(context, PushService.class);
            context.startService(serviceIntent);

        }
        // 收到重启服务的广播时，重新启动该服务
        if (intent.getAction().equals("restartService")) {
            Log.i("MainActivity", "");
            Intent serviceIntent = new Intent();
            serviceIntent.setClass(context, PushService.class);
            context.startService(serviceIntent);
        }

    }

}
