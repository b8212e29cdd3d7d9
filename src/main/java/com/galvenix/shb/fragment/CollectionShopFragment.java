/*
 * Shows the user's favorited service products (request type 2) as a list fetched ten items per
 * page. loadData sets up the goods list, adapter and swipe listeners, then loadPage sends the
 * favorites request. requestCallback appends a non-empty page through showList and advances page;
 * otherwise it shows the empty, failure or no-more-data state. Refresh, the retry button and an
 * EventBus message with value 24 restart from page 1, while load-more asks for the page after the
 * last one shown. The injected views, the goods list and the page counter are shared state, and
 * loadData must run before any callback touches goods or adapter.
 */
package com.galvenix.shb.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.galvenix.common.utils.ToastUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.adapter.CollectionShopAdapter;
import com.galvenix.shb.api.ServiceApi;
import com.galvenix.shb.base.LazyFragment;
import com.galvenix.shb.bean.CollectionGoodsList;
import com.galvenix.shb.listener.IntHolder;
import com.galvenix.shb.session.UserSession;
import com.galvenix.shb.tools.AppUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class CollectionShopFragment extends LazyFragment implements OnLoadMoreListener, OnRefreshListener {
    @ViewInject(R.id.swipe_target)
    private RecyclerView recyclerView;

    @ViewInject(R.id.swipeToLoadLayout)
    private SwipeToLoadLayout swipeToLoadLayout;

    @ViewInject(R.id.include_layout_empty)
    private View emptyLayout;
    @ViewInject(R.id.iv_empty_image)
    private ImageView emptyImage;
    @ViewInject(R.id.tv_empty_text)
    private TextView emptyText;

    @ViewInject(R.id.include_layout_loading)
    private View loadingLayout;

    @ViewInject(R.id.include_layout_fail)
    private View failLayout;
    private CollectionShopAdapter adapter;
    /**
     * Backing list shared with the adapter; it is null until loadData creates it.
     */
    private ArrayList<CollectionGoodsList.CollectionGoods> goods;
    /**
     * Next page to request. onSuccess increments it only after showing a non-empty page, so an
     * error leaves it unchanged and a retry asks for the same page.
     */
    private int page = 1;
    /**
     * Given to the adapter in loadData. A message with what 13 and Boolean obj true shows the
     * empty layout and disables load-more, and false hides the layout and re-enables load-more.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==13){
                emptyLayout.setVisibility((Boolean) msg.obj ? View.VISIBLE : View.GONE);
                swipeToLoadLayout.setLoadMoreEnabled(!(Boolean) msg.obj);
            }
        }
    };

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_collection_shop_acitivity, container, false);
        x.view().inject(this, view);
        // Registration is guarded so a recreated view does not subscribe twice; onDestroy
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    protected void loadData() {
        loadingLayout.setVisibility(View.VISIBLE);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        goods = new ArrayList<>();
        // The adapter reads from the same goods instance, so later changes need only
        // notifyDataSetChanged.
        adapter = new CollectionShopAdapter(getActivity(), goods,handler);
        recyclerView.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        loadPage(page);
    }

    private void loadPage(int page) {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("oauthCode", UserSession.getOauthCode());
        params.put("type", 2);//1服务人员，2服务产品
        params.put("needPage",true);
        params.put("curPage", page);
        // Each request asks for ten items of page curPage.
        params.put("pageCount", 10);
        ServiceApi.favoritesList(params, requestCallback);
    }

    /**
     * 展示
     */
    protected <T> void showList(List<T> objList) {
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        failLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        swipeToLoadLayout.setLoadMoreEnabled(true);
        // The page field still holds the requested page here, since onSuccess increments it
        // afterwards. Page 1 replaces the list, and later pages append to it.
        if (!AppUtils.isEmptyList(goods) && this.page == 1) {
            goods.clear();
        }
        goods.addAll((ArrayList<CollectionGoodsList.CollectionGoods>) objList);
        objList.clear();
        adapter.notifyDataSetChanged();
    }

    CommonCallback<String> requestCallback = new CommonCallback<String>() {
        @Override
        public void onCancelled(CancelledException e) {
        }

        @Override
        public void onError(Throwable throwable, boolean arg1) {
            showFailure();
        }

        @Override
        public void onFinished() {
            // Called once the request ends, so both spinners stop whatever triggered the load.
            swipeToLoadLayout.setLoadingMore(false);
            swipeToLoadLayout.setRefreshing(false);
        }

        @Override
        public void onSuccess(String jsonStr) {
            LogUtil.i("result:"+jsonStr);
            if (AppUtils.isBlank(jsonStr)) {
                showFailure();
                return;
            }
            CollectionGoodsList collectionGoodsList = new Gson().fromJson(jsonStr, CollectionGoodsList.class);
            // A null parse result or a code other than "0" is treated as failure.
            if (collectionGoodsList != null && "0".equals(collectionGoodsList.getCode())) {
                if (!AppUtils.isEmptyList(collectionGoodsList.getData())) {
                    showList(collectionGoodsList.getData());
                    page++;
                } else {
                    // Example: curPage 1 with no data shows the empty state, curPage 2 of maxPage
                    // 5 does nothing, and curPage 5 of maxPage 5 reaches the "no more data" toast.
                    if (collectionGoodsList.getPage().getCurPage()==1&&AppUtils.isEmptyList(collectionGoodsList.getData())) {
                        showEmpty();
                    } else if (collectionGoodsList.getPage().getCurPage()< collectionGoodsList.getPage().getMaxPage()|| collectionGoodsList.getPage().getCurPage() <= 1) {
                    } else {
                        ToastUtils.showShort("没有更多数据");
                    }
                }
            } else {
                showFailure();
            }
        }
    };

    protected void showFailure() {
        emptyLayout.setVisibility(View.GONE);
        failLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        swipeToLoadLayout.setVisibility(View.GONE);
    }

    protected void showEmpty() {
        failLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        swipeToLoadLayout.setVisibility(View.GONE);
        swipeToLoadLayout.setLoadMoreEnabled(false);
        emptyLayout.setVisibility(View.VISIBLE);
        emptyImage.setImageResource(R.mipmap.icon_collection_empty);
        emptyText.setText("暂无收藏");
    }

    protected void showLoading() {
        if (!AppUtils.isEmptyList(goods)) {
            goods.clear();
        }
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        failLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
    }

    @Event(R.id.blank_button)
    private void again(View view) {
        // Clears goods and shows the loading layout before the first page is requested again.
        showLoading();
        page = 1;
        loadPage(page);
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadPage(page);
    }

    @Override
    public void onLoadMore() {
        // No reset here: page already points past the last page shown.
        loadPage(page);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any indicator that is still running when the fragment is paused.
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }

        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onMessageEvent(IntHolder holder) {
        // Only value 24 triggers a reload from page 1; every other value is ignored.
        if (holder.value==24){
            page = 1;
            loadPage(page);
        }
    }
}
