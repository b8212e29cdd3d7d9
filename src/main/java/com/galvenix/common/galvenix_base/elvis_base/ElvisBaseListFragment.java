/*
 * Turns the base fragment into a paged RecyclerView list with swipe-to-refresh and load-more.
 * initView finds the RecyclerView, SwipeToLoadLayout and status container in the layout, wires the
 * swipe listeners, then creates the adapter and registers item types. Each refresh or load-more
 * sets isRefreshing and pageIndex and calls loadData, which subscribes to createListRequest and
 * then replaces or appends items, shows the empty or no-more-data state, or reports an error.
 * Status switching hides and shows swipeLayout rather than the whole content view.
 */
package com.galvenix.common.galvenix_base.elvis_base;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.galvenix.common.R;
import com.galvenix.common.baseListView.BaseRVAdapter;
import com.galvenix.common.baseListView.TryCatchLayoutManager;
import com.galvenix.common.common_model.BaseModel;
import com.galvenix.common.galvenix_base.LoadStatusHolder;
import com.galvenix.common.network.ResponseSubscriber;
import com.galvenix.common.utils.RxUtils;

import java.util.List;

import rx.Observable;

public abstract class ElvisBaseListFragment<T extends BaseModel> extends ElvisBaseFragment {
    protected int pageSize = 10;
    /**
     * The page the next request should fetch: 1 after a successful refresh, and one past the
     * loaded page after a successful load-more.
     */
    protected int pageIndex = 1;
    /**
     * isRefreshing tells loadData whether the pending request replaces the list or appends to it;
     * isFirstLoad stays true until the first successful response.
     */
    protected boolean isRefreshing = true;
    protected boolean isFirstLoad = true;
    private List<T> dataList;
    protected RecyclerView recyclerView;
    protected BaseRVAdapter adapter;
    protected SwipeToLoadLayout swipeLayout;
    private LinearLayoutManager layoutManager;
    private FrameLayout statusContainer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_embaselist_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        recyclerView = findView(R.id.swipe_target);
        swipeLayout = findView(R.id.swipeToLoadLayout);
        statusContainer = findView(R.id.status_container);
        initSwipeLayout();
        adapter = createAdapter();
        // Item types are registered after createAdapter returns, so registerItemTypes can register
        // them on adapter.
        registerItemTypes();
        recyclerView.setLayoutManager(createLayoutManager());
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void initLoadStatus() {
        // Places the overlay inside status_container instead of appending it to the outer
        // container as the base class does.
        if (statusContainer != null) {
            loadStatusHolder = new LoadStatusHolder(statusContainer);
            statusContainer.addView(loadStatusHolder.getItemView());
            loadStatusHolder.bindItem(this);
            loadStatusHolder.getItemView().setVisibility(View.GONE);
        }
    }


