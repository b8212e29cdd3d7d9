/*
 * Receives callbacks from the JPush SDK and routes them. Tag, tag-check and alias results are
 * passed to the PushDispatcher singleton before the superclass handler runs, and each callback is
 * logged through ShakeLogger. Mobile-number results and arrived notifications are only passed to
 * the superclass and logged. An opened notification is handed to InitActivity.handlePushMessage,
 * and if that throws, the app launches InitActivity instead.
 */
package com.galvenix.shb.jpush;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.galvenix.common.shake.ShakeLogger;
import com.galvenix.shb.activities.InitActivity;
import com.galvenix.shb.app.App;

/**
 * 自定义接收器
 */
public class MyJPushMessageReceiver extends JPushMessageReceiver {

    /**
     * Prefix for every ShakeLogger line from this receiver; it ends with ": " so messages read as
     * "TAG: text".
     */
    private static final String TAG = "MyJPushMessageReceiver: ";

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        // The dispatcher receives the result before the superclass handler and the log line run.
        PushDispatcher.getInstance().onTagResult(context, jPushMessage);
        super.onTagOperatorResult(context, jPushMessage);
        ShakeLogger.logDebug(TAG, "onTagOperatorResult  " + jPushMessage.toString());
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        PushDispatcher.getInstance().onCheckTagResult(context, jPushMessage);
        super.onCheckTagOperatorResult(context, jPushMessage);
        ShakeLogger.logDebug(TAG, "onCheckTagOperatorResult  " + jPushMessage.toString());
    }


    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        PushDispatcher.getInstance().onAliasResult(context, jPushMessage);
        super.onAliasOperatorResult(context, jPushMessage);
        ShakeLogger.logDebug(TAG, "onAliasOperatorResult  " + jPushMessage.toString());
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        // Not forwarded to the dispatcher, unlike the tag and alias results above.
        super.onMobileNumberOperatorResult(context, jPushMessage);
        ShakeLogger.logDebug(TAG, "onMobileNumberOperatorResult  " + jPushMessage.toString());
    }

    /**
     * 当用户点击通知中的条目时被调用
     * 交给 InitActivity 处理该通知
     */
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        super.onNotifyMessageOpened(context, message);
        ShakeLogger.logDebug(TAG, "onNotifyMessageOpened  " + message.toString());
        openNotification(message);
    }

    /**
     * 当有新通知到达时被调用
     */
    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        super.onNotifyMessageArrived(context, message);
        ShakeLogger.logDebug(TAG, "onNotifyMessageArrived  " + message.toString());
    }

    /**
     * 处理被点击的通知，处理失败时直接启动 InitActivity
     */
    private void openNotification(NotificationMessage message) {
        // Any exception from the handler triggers the fallback, not only a specific type.
        try {
            InitActivity.handlePushMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
            Intent intent = new Intent(App.getInstance(), InitActivity.class);
            // The launch comes from the application context rather than an activity, so the
            // new-task flag is required to start an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.getInstance().startActivity(intent);
        }
    }

}
