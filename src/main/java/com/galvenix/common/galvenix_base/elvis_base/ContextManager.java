/*
 * Inflates a host's layouts off the main thread and hands them to the host once everything is
 * ready. The constructor starts the work: loadViews inflates each layout id into one
 * ViewArrayHolder, then the task waits for the host's arguments, passes the holder through the
 * host's createLoader and pushes the result into loadSubject. dispatchCreate subscribes to
 * loadSubject on the main thread and calls onCreateContext, after which markComplete publishes the
 * host on resultSubject for observeResults. Both subjects are BehaviorSubjects, so it makes no
 * difference whether inflation ends before or after dispatchCreate is called. dispose cuts the
 * chain and completes both subjects.
 */
package com.galvenix.common.galvenix_base.elvis_base;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.galvenix.common.utils.AppContext;
import com.galvenix.common.utils.AppManager;
import com.galvenix.common.utils.BaseActivityView;
import com.galvenix.common.utils.ContextProvider;
import com.galvenix.common.utils.ThreadPoolManager;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.BehaviorSubject;

/**
 * Inflates the host's layouts and dispatches
 * {@link ContextHost#onCreateContext(Bundle, ViewArrayHolder)} once they are ready.
 */
public class ContextManager {

    private ContextHost host;
    private String logTag;

    /**
     * Slot i holds the view inflated from layout id i; getViews stays null when the host had no
     * ids, and setViews returns the holder so calls can be chained.
     */
    public static class ViewArrayHolder <T> {
        View[] views;

        public View[] getViews() {
            return views;
        }

        public ViewArrayHolder<T> setViews(View[] view) {
            this.views = view;
            return this;
        }
    }

    private long startTime;

    /**
     * Starts loading the views of {@code host}; {@link ContextManager#dispatchCreate(Bundle)}
     * later hands them to {@link ContextHost#onCreateContext(Bundle, ViewArrayHolder)}.
     *
     * @param host Host whose views are loaded
     * @see ContextHost#onCreateContext(Bundle, ViewArrayHolder)
     */
    public ContextManager(final ContextHost host) {
        startTime = System.currentTimeMillis();
        this.host = host;
        this.logTag = "ContextManager " + host.getClass().getSimpleName();
        // Without view ids an empty holder is pushed at once, and dispatchCreate receives it as
        // soon as it subscribes. loadSubject is already usable here because field initializers run
        // before the constructor body, even though the field is declared further down.
        if(host.hasViewIds()) {
            ThreadPoolManager.execute(new Runnable() {
                @Override
                public void run() {
                    // Runs on a pool thread, and the subscription to loadViews is synchronous, so
                    // first-attempt inflation happens on this thread; a slot that fails is retried
                    // in the task that AppManager.postDelayed runs.
                    loadViews(host.getViewIds())
                            .subscribe(new Action1() {
                                @Override
                                public void call(Object o) {
                                    handleHolder((ViewArrayHolder) o);
                                }

                                public void handleHolder(final ViewArrayHolder holder) {
                                    // wait until the host has its arguments
                                    while (host.isArgumentsMissing()) {
                                        try {
                                            Thread.sleep(16);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                            break;
                                        }
                                    }
                                    // Whatever the host's loader emits is forwarded, so a loader
                                    // that emits several times pushes several holders.
                                    host.createLoader(holder).subscribe(new Action1() {
                                        @Override
                                        public void call(Object o) {
                                            handleHolder((ViewArrayHolder) o);
                                        }

                                        public void handleHolder(ViewArrayHolder holder) {
                                            // A result that arrives after dispose is dropped here,
                                            // because the host has been cleared by then.
                                            if (disposed)
                                                return;
                                            Log.e(logTag + " 耗时操作完成", "" + ContextManager.this.startTime);
                                            loadSubject.onNext(holder);
                                        }
                                    });
                                }
                            });
                }
            });
        }else{
            loadSubject.onNext(new ViewArrayHolder());
        }
    }

    @SuppressWarnings("unchecked")
    public void dispatchCreate(final Bundle savedInstanceState) {
        Log.e(logTag + " Context onCreate call ", startTime +"");

        // BehaviorSubject replays the latest holder, so delivery happens whether inflation
        // finished before or after this call. Each call adds another subscription.
        loadSubject.observeOn(AndroidSchedulers.mainThread())
                .subscribe(holder -> notifyHostCreated( savedInstanceState, holder));
    }

