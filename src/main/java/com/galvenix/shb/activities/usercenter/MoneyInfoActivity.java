/*
 * Shows a paged list of the user's income and expense records, with pull-to-refresh and load-more.
 * onCreate injects the views, builds the list and starts the first request. loadMoneyInfo sends
 * the current page and the page size, and requestCallback switches among four layouts: loading,
 * list, empty and fail. currentPage is state shared by these methods: onDataLoaded advances it
 * after each page it shows, onRefresh resets it to 1, and a page-1 result replaces the list
 * instead of appending to it.
 */
package com.galvenix.shb.activities.usercenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.galvenix.common.utils.ToastUtils;
import com.galvenix.common.views.TitleViewSimple;
import com.galvenix.shb.R;
import com.galvenix.shb.adapter.MoneyInfoAdapter;
import com.galvenix.shb.api.ServiceApi;
import com.galvenix.shb.base.BaseActivity;
import com.galvenix.shb.bean.MoneyInfoList;
import com.galvenix.shb.session.UserSession;
import com.galvenix.shb.tools.AppUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.TreeMap;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MoneyInfoActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener {

    @ViewInject(R.id.title)
    private TitleViewSimple titleView;
    /**收支明细列表*/
    @ViewInject(R.id.swipe_target)
    private RecyclerView recyclerView;
    /**成功布局*/
    @ViewInject(R.id.money_info_succeed)
    private LinearLayout succeedLayout;
    /**空页面*/
    @ViewInject(R.id.money_info_empty)
    private RelativeLayout emptyLayout;
    /**失败布局*/
    @ViewInject(R.id.money_info_fail)
    private RelativeLayout failLayout;
    /**加载中的布局*/
    @ViewInject(R.id.money_info_loading)
    private RelativeLayout loadingLayout;
    /**下拉刷新和上拉加载*/
    @ViewInject(R.id.swipeToLoadLayout)
    private SwipeToLoadLayout swipeToLoadLayout;

    /**数据源*/
    private List<MoneyInfoList.MoneyInfo> moneyInfos;
    /**适配器*/
    private MoneyInfoAdapter adapter = null;

    /**当前页码*/
    private int currentPage = 1;
    /**每页个数*/
    private int pageSize = 20;
    /**空数据显示*/
    @ViewInject(R.id.iv_empty_image)
    private ImageView emptyImage;
    @ViewInject(R.id.tv_empty_text)
    private TextView emptyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_info);
        x.view().inject(this);

        // initView must run before loadMoneyInfo, because the callback touches the layouts and the
        // list that initView creates.
        initView();
        loadMoneyInfo();
    }

    /**view初始化*/
    private void initView() {
        //初始化标题栏
        initTitleBar();
        // Starts on the loading layout; onSuccess checks this layout's visibility to tell a first
        // load from a later one when the response is empty.
        showLoadingState();

        //为RecyclerView设置layoutManager和Adapter
        moneyInfos = new ArrayList<>();
        // The list created here is the one onDataLoaded clears or appends to before it notifies
        // this adapter.
        adapter = new MoneyInfoAdapter(this, moneyInfos);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        //设置上拉加载和下拉刷新监听器
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
    }

    /**空或失败页面点击*/
    @Event(value = R.id.money_info_again)
    private void againClick(View view) {
        // Retry from the empty or fail page goes back to loading and requests currentPage again
        // without resetting it, so a retry after a failed load-more asks for that same page.
        showLoadingState();
        loadMoneyInfo();
    }

    /**接口调用*/
    private void loadMoneyInfo() {
        // Parameters are oauthCode from the session, pageCount set to pageSize (20) and curPage
        // set to currentPage.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("oauthCode", UserSession.getOauthCode());
        map.put("pageCount", pageSize);
        map.put("curPage", currentPage);
        ServiceApi.queryInExp(map, requestCallback);
    }

    /**标题初始化*/
    private void initTitleBar() {
        titleView.setType(0);
        titleView.setTitle("收支明细");
        titleView.setOnTitleActed(new TitleViewSimple.OnTitleActionListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });
    }

    /**接口调用数据返回*/
    CommonCallback<String> requestCallback = new CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {
            // An empty response while the loading layout is visible shows the fail layout;
            // otherwise it changes no layout. onFinished still stops both swipe indicators.
            if (TextUtils.isEmpty(result)) {
                if (loadingLayout.getVisibility() == View.VISIBLE) {
                    initEvent();
                }
                return;
            }
            LogUtil.i("result:" + result);
            MoneyInfoList resultBean = new Gson().fromJson(result, MoneyInfoList.class);
            if (resultBean != null && "0".equals(resultBean.getCode())) {
                // With code "0" there are three outcomes. No rows at or past the last page while
                // rows are already shown gives only a toast. No rows with nothing shown gives the
                // empty page. Anything else goes to onDataLoaded. Example: with maxPage 3,
                // currentPage 3, 40 rows shown and an empty reply, the toast appears and
                // currentPage stays 3.
                if (AppUtils.isEmptyList(resultBean.getData()) && currentPage >= resultBean.getPage().getMaxPage() && !AppUtils.isEmptyList(moneyInfos)) {
                    //仅在有数据情况下给提示.
                    ToastUtils.showShort("没有更多数据了");
                } else if (AppUtils.isEmptyList(resultBean.getData()) && AppUtils.isEmptyList(moneyInfos)) {
                    initListener();
                }else {
                    onDataLoaded(resultBean.getData());
                }
            } else {
                // A non-"0" code or a null parse result shows the fail layout, even when a list is
                // already on screen.
                initEvent();
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            initEvent();
        }

        @Override
        public void onCancelled(CancelledException cex) {
            initEvent();
        }

        @Override
        public void onFinished() {
            // Runs after every outcome, so both swipe indicators stop whether the request
            // succeeded, failed or was cancelled.
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
    };

    /**接口返回错误监听*/
    @Override
    protected void initEvent() {
        super.initEvent();
        succeedLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        failLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    protected <T> void onDataLoaded(List<T> list) {
        super.onDataLoaded(list);
        succeedLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        failLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);

        //数据返回
        if (currentPage == 1) {
            // Page 1 means a first load or a refresh, so old rows are dropped here; later pages
            // are appended. Example: a refresh with 20 rows shown sets currentPage to 1, the rows
            // are cleared, the new page is added and currentPage moves to 2.
            moneyInfos.clear();
        }
        // Advances each time onDataLoaded runs, so the next load-more asks for the following page.
        currentPage++;
        // Unchecked cast; the callers pass the MoneyInfo list taken from the response.
        moneyInfos.addAll((Collection<? extends MoneyInfoList.MoneyInfo>) list);
        adapter.notifyDataSetChanged();
    }

    /**接口正常，返回数据为空*/
    @Override
    protected void initListener() {
        // Shows only the empty layout with its own text and image; this is reached when page 1 has
        // no rows and nothing is shown.
        super.initListener();
        succeedLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        failLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);

        emptyText.setText("暂时没有明细");
        emptyImage.setImageResource(R.mipmap.icon_empty_seckill);
    }

    /**显示加载页面*/
    private void showLoadingState() {
        succeedLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        failLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
    }

    /**启动收支明细activity*/
    public static void start(Context context) {
        context.startActivity(new Intent(context, MoneyInfoActivity.class));
    }

    /**列表加载下一页*/
    @Override
    public void onLoadMore() {
        loadMoneyInfo();
    }

    /**列表刷新*/
    @Override
    public void onRefresh() {
        // Resetting to 1 makes the next successful response clear the list before adding rows.
        currentPage = 1;
        loadMoneyInfo();
    }
}
