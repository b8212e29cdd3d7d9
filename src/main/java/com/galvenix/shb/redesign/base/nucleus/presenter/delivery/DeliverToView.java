package com.galvenix.shb.redesign.base.nucleus.presenter.delivery;

import rx.Notification;
import rx.Observable;

/**
 * Holds each value or error of the source until a view is present, then emits it with the first
 * non-null view as a Delivery.
 */
public class DeliverToView<View, T> implements Observable.Transformer<T, Delivery<View, T>> {

    private final Observable<View> view;

    public DeliverToView(Observable<View> view) {
        this.view = view;
    }

    @Override
    public Observable<Delivery<View, T>> call(Observable<T> observable) {
        return observable.materialize()
                .filter(n -> !n.isOnCompleted())
                .concatMap((Notification<T> n) -> view.filter(v -> v != null).take(1)
                        .map(v -> new Delivery<>(v, n)));
    }
}
