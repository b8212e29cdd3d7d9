/*
 * Drives paged list loading for a view whose data lives in a PageCacheManager. refresh resets the
 * page and loadMore advances it; both then call loadData, which waits for the first non-null view,
 * calls the subclass's createSource and sends the result to callbacks that captured the cache tag
 * and page when loadData ran. A successful page is cached and forwarded to the attached
 * NucleusDataView only while the manager's current tag still equals the captured one. A failure
 * revokes that page and passes the error on. The loading flag keeps requests from overlapping.
 */
package com.galvenix.shb.redesign.base.ElvisBase.NucleusBase.a;

import android.os.Bundle;

import com.galvenix.common.network.ResponseSubscriber;
import com.galvenix.common.shake.ShakeLogger;
import com.galvenix.common.utils.AppContext;
import com.galvenix.common.utils.BaseActivityView;
import com.galvenix.common.utils.CollectionUtils;
import com.galvenix.common.utils.RxUtils;
import com.galvenix.shb.redesign.base.ElvisBase.NucleusBase.NucleusDataView;
import com.galvenix.shb.redesign.base.ElvisBase.NucleusBase.PageCacheManager;
import com.galvenix.shb.tools.AppUtils;

import java.util.List;

import rx.Observable;
import rx.functions.Action2;

/**
 * @describe 分页数据加载处理
 */

