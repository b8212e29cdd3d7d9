package com.galvenix.shb.redesign.base.nucleus.presenter.delivery;

import android.support.annotation.Nullable;

import rx.Notification;
import rx.functions.Action2;

/**
 * One value or error of a stream, paired with the view it is to be delivered to.
 */
public class Delivery<View, T> {

    private final View view;
    private final Notification<T> notification;

    public Delivery(View view, Notification<T> notification) {
        this.view = view;
        this.notification = notification;
    }

    /**
     * Calls onNext with the value, or onError with the error; completion calls neither.
     */
    public void split(Action2<View, T> onNext, @Nullable Action2<View, Throwable> onError) {
        if (notification.isOnNext()) {
            onNext.call(view, notification.getValue());
        } else if (notification.isOnError() && onError != null) {
            onError.call(view, notification.getThrowable());
        }
    }
}
