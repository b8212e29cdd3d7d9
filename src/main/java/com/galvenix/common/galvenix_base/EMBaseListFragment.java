/*
 * Paged list fragment: the content layout holds a SwipeToLoadLayout around a RecyclerView fed by a
 * BaseQuickAdapter whose items subclasses draw in convertItem. Data loads lazily, once views are
 * set up and the page is visible, and each load, refresh or load-more runs reload, which
 * subscribes to createDataObservable through RxUtils.ioToMainTransformer. isRefreshing and
 * pageIndex are shared state: the triggers set them before a request, and the result callbacks
 * read them to replace or append items, advance the page, or pick the empty, fail or content view.
 */
package com.galvenix.common.galvenix_base;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvenix.common.R;
import com.galvenix.common.network.ResponseSubscriber;
import com.galvenix.common.utils.RxUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import rx.Observable;

/**
 * 内部已经实现了分页加载功能和懒加载功能
 * @param <T>
 */
public abstract class EMBaseListFragment<T> extends EMBaseFragment {

    protected SwipeToLoadLayout swipeLayout;
    private RecyclerView recyclerView;
    private BaseQuickAdapter<T, BaseViewHolder> adapter;
    /**
     * Page to request next; it stays 1 after a refresh, so the first load-more moves it to 2
     * itself. Example: a refresh leaves 1, a load-more sets 2, a successful page 2 leaves 3, and
     * the next load-more requests 3 unchanged.
     */
    protected int pageIndex = 1;     //页码
    /**
     * Set by each trigger before reload: true for the first load and pull-to-refresh, false for
     * load-more.
     */
    protected boolean isRefreshing = true;     //是否刷新
    /**
     * Stays true until the first successful response, so failures before then keep showing the
     * fail view.
     */
    protected boolean isFirstLoad = true;   //是否第一次加载