    private void notifyHostCreated(Bundle savedInstanceState, ViewArrayHolder holder) {
        Log.e(logTag + " onCreate call " + Thread.currentThread().getName(), startTime +"");
        // If onCreateContext throws, the exception is printed. markComplete is then skipped,
        // and result observers receive the error.
        try {
            host.onCreateContext(savedInstanceState, holder);
            markComplete();
        } catch (Exception e) {
            e.printStackTrace();
            resultSubject.onError(e);
        }
    }

    /**
     * Completing loadSubject first stops any later holder from reaching the host again. The cast
     * throws ClassCastException unless the host also implements BaseActivityView. Hosts without
     * view ids call this directly.
     */
    public void markComplete() {
        loadSubject.onCompleted();
        resultSubject.onNext((BaseActivityView) host);
    }

    private boolean disposed;

    /**
     * A background load already running still finishes, but the disposed check drops its result;
     * late observers of either subject only see completion.
     */
    public void dispose() {
        disposed = true;
        host = null;
        loadSubject.onCompleted();
        resultSubject.onCompleted();
    }

    /**
     * A subscriber that arrives after creation still gets the host at once, because the subject
     * replays its last value.
     */
    public Observable observeResults() {
        return resultSubject.asObservable();
    }

    private BehaviorSubject<ViewArrayHolder> loadSubject = BehaviorSubject.create();
    private BehaviorSubject<BaseActivityView> resultSubject = BehaviorSubject.create();

    public interface ContextHost {

        Integer[] getViewIds(); //setContentView

        boolean isArgumentsMissing();

        boolean hasViewIds();

        Observable<ViewArrayHolder> createLoader(ViewArrayHolder holder);

        void onCreateContext(Bundle savedInstanceState, ViewArrayHolder<?> dataHolder);
    }

    /**
     * With ids, the returned Observable inflates on subscribe and emits only once every slot is
     * filled; it never signals completion. With null or empty ids it emits the holder at once, so
     * an empty array gives a holder whose views stay null.
     */
    Observable<ViewArrayHolder> loadViews(final Integer[] viewIds) {

        final ViewArrayHolder holder = new ViewArrayHolder();
        if (viewIds != null && viewIds.length > 0) {
            holder.setViews(new View[viewIds.length]);
            return Observable.create(new Observable.OnSubscribe() {
                @Override
                public void call(Object subscriber) {
                    subscribeViews((Subscriber) subscriber);
                }

                void subscribeViews(final Subscriber< ? super ViewArrayHolder> subscriber) {
                    for (int i = 0; i < viewIds.length; i++) {
                        inflateAt(viewIds, i, subscriber, holder);
                    }
                }
            });

        } else {
            return Observable.just(holder);
        }
    }

    private void inflateAt(final Integer[] viewIds, final int index,
                           Subscriber<? super ViewArrayHolder> subscriber, ViewArrayHolder holder) {
        View view = null;
        final long inflateStart = System.currentTimeMillis();
        try {
            // Uses the top activity when there is one, and the application context otherwise.
            view = LayoutInflater.from(AppManager.getTopActivity() == null ? AppContext.getContext() : AppManager.getTopActivity())
                    .inflate(viewIds[index], null);
            Log.e(logTag + " inflate time "+ Integer.toHexString(viewIds[index]), inflateStart +"");
            storeView(viewIds, index, subscriber, holder, view);
        } catch (final Throwable error) {
            Log.w(logTag, "inflate error1", error);
            // retry later with another context
            AppManager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    View view = null;
                    try {
                        view = LayoutInflater.from(ContextProvider.getInstance().getContext())
                                .inflate(viewIds[index], null);
                    } catch (Throwable t) {
                        Log.w(logTag, "inflate error2", t);
                    }
                    if(view != null)
                        Log.e(logTag + " inflate time "+ Integer.toHexString(viewIds[index]), inflateStart +"");

                    // This runs even when the retry failed too. storeView ignores a null view, so
                    // that slot stays empty and the holder is never emitted.
                    storeView(viewIds, index, subscriber, holder, view);
                }
            },100);
        }
    }

    /**
     * Fills one slot and emits only when no slot is null. Example with three ids: filling slots 0
     * and 2 emits nothing, and filling slot 1 afterwards emits the holder.
     */
    private void storeView(Integer[] viewIds, int index, Subscriber<? super ViewArrayHolder> subscriber, ViewArrayHolder holder, View view) {
        if (view != null) {
            holder.getViews()[index] = view;
            boolean complete = true;
            for (View v : holder.getViews()) {
                complete &= (v != null);
            }
            if (complete) {
                subscriber.onNext(holder);
            }
        }
    }
}
