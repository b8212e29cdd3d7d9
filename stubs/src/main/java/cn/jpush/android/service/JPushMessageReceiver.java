// Stand-in for JPush (cn.jpush.android.service.JPushMessageReceiver): the app subclasses it and overrides the
// callbacks it wants; onReceive turns a JPush broadcast into the matching callback.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

/**
 * Only these six callbacks exist here; JPush's receiver also has others, such as onMessage and
 * onRegister, which this onReceive never calls.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Object m = intent.getSerializableExtra(JPushInterface.EXTRA_MESSAGE);
        if (m instanceof NotificationMessage) {
            if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
                onNotifyMessageOpened(context, (NotificationMessage) m);
            } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
                onNotifyMessageArrived(context, (NotificationMessage) m);
            }
        } else if (m instanceof JPushMessage) {
            JPushMessage msg = (JPushMessage) m;
            switch (msg.getOperator()) {
                case JPushMessage.TAG: onTagOperatorResult(context, msg); break;
                case JPushMessage.CHECK_TAG: onCheckTagOperatorResult(context, msg); break;
                case JPushMessage.ALIAS: onAliasOperatorResult(context, msg); break;
                case JPushMessage.MOBILE: onMobileNumberOperatorResult(context, msg); break;
            }
        }
    }

    public void onTagOperatorResult(Context context, JPushMessage message) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage message) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage message) {
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }
}
