/*
 * RxJava 1 helpers: a cancellable delayed callback posted through AppManager, and a transformer
 * that subscribes on the io scheduler and delivers on the Android main thread.
 */
package com.galvenix.common.utils;

import rx.Observable;
import rx.Subscription;

public class RxUtils {

    /**
     * 延迟处理，可以取消
     *
     * @param onNext 回调事件
     * @param delay  延时事件
     * @return 可以取消事件
     */
    public static Subscription delay(rx.functions.Action1 onNext, long delay) {
        // Unsubscribing the returned subscription before the delay ends stops the action; the
        // posted task still runs but does nothing. onNext receives null as its argument.
        final Subscription sub = rx.subscriptions.Subscriptions.empty();
        AppManager.postDelayed(() -> callIfSubscribed(sub, onNext), delay);
        return sub;
    }

    /*
     * Call onNext.call() if sub isn't unsubscribed.
     */
    private static void callIfSubscribed(Subscription sub, rx.functions.Action1 onNext) {
        if (!sub.isUnsubscribed()) {
            onNext.call(null);
        }
    }


    /**
     * 指定为io线程进入，主线程观察得到数据
     */
    public static <T> Observable.Transformer<T, T> ioToMainTransformer() {
        // Apply with compose(), e.g. observable.compose(RxUtils.ioToMainTransformer()).
        return observable -> applyIoToMain(observable);
    }

    private static Observable applyIoToMain(Observable observable) {
        return observable.subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }
}
