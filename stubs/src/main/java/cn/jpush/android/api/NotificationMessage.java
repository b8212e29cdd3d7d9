// Stand-in for JPush (cn.jpush.android.api.NotificationMessage): a push notification; the app reads its extras JSON.
package cn.jpush.android.api;

import java.io.Serializable;

public class NotificationMessage implements Serializable {
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{notificationExtras=" + notificationExtras + "}";
    }
}
