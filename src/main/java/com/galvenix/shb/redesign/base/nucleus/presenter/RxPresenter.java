package com.galvenix.shb.redesign.base.nucleus.presenter;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;

import com.galvenix.shb.redesign.base.nucleus.presenter.delivery.DeliverToView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func0;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.CompositeSubscription;

/**
 * {@link RxPresenter} manages {@link rx.Subscription}s and publishes the current view as an observable.
 */

public class RxPresenter<View> extends Presenter<View> {

    /**
     * Bundle key for the requested id list. The class-name prefix keeps it apart from other keys
     * in the same bundle.
     */
    private static final String REQUESTED_KEY = RxPresenter.class.getName() + "#requested";

    /**
     * Replays the latest view, or null after a drop, to each new subscriber.
     */
    private final BehaviorSubject<View> viewSubject = BehaviorSubject.create();

    private final CompositeSubscription compositeSubscription = new CompositeSubscription();

    private final HashMap<Integer, Func0<Subscription>> subscriptionFactories = new HashMap<>();

    private final HashMap<Integer, Subscription> subscriptions = new HashMap<>();

    private final ArrayList<Integer> requestedIds = new ArrayList<>();

    /**
     * Marked deprecated. viewObservable gives the same view as a stream.
     */
    @Nullable
    @Override @Deprecated
    public View getView() {
        return super.getView();
    }

    /**
     * Returns an observable of the current view; {@code null} is emitted when the view is dropped.
     *
     * @return view observable.
     */
    public Observable<View> viewObservable() {
        return viewSubject;
    }

    public void addSubscription(Subscription subscription) {
        compositeSubscription.add(subscription);
    }

    /**
     * Returns a {@link DeliverToView} bound to the view observable.
     *
     * @param <T> the type param
     * @return a transformer which delivers results to a View
     */
    public <T> DeliverToView<View, T> deliver() {
        return new DeliverToView<>(viewSubject);
    }

    @Override @CallSuper
    protected void onCreate(Bundle savedState) {
        // Expects a bundle written by onSave. The saved ids are appended to any already in
        // requestedIds.
        if(savedState != null)
            requestedIds.addAll(savedState.getIntegerArrayList(REQUESTED_KEY));
    }

    @Override @CallSuper
    protected void onDestroy() {
        // Completing the subject first ends view delivery before the subscriptions are torn down.
        viewSubject.onCompleted();
        compositeSubscription.unsubscribe();

        // Subscriptions kept by id are not in compositeSubscription, so each is unsubscribed here
        // separately.
        for (Map.Entry<Integer, Subscription> entry : subscriptions.entrySet())
            entry.getValue().unsubscribe();
    }

    @Override @CallSuper
    protected void onSave(Bundle state) {

        // drop ids whose subscriptions have already finished
        for (int i = requestedIds.size() - 1; i >= 0; i--) {
            int id = requestedIds.get(i);
            Subscription subscription = subscriptions.get(id);
            if (subscription != null && subscription.isUnsubscribed())
                requestedIds.remove(i);
        }

        state.putIntegerArrayList(REQUESTED_KEY, requestedIds);
    }

    @Override @CallSuper
    protected void onTakeView(View view) {
        viewSubject.onNext(view);
    }

    @Override @CallSuper
    protected void onDropView() {
        viewSubject.onNext(null);
    }
}