    /**
     * Makes the lazy load run only once; pull-to-refresh and load-more do not depend on it.
     */
    private boolean dataLoaded = false; // 标记数据是否已经加载
    private boolean initialized = false; // 标记 initViews 是否已执行

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility can change before the view exists; initialized stops a load at that point,
        // and initViews repeats the check later.
        loadDataIfNeeded();
    }

    /**
     * 检查是否需要加载数据
     */
    protected void loadDataIfNeeded() {
        // All three must hold: views set up, visible to the user, and not yet loaded.
        if (initialized && getUserVisibleHint() && !dataLoaded) {
            showLoadingView();
            reload();
            dataLoaded = true;
        }
    }

    @CallSuper
    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // loadDataIfNeeded comes last, so the adapter and swipe layout exist before any request
        // starts.
        initialized = true;
        initListViews(savedInstanceState);
        loadDataIfNeeded();
    }

    /**
     * 对绑定swiptolist下拉和上拉等逻辑进行统一处理
     * @param savedInstanceState 缓存
     */
    protected void initListViews(Bundle savedInstanceState) {
        swipeLayout = findView(R.id.swipeToLoadLayout);
        recyclerView = findView(R.id.swipe_target);
        // initAdapter uses recyclerView, assigned above, for its load-more binding.
        initAdapter();
        //设置适配器
        recyclerView.setAdapter(adapter);
        //设置布局
        recyclerView.setLayoutManager(createLayoutManager());
        swipeLayout.setRefreshEnabled(isRefreshEnabled());
        swipeLayout.setLoadMoreEnabled(isLoadMoreEnabled());
        //下拉动作
        swipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefreshing = true;
                // A refresh always restarts from page 1.
                pageIndex = 1;
                reload();
            }
        });
        //上拉动作
        swipeLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isRefreshing = false;
                // Only the first load-more after a refresh moves from 1 to 2; later ones request
                // the pageIndex left by the last success.
                if (pageIndex == 1) {
                    pageIndex++;
                }
                reload();
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_embaselist_layout;
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        adapter = new BaseQuickAdapter<T, BaseViewHolder>(getItemLayoutId(), new ArrayList<T>()) {
            @Override
            protected void convert(BaseViewHolder holder, T item) {
                convertItem(holder, item);
            }
        };
        // 设置加载更多事件
        if (isLoadMoreEnabled()) {
            // The adapter's own load-more request follows the same paging rules as the swipe
            // layout's pull-up.
            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    isRefreshing = false;
                    if (pageIndex == 1) {
                        pageIndex++;
                    }
                    EMBaseListFragment.this.reload();
                }
            }, recyclerView);
        }
        adapter.bindToRecyclerView(recyclerView);
        // getPreloadNumber sets how close to the end of the list the adapter asks for more.
        adapter.setPreLoadNumber(getPreloadNumber());
    }

    @Override
    protected void loadData() {
        requestData();
    }

    private void requestData() {
        addSubscription(createDataObservable().compose(RxUtils.ioToMainTransformer())
                .subscribe(new ResponseSubscriber<List<T>>() {
                    @Override
                    public void onSuccess(List<T> data) {
                        // The content view is shown on the first response even when it is empty;
                        // the empty branch below may then replace it.
                        if (isFirstLoad) {
                            showContentView();
                            isFirstLoad = false;
                        }
                        if (data != null && !data.isEmpty()) {
                            // A successful load-more advances the page, while a refresh that
                            // returns data resets it to 1.
                            if (!isRefreshing) {
                                pageIndex++;
                            } else {
                                pageIndex = 1;
                            }
                            //数据回来后，对数据进行处理
                            onDataReceived(data);
                            // 对加载成功进行统一处理
                            onLoadSuccess();
                        } else {//当next方法返回为空
                            // On an empty result with adapter.getData() empty, the empty view shows only
                            // for a refresh of page 1. With items already present, a load-more
                            // reports no more data and a refresh shows the empty view.
                            if (adapter.getData().isEmpty()) {//从没获取到数据
                                if (pageIndex == 1 && isRefreshing) {
                                    showEmptyView();
                                }
                            } else if (!adapter.getData().isEmpty() && !isRefreshing) {//是否有更多数据
                                showToast(R.string.no_more_data);
                            } else if (!adapter.getData().isEmpty() && isRefreshing) {//是否获取到数据
                                showEmptyView();
                            }
                            // An empty result ends load-more in the adapter and stops both
                            // indicators, leaving pageIndex as it was.
                            onLoadFinished();
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        // Same as !(isRefreshing && isFirstLoad): only a failure of the very first
                        // refresh reaches onLoadError and the fail view. Later failures toast
                        // and stop the indicators.
                        if ((isRefreshing && !isFirstLoad) || !isRefreshing) {
                            // pageIndex is not advanced here, so retrying a failed load-more asks
                            // for the same page again.
                            adapter.loadMoreFail();
                            swipeLayout.setRefreshing(false);
                            swipeLayout.setLoadingMore(false);
                            showToast(R.string.net_err);
                        } else {
                            //其余条件下认定是加载失败。
                            onLoadError(error);
                        }
                    }
                }));
    }

    protected void onLoadSuccess() {
        // loadMoreComplete lets the adapter request another page; only the indicator of the
        // current action is stopped.
        adapter.loadMoreComplete();
        if (isRefreshing) {
            swipeLayout.setRefreshing(false);
        } else {
            swipeLayout.setLoadingMore(false);
        }
    }

    protected void onLoadFinished() {
        // loadMoreEnd marks the list as having reached its end, and both indicators stop.
        adapter.loadMoreEnd();
        swipeLayout.setRefreshing(false);
        swipeLayout.setLoadingMore(false);
    }

    protected void onLoadError(Throwable error) {
        adapter.loadMoreFail();
        swipeLayout.setRefreshing(false);
        swipeLayout.setLoadingMore(false);
        // onFailure reaches this method only with isRefreshing true, so the toast branch runs only
        // when a subclass calls it directly.
        if (isRefreshing) {
            showFailView();
        } else {
            showToast("加载失败,请重试");
        }
    }

    protected void onDataReceived(List<T> data) {
        // A refresh replaces the list, while a load-more appends to it. Example: with 20 items
        // shown, a refresh that returns 10 leaves exactly those 10.
        if (isRefreshing && adapter.getData() != null) {
            adapter.getData().clear();
        }
        adapter.addData((Collection<? extends T>) data);
    }

    /**
     * 创建列表的布局管理器
     */
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    /**
     * 对单个的条目进行进行处理
     * @param holder            默认的listview holder
     * @param item              对应集合中的单项
     */
    protected abstract void convertItem(BaseViewHolder holder, T item);

    /**
     * 创建一个数据列表的被观察者
     */
    protected abstract Observable<List<T>> createDataObservable();

    /**
     * Subclasses return false to turn off pull-to-refresh or load-more; isLoadMoreEnabled also
     * decides whether the adapter gets its load-more listener.
     */
    public boolean isRefreshEnabled() {
        return true;
    }

    public boolean isLoadMoreEnabled() {
        return true;
    }

    protected int getPreloadNumber() {
        return 3;
    }

    protected abstract int getItemLayoutId();
}
