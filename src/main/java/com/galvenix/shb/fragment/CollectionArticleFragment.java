/*
 * Lists the user's favourited articles page by page and opens the tapped article in a web view.
 * createContentView registers this fragment on the EventBus and injects the views. loadData builds
 * the list, the adapter and the listeners and requests the current page. The fragment is its own
 * refresh and load-more listener. Refresh, retry and an event with value 25 reset curPage to 1,
 * while load more uses the current value. articleCallback appends rows and advances curPage, or
 * shows the empty state, a no-more toast or the failure layout. The adapter gets the handler and
 * can send message 14 to toggle the empty layout.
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

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.galvenix.common.utils.ToastUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.activities.webview.TopiclWebViewActivity;
import com.galvenix.shb.adapter.CollectionArticleAdapter;
import com.galvenix.shb.api.ServiceApi;
import com.galvenix.shb.base.LazyFragment;
import com.galvenix.shb.bean.CollectionArticleList;
import com.galvenix.shb.listener.IntHolder;
import com.galvenix.shb.session.UserSession;
import com.galvenix.shb.tools.AppUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class CollectionArticleFragment extends LazyFragment implements OnLoadMoreListener, OnRefreshListener {

    @ViewInject(R.id.swipe_target)
    private RecyclerView recyclerView;
    @ViewInject(R.id.swipeToLoadLayout)
    private SwipeToLoadLayout swipeLayout;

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

    private CollectionArticleAdapter adapter;

    private ArrayList<CollectionArticleList.CollectionArticle> articles;

    /**
     * Next page to request. It starts at 1, goes up in onSuccess after a non-empty page, and is
     * reset to 1 by refresh, retry, the reload event and onDestroyView.
     */
    private int curPage = 1;
    /**
     * The adapter reports through this handler whether the list has become empty. For message 14,
     * msg.obj must be a Boolean: true shows the empty layout and turns load more off, and false
     * hides it and turns load more back on. Other messages are ignored.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 14){
                emptyLayout.setVisibility((Boolean)msg.obj ? View.VISIBLE :View.GONE);
                swipeLayout.setLoadMoreEnabled(!(Boolean)msg.obj);
            }
        }
    };

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_collection_article_acitivity, container, false);
        // EventBus throws if the same subscriber registers twice. The guard matters because the
        // view can be created again while registration lasts until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        x.view().inject(this, view);
        return view;

    }

    @Override
    protected void loadData() {
        loadingLayout.setVisibility(View.VISIBLE);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setOnLoadMoreListener(this);

        // articles is created here rather than at construction, so it stays null until loadData
        // runs. The null check in onMessageEvent relies on that.
        articles = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new CollectionArticleAdapter(getActivity(), articles,handler);
        recyclerView.setAdapter(adapter);

        loadArticles(curPage);

        // The click handler reads articles by adapter position, so positions must index this same
        // list.
        adapter.setOnItemClickListener(new CollectionArticleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                TopiclWebViewActivity.start(getActivity(),articles.get(position).getId(),1);
            }
        });


    }

    /**
     * The parameter shadows the field, and every caller passes the field, so the page sent is the
     * one onSuccess later increments.
     */
    private void loadArticles(int curPage) {
        TreeMap<String, Object> hashMap = new TreeMap<>();
        hashMap.put("oauthCode", UserSession.getOauthCode());
        hashMap.put("type", 3);
        hashMap.put("curPage", curPage);
        hashMap.put("pageCount", 10);
        ServiceApi.favoritesList(hashMap, articleCallback);
    }

    Callback.CommonCallback<String> articleCallback = new Callback.CommonCallback<String>() {

        @Override
        public void onSuccess(String result) {
            LogUtil.i("result:" + result);
            // A blank body counts as a failure here, unlike an empty data list.
            if (AppUtils.isBlank(result)) {
                showFail();
                return;
            }
            CollectionArticleList list = new Gson().fromJson(result, CollectionArticleList.class);
            if (list != null && "0".equals(list.getCode())) {
                // For a non-empty page the rows are shown and curPage advances. For example, after
                // page 1 returns 10 rows, the next load more asks for page 2.
                if (!AppUtils.isEmptyList(list.getData())) {
                    showArticles(list.getData());
                    curPage++;
                } else if (list.getPage().getCurPage() >= list.getPage().getMaxPage() && list.getPage().getCurPage() > 1) {
                    ToastUtils.showShort("没有更多数据");
                }else if("0".equals(list.getCode()) && list.getPage().getCurPage() == 1 && AppUtils.isEmptyList(list.getData()) && list.getData().size()==0){
                    showEmpty();
                }

            } else {
                showFail();
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            showFail();
        }

        // A cancelled request changes no layout. onFinished still resets the indicators.
        @Override
        public void onCancelled(CancelledException cex) {

        }

        @Override
        public void onFinished() {
            // Runs after every outcome, so neither indicator is left spinning.
            swipeLayout.setLoadingMore(false);
            swipeLayout.setRefreshing(false);

        }

    };


    /**
     * 展示数据
     */
    protected <T> void showArticles(List<T> listAlls) {
        loadingLayout.setVisibility(View.GONE);
        failLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        swipeLayout.setVisibility(View.VISIBLE);
        swipeLayout.setLoadMoreEnabled(true);

        // On page 1 the existing rows are replaced rather than appended, so a refresh does not
        // duplicate items.
        if (!AppUtils.isEmptyList(articles) && curPage == 1) {
            articles.clear();
        }
        articles.addAll((ArrayList<CollectionArticleList.CollectionArticle>) listAlls);
        // The response list is emptied after copying, so afterwards the rows exist only in
        // articles.
        listAlls.clear();
        adapter.notifyDataSetChanged();

    }

    /**
     * Retry clears the rows through showLoading and starts again from page 1.
     */
    @Event(R.id.bt_try_again)
    private void again(View view){
        showLoading();
        curPage = 1;
        loadArticles(curPage);
    }

    /**
     * 空界面
     */
    protected void showEmpty() {
        swipeLayout.setLoadMoreEnabled(false);
        swipeLayout.setVisibility(View.GONE);
        failLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        emptyImage.setImageResource(R.mipmap.icon_collection_empty);
        emptyText.setText("暂无收藏");
    }

    /**
     * 失败
     */
    protected void showFail() {
        swipeLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        failLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * 显示加载中
     */
    protected void showLoading() {
        // The rows are cleared without notifying the adapter. The list is hidden at this point,
        // and notifyDataSetChanged runs when the next page is shown.
        if (!AppUtils.isEmptyList(articles)) {
            articles.clear();
        }
        swipeLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        failLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);

    }


    @Override
    public void onRefresh() {
        curPage = 1;
        loadArticles(curPage);
    }

    @Override
    public void onLoadMore() {
            loadArticles(curPage);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting here makes a recreated view start from the first page instead of the page
        // reached before.
        curPage = 1;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any running indicator when the fragment pauses. onFinished also stops them when
        // the request ends.
        if(swipeLayout.isRefreshing()){
            swipeLayout.setRefreshing(false);
        }
        if(swipeLayout.isLoadingMore()){
            swipeLayout.setLoadingMore(false);
        }
    }

    @Subscribe
    public void onMessageEvent(IntHolder event) {
        // Only value 25 triggers a reload, once loadData has set up the list; all other values are ignored.
        if (event.value == 25 && articles != null){
            curPage  = 1;
            loadArticles(curPage);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters here, in onDestroy, to match the registration that lasts across view
        // recreations.
        EventBus.getDefault().unregister(this);
    }
}