public abstract class AbstractListPresenter<View extends BaseActivityView, R> extends RxPresenter
        implements NucleusDataView<List> {
    /**
     * Set true by startFetch and cleared after success or failure; while true, refresh returns at
     * once and loadMore only hides the loading indicator after a delay.
     */
    protected boolean loading;
    protected int page = 1;
    protected PageCacheManager<R> cacheManager;

    /**
     * Set by onLoadError and cleared by onLoadSuccess; loadMore combines it with empty view data
     * to decide whether to reset or advance the page.
     */
    private boolean hasError = false;

    protected long startTime;

    /**
     * Holds the view only when it implements NucleusDataView, and is cleared on drop; the
     * NucleusDataView methods below forward to it, doing nothing or returning null while it is
     * null.
     */
    NucleusDataView attachedView;

    @Override
    protected void onTakeView(Object view) {
        attachView((View) view);
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        ShakeLogger.logWarning(className,"isLoading.......... "+this.loading);
    }

    /**
     * After this runs, cacheManager is never null: it is restored from the saved Bundle when a
     * PageCacheManager is stored there, otherwise created fresh; every later method dereferences
     * it.
     */
    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        Object o = null;
        if (savedState != null) {
            o = savedState.getSerializable("KEY_RR_MANAGER");
        }
        if (o instanceof PageCacheManager) {
            cacheManager = (PageCacheManager<R>) o;
        } else {
            cacheManager = new PageCacheManager<>();
        }
    }

    /**
     * With the default false, onSave stores nothing, so each onCreate builds a new cache manager.
     */
    protected boolean shouldSaveState() {
        return false;
    }

    @Override
    protected void onSave(Bundle state) {
        super.onSave(state);
        if (shouldSaveState()) {
            state.putSerializable("KEY_RR_MANAGER", cacheManager);
        }
    }

    /**
     * 创建数据源
     */
    public abstract Observable<R> createSource();

    private Observable<R> startFetch() {
        Observable<R> source = createSource();
        // A source that is the same instance Observable.empty() returns leaves the loading flag
        // unchanged and queues no reload; the source is still returned to loadData, which
        // subscribes to it.
        if (source != Observable.<R>empty()) {
            setLoading(true);
           // Queues a delivery that hides the view's loading indicator once a view receives it.
           reload();
        }
        return source;
    }

    /**
     * Clears loading before forwarding the error, and revokes the page of the failed request's own
     * tag, so the next loadMore does not build on a page that never arrived.
     */
    protected void onLoadError(View v, Throwable e, Object tag) {
        setLoading(false);
        hasError = true;
        v.hideLoading();
        onLoadError(e);
        cacheManager.revokePage(tag);
        ShakeLogger.logDebug(getClass().getSimpleName() + " load data time " + (System.currentTimeMillis() - startTime) + "\n" + e);
    }

    /**
     * The tag check drops results from a request whose tag no longer matches the manager's current
     * tag; loading is cleared by the caller afterwards.
     */
    protected void onLoadSuccess(View v, List result, Object tag, int page) {
        v.hideLoading();
        hasError = false;
        if (cacheManager.getTag().equals(tag)) {
            onDataLoaded(page, result);
        }
    }

    /**
     * @from 返回的R类型转成list
     */
    protected List toList(R from) {
        // Returns null for any R that is not a List, and that null is what gets cached and
        // delivered.
        List list = null;
        if (from instanceof List) {
            list = (List<?>) from;
        }
        return list;
    }

    public void refresh() {
        // Returns early when the network is down and offline use is allowed (the default), or
        // while a load is running; otherwise the page is reset before loading.
        if (!AppUtils.isNetworkAvailable(AppContext.getContext()) && isOfflineAllowed()) {
            return;
        }
        if (loading) {
            return;
        }
        cacheManager.resetPage();
        loadData();
    }

    protected void loadData() {
        ResponseSubscriber<R> subscriber = new ResponseSubscriber<R>() {
            // The field initializers run when loadData is called, so both callbacks keep the tag
            // and page set by the preceding refresh or loadMore, even if the manager changes
            // before the response arrives.
            PageCallback<View, R> successCallback = new PageCallback<View, R>(cacheManager.getTag(), cacheManager.getPage()) {
                @Override
                public void call(View view, R r) {
                    handleSuccess(view, r);
                }

                public void handleSuccess(View view, R r) {
                    List result = toList(r);
                    cacheManager.putCache(tag, page, result);
                    // With no view the page is still cached, but nothing is delivered.
                    if (view != null) {
                        onLoadSuccess(view, result, tag, page);
                    }
                    setLoading(false);
                }
            };
            PageCallback<View, Throwable> failureCallback = new PageCallback<View, Throwable>(cacheManager.getTag(), cacheManager.getPage()) {
                @Override
                public void call(View view, Throwable throwable) {
                    handleError(view, throwable);
                }

                public void handleError(View view, Throwable throwable) {
                    // Without a view only the loading flag is cleared; hasError and page
                    // revocation are skipped.
                    if (view != null) {
                        onLoadError(view, throwable, tag);
                    } else {
                        setLoading(false);
                    }
                }
            };

            @Override
            public void onSuccess(R r) {
                // The view is read at delivery time and may be null if it was dropped meanwhile.
                successCallback.call((View) getView(), r);
            }

            @Override
            public void onFailure(Throwable throwable) {
                failureCallback.call((View) getView(), throwable);
            }
        };

        // take(1) makes each loadData start exactly one fetch, on the first non-null emission of
        // viewObservable.
        viewObservable()
                .filter(v -> {
                    return isNotNull((BaseActivityView) v);
                })
                .take(1)
                .flatMap(v -> {
                    return fetchData((BaseActivityView) v);
                })
                .subscribe(subscriber);
    }

    private static Boolean isNotNull(BaseActivityView v) {
        return v != null;
    }

    private Observable fetchData(BaseActivityView v) {
        return startFetch();
    }

    protected boolean isOfflineAllowed() {
        return true;
    }

    public void loadMore() {
        // With no network, the next non-null view only has its loading indicator hidden, and the
        // page is left unchanged.
        if (!AppUtils.isNetworkAvailable(AppContext.getContext())) {
            viewObservable()
                    .filter(v -> isNotNull((BaseActivityView) v))
                    .take(1)
                    .subscribe(v -> hideLoadingView((BaseActivityView) v));
            return;
        }

        if (loading) {
            // A second loadMore during a load does not queue a request; it hides the indicator
            // after 200 ms.
            RxUtils.delay(v -> dismissLoading(v), 200L);
            return;
        }

        cacheManager.recordLastPage();

        // After a failed load with nothing shown, for example a failed first page, the page is
        // reset instead of advanced, so the same starting page is requested again rather than the
        // next one.
        if (hasError && CollectionUtils.isEmpty(getData())) {
            cacheManager.resetPage();
        } else {
            cacheManager.pageAdd();
        }
        loadData();

    }

    private static void hideLoadingView(BaseActivityView v) {
        v.hideLoading();
    }

    private void dismissLoading(Object result) {
        if (getView() != null) {
            ((BaseActivityView) getView()).hideLoading();
        }
    }

    /**
     * Snapshot of the cache tag and page at request time, read by the success and error handlers
     * in loadData.
     */
    public abstract static class PageCallback<T1, T2> implements Action2<T1, T2> {
        Object tag;
        int page;

        public PageCallback(Object tag, int page) {
            this.tag = tag;
            this.page = page;
        }
    }

    protected void attachView(View view) {
        if (view instanceof NucleusDataView) {
            attachedView = (NucleusDataView) view;
        }
        // The data view is recorded before the parent's onTakeView runs.
        super.onTakeView(view);
    }

    @Override
    protected void onDropView() {
        super.onDropView();
        attachedView = null;
    }

    @Override
    public void onLoadError(Throwable throwable) {
        if (attachedView != null) {
            attachedView.onLoadError(throwable);
        }
    }

    public void onDataLoaded(int page, List datas) {
        if (attachedView != null) {
            attachedView.onDataLoaded(page, datas);
        }
    }

    @Override
    public List getData() {
        return attachedView != null ? attachedView.getData() : null;
    }
}
