/*
 * Adds small helpers to the base nucleus RxPresenter. A value is wrapped in Observable.just,
 * passed through a delivery transformer (deliver() by default) and split into success or failure
 * actions bound to the view; reload uses this to hide the view's loading indicator. viewObservable
 * skips null views and flatMaps each view into the emissions of its lifecycle() observable.
 */
package com.galvenix.shb.redesign.base.ElvisBase.NucleusBase.a;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.galvenix.common.utils.BaseActivityView;
import com.galvenix.shb.redesign.base.nucleus.presenter.delivery.Delivery;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Actions;

/**
 * @describe rxPresenter基类
 */

public class RxPresenter<IView extends BaseActivityView> extends com.galvenix.shb.redesign.base.nucleus.presenter.RxPresenter<IView> {

    /**
     * Full runtime class name, used as the log tag in AbstractListPresenter.setLoading.
     */
    protected String className = getClass().getName();

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
    }

    public <T> void subscribeIgnoringFailure(T t, Action2<IView, T> onSuccess) {
        // Failures are handled by a no-op action.
        subscribe(t, onSuccess, Actions.empty());
    }

    public <T> void subscribe(T t, final Action2<IView, T> onSuccess, @Nullable final Action2<IView, Throwable> onFailure) {
        subscribeWith(deliver(), t, onSuccess, onFailure);
    }

    public <T> void subscribeWith(Observable.Transformer<T, Delivery<IView, T>> transformer, T t,
                                  final Action2<IView, T> onSuccess, @Nullable final Action2<IView, Throwable> onFailure) {
        // addSubscription ties the subscription to the presenter.
        addSubscription(Observable.just(t)
                .compose(transformer)
                .subscribe(s -> dispatch(onSuccess, onFailure, s)));
    }

    private static void dispatch(Action2 onSuccess, @Nullable Action2 onFailure, Delivery s) {
        s.split(onSuccess, onFailure);
    }

    private static void finishLoading(BaseActivityView v, Object o) {
        v.hideLoading();
    }

    public void reload() {
        // Emits a null value, so the success action receives the view and hides its loading
        // indicator; any failure is ignored.
        subscribeIgnoringFailure((Object) null, (v, o) -> finishLoading(v, o));
    }

    @Override
    public Observable<IView> viewObservable() {
        // Subscribers get whatever each non-null view's lifecycle() emits, not the view itself.
        return super.viewObservable()
                .filter((IView v) -> {
                    return isNotNull(v);
                })
                .flatMap((IView v) -> {
                    return loadSource(v);
                });
    }

    private static Observable loadSource(BaseActivityView v) {
        return v.lifecycle();
    }

    private static Boolean isNotNull(BaseActivityView v) {
        return v != null;
    }
}
