/*
 * Paged list fragment that shows presenter data in a RecyclerView inside a SwipeToLoadLayout,
 * using a fixed layout. Once the views are bound, it wires the swipe listeners, creates the
 * adapter, lets the subclass configure it in onListReady, and then attaches it. Pulling down or
 * scrolling to the end records the gesture in the refreshing field and calls the presenter's
 * refresh or loadMore. The results come back through onDataLoaded, where page 1 replaces the items
 * and later pages append, or through onLoadError, where refreshing decides between a status page
 * and a title message.
 */
package com.galvenix.shb.redesign.base.ElvisBase.NucleusBase.NucleusFragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.galvenix.common.baseListView.BaseRVAdapter;
import com.galvenix.common.galvenix_base.LoadStatusHolder;
import com.galvenix.common.utils.CollectionUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.ElvisBase.NucleusBase.NucleusDataView;
import com.galvenix.shb.redesign.base.ElvisBase.NucleusBase.a.AbstractListPresenter;

import java.util.List;

/**
 * DATA is a raw List that is passed straight to the adapter's setItems and addItems.
 */
public abstract class ElvisNucleusBaseListFragment<P extends AbstractListPresenter, DATA extends List> extends ElvisNucleusBaseFragment<P> implements NucleusDataView<DATA> {

    protected SwipeToLoadLayout swipeLayout;
    protected RecyclerView recyclerView;
    protected BaseRVAdapter adapter;
    /**
     * Hosts the status page in place of the content container; if the layout lacks it, no status
     * page is built and showStatus does nothing.
     */
    private FrameLayout statusContainer;

    /**
     * 是否为下拉刷新状态，上拉加载更多时为false
     */
    protected boolean refreshing = true;

    @Override
    protected void onViewBound() {
        super.onViewBound();
        // These lookups work because onViewBound runs only after binding; onListReady sees the
        // adapter before it and the layout manager are attached.
        recyclerView = (RecyclerView) findViewById(R.id.swipe_target);
        swipeLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        statusContainer = (FrameLayout) findViewById(R.id.status_container);
        initSwipeLayout();
        adapter = createAdapter();
        onListReady();
        RecyclerView.LayoutManager layoutManager = createLayoutManager();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutRes() {
        // The fixed layout that provides swipe_target, swipeToLoadLayout and status_container;
        // getViewIds returns it as the single view id.
        return R.layout.activity_embaselist_layout;
    }

    /**
     * 初始化加载状态页
     */
    @Override
    protected void initLoadStatus() {
        if (statusContainer != null) {
            loadStatusHolder = new LoadStatusHolder(statusContainer);
            statusContainer.addView(loadStatusHolder.getItemView());
            loadStatusHolder.bindItem(this);
            loadStatusHolder.getItemView().setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadData() {
        super.onLoadData();
        // The first load takes the same presenter refresh path as pulling down.
        requestRefresh();
    }

    protected void initSwipeLayout() {
        if (swipeLayout != null) {
            // The enabled states are read once from the overridable hooks here; later setter calls
            // can change them.
            setLoadMoreEnabled(isLoadMoreEnabled());
            setRefreshEnabled(isRefreshEnabled());
            swipeLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // The gesture is recorded before the request so that onLoadFailed knows which
                    // kind of load failed.
                    refreshing = true;
                    requestRefresh();
                }
            });
            swipeLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    refreshing = false;
                    requestLoadMore();
                }
            });
        }
    }


    /**
     * 请求刷新数据
     */
    public void requestRefresh() {
        ((AbstractListPresenter) getPresenter()).refresh();
    }

    /**
     * 请求加载更多数据
     */
    public void requestLoadMore() {
        ((AbstractListPresenter) getPresenter()).loadMore();
    }

    /**
     * Hook called after the adapter is created but before it is attached to the RecyclerView.
     */
    public abstract void onListReady();

    protected BaseRVAdapter createAdapter() {
        return new BaseRVAdapter(this);
    }

    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    public void setLoadMoreEnabled(boolean enabled) {
        if (swipeLayout != null) {
            swipeLayout.setLoadMoreEnabled(enabled);
        }
    }

    public boolean isLoadMoreEnabled() {
        return true;
    }

    public void setRefreshEnabled(boolean enabled) {
        if (swipeLayout != null) {
            swipeLayout.setRefreshEnabled(enabled);
        }
    }

    public boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public void onLoadError(Throwable throwable) {
        // A null throwable is tolerated; every error ends in onLoadFailed.
        if (throwable != null) {
            throwable.printStackTrace();
        }
        onLoadFailed();
    }

    @Override
    public void onDataLoaded(int page, DATA list) {
        // Both spinners stop whatever page arrived.
        hideSwipeLoading();
        if (adapter != null) {
            // Page 1 with 0 items shows the "empty" status and hides the swipe layout, while
            // setItems still clears the old items. A later page that is empty (for example page 3)
            // only sets the no-more-data title and leaves the items as they were.
            if (page == 1) {
                if (CollectionUtils.sizeOf(list) == 0) {
                    showStatus("empty",swipeLayout);
                }
                adapter.setItems(list);
            } else {
                if (CollectionUtils.isEmpty(list)) {
                    setTitleRes(R.string.no_more_data);
                    return;
                }
                adapter.addItems(list);
            }
        }
    }

    public void hideSwipeLoading() {
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(false);
            swipeLayout.setLoadingMore(false);
        }
    }

    /**
     * 加载失败
     */
    protected void onLoadFailed() {
        hideSwipeLoading();
        // A failed refresh replaces the list with the "failed" status page; a failed load-more
        // keeps the list and only shows the retry text.
        if (refreshing) {
            showStatus("failed",swipeLayout);
        } else {
            setTitle("加载失败,请重试");
        }
    }

    /**
     * 取到适配器中的数据列表
     */
    @Override
    public List getData() {
        // Needs onViewBound to have run, since the adapter is created there.
        return adapter.getItems();
    }
}