    protected void initSwipeLayout() {
        if (swipeLayout != null) {
            setLoadMoreEnabled(isLoadMoreEnabled());
            setRefreshEnabled(isRefreshEnabled());
            swipeLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh() {
                    isRefreshing = true;
                    // A refresh always restarts at page 1.
                    pageIndex = 1;
                    loadData();
                }
            });
            swipeLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    isRefreshing = false;
                    // After a refresh pageIndex is 1 while page 1 is already shown, so the first
                    // load-more moves to 2; later ones reuse the value left by the last success.
                    // E.g. refresh leaves 1, load-more requests 2, success sets 3, the next
                    // load-more requests 3.
                    if (pageIndex == 1) {
                        ++pageIndex;
                    }
                    loadData();
                }
            });
        }
    }

    @Override
    protected void loadData() {
        Observable<List<T>> request = createListRequest();
        if (request == null) {
            // With no request, any spinner the gesture started is stopped and the list is left as
            // it is.
            stopRefreshAndLoadMore();
            return;
        }
        setSubtitleRes(R.string.loading);
        addSubscription(request.compose(RxUtils.ioToMainTransformer())
                .subscribe(new ResponseSubscriber<List<T>>() {
                    @Override
                    public void onSuccess(List<T> list) {
                        dataList = list;
                        hideLoading();
                        // The first success swaps the overlay for the list even if the result is
                        // empty; the empty branch below may switch back.
                        if (isFirstLoad) {
                            showSuccess();
                            isFirstLoad = false;
                        }
                        //加入数据
                        if (list != null && !list.isEmpty()) {
                            // A load-more success advances the page; a refresh success resets it
                            // to 1, which also makes showData replace rather than append.
                            if (!isRefreshing) { //下一页
                                ++pageIndex;
                            } else {
                                pageIndex = 1;
                            }
                            showData(list);
                            finishRefreshOrLoadMore();
                        } else {
                            //结束
                            if (adapter.getItems().isEmpty()) {//数据为空
                                if (pageIndex == 1 && isRefreshing) {
                                    showEmpty();
                                }

                            } else if (!adapter.getItems().isEmpty() && !isRefreshing) { //分页请求 返回为空 说明没有更多数据了

                                setTitleRes(R.string.no_more_data);
                            } else if (!adapter.getItems().isEmpty() && isRefreshing) { //刷新
                                adapter.getItems().clear();
                                showEmpty();
                            }
                            stopRefreshAndLoadMore();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        hideLoading();
                        //如果刷新加载错误
                        if ((isRefreshing && !isFirstLoad) || !isRefreshing) {
                            stopRefreshAndLoadMore();
                            setTitleRes(R.string.net_err);
                        } else {
                            onLoadError(e);
                        }
                    }
                }));
    }

    @Override
    protected void showEmpty() {
        switchStatus("empty", swipeLayout);
    }

    @Override
    protected void showSuccess() {
        switchStatus("success", swipeLayout);
    }

    @Override
    protected void showFailed() {
        switchStatus("failed", swipeLayout);
    }

    @Override
    protected void showNoLogin() {
        super.showNoLogin();
    }

    @Override
    protected void showNetFailed() {
        switchStatus("net_status_failed", swipeLayout);
    }

    @Override
    protected void showNetSuccess() {
        switchStatus("net_status_success", swipeLayout);
    }


    protected List<T> getItems() {
        // null until initView has created the adapter.
        return adapter == null ? null : adapter.getItems();
    }

    protected void showData(List list) {
        showSuccess();
        if (adapter != null) {
            // pageIndex 1 replaces the adapter items; any other page appends.
            if (pageIndex == 1) {
                adapter.setItems(list);
            } else {
                adapter.addItems(list);
            }
        }
    }

    protected void finishRefreshOrLoadMore() {
        // Stops only the indicator that belongs to the current operation.
        if (isRefreshing) {
            if (swipeLayout != null)
                swipeLayout.setRefreshing(false);
        } else {
            if (swipeLayout != null)

                swipeLayout.setLoadingMore(false);
        }
    }

    protected void stopRefreshAndLoadMore() {
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(false);
            swipeLayout.setLoadingMore(false);
        }
    }

    protected void onLoadError(Throwable e) {
        stopRefreshAndLoadMore();
        // When called from loadData this is always a failed first refresh, so the failed status
        // shows; the message branch serves other callers.
        if (isRefreshing) {
            showFailed();
        } else {
            setTitle("加载失败,请重试");
        }
    }

    abstract protected Observable<List<T>> createListRequest();

    public abstract void registerItemTypes();

    protected BaseRVAdapter createAdapter() {
        return new BaseRVAdapter(this);
    }

    public RecyclerView.LayoutManager createLayoutManager() {
        // Kept in a field so getLayoutManager can return it; it stays null until initView calls
        // createLayoutManager.
        layoutManager = new TryCatchLayoutManager(getActivity());
        return layoutManager;
    }

    protected LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }


    protected void setLoadMoreEnabled(boolean enabled) {
        if (swipeLayout != null) {
            swipeLayout.setLoadMoreEnabled(enabled);
        }
    }

    protected void setRefreshEnabled(boolean enabled) {
        if (swipeLayout != null) {
            swipeLayout.setRefreshEnabled(enabled);
        }
    }

    /**
     * Both default to enabled and are applied once in initSwipeLayout; later changes go through
     * setLoadMoreEnabled and setRefreshEnabled.
     */
    public boolean isLoadMoreEnabled() {
        return true;
    }

    public boolean isRefreshEnabled() {
        return true;
    }
}
