/*
 * Shows a paged list of gift-card records from the server and switches among loading, list, empty
 * and failure layouts. createContentView inflates and injects the views and wires the swipe
 * listeners, and loadData shows the loading layout and requests a page. Refresh resets curPage to
 * 1, while load more and the retry button reuse the current curPage. All three share
 * giftLogCallback, which picks the layout from the response. curPage is the shared cursor: it
 * advances only in showGiftLogs after a non-empty page is appended, so a failed or empty request
 * asks for the same page next time.
 */
package com.galvenix.shb.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.galvenix.common.utils.ToastUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.adapter.BuygiftCardLogAdapter;
import com.galvenix.shb.api.ServiceApi;
import com.galvenix.shb.base.LazyFragment;
import com.galvenix.shb.bean.GiftLog;
import com.galvenix.shb.session.UserSession;
import com.galvenix.shb.tools.AppUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class BindGiftFragment extends LazyFragment {

    @ViewInject(R.id.bind_succeed)
    private LinearLayout succeedLayout;
    @ViewInject(R.id.bind_loading)
    private RelativeLayout loadingLayout;
    @ViewInject(R.id.bind_fail)
    private RelativeLayout failLayout;
    @ViewInject(R.id.bind_empty)
    private RelativeLayout emptyLayout;

    @ViewInject(R.id.swipe_target)
    private RecyclerView recyclerView;
    @ViewInject(R.id.swipeToLoadLayout)
    private SwipeToLoadLayout swipeLayout;

    @ViewInject(R.id.iv_empty_image)
    private ImageView emptyImage;
    @ViewInject(R.id.tv_empty_text)
    private TextView emptyText;

    /**
     * Backing list shared with the adapter. It is cleared and appended in place, so the adapter,
     * which holds this same instance, sees each change once notifyDataSetChanged runs.
     */
    private List<GiftLog.GiftLogBean> giftLogs;

    private BuygiftCardLogAdapter adapter;

    /**
     * One-based page index sent with each request. It is reset to 1 by refresh and incremented
     * only after a non-empty page is shown.
     */
    private int curPage = 1;

    /**
     * Page size sent unchanged with every request.
     */
    private int pageCount = 20;


    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bind_gift, null);
        // Injection must run before initView, because initView uses the injected recyclerView and
        // swipeLayout fields, which stay null until then.
        x.view().inject(this, view);
        initView();
        return view;
    }

    @Override
    protected void loadData() {
        showLoading();
        loadGiftLog();
    }

    private void initView() {
        giftLogs = new ArrayList<>();
        adapter = new BuygiftCardLogAdapter(getActivity(),giftLogs);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        // Refresh restarts at page 1. The old rows are not dropped here but in showGiftLogs when
        // the new page arrives, so the list stays visible while the request runs.
        swipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                curPage = 1;
                loadGiftLog();
            }
        });
        // Load more sends curPage as it is, because after each success curPage already points at
        // the next unread page.
        swipeLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadGiftLog();
            }
        });
    }

    /**
     * Retry from the failure layout keeps curPage, so it requests the page that failed again.
     */
    @Event(R.id.bt_try_again)
    private void againClick(View view) {
        showLoading();
        loadGiftLog();
    }

    private void loadGiftLog() {
        // The map is rebuilt on each call, so curPage is read at the moment the request is sent,
        // not when a listener was set up.
        TreeMap<String, Object> hashMap = new TreeMap<>();
        hashMap.put("oauthCode", UserSession.getOauthCode());
        hashMap.put("curPage",curPage);
        hashMap.put("pageCount",pageCount);
        hashMap.put("type", 203);
        ServiceApi.queryGiftcard(hashMap,giftLogCallback);


    }

    Callback.CommonCallback<String> giftLogCallback = new Callback.CommonCallback<String>() {

        @Override
        public void onSuccess(String result) {
            // An empty body returns without changing any layout. onFinished still runs and stops
            // the swipe indicators.
            if (TextUtils.isEmpty(result)){
                return;
            }
            LogUtil.i("result:" + result);
            GiftLog giftLog = new Gson().fromJson(result,GiftLog.class);
            // Only code "0" counts as success. A null parse or any other code shows the failure
            // layout, which hides the list even when earlier pages were loaded.
            if(giftLog != null && "0".equals(giftLog.getCode())){
                // An empty first page, or an empty page with no items loaded, clears the list and
                // shows the empty state. An empty later page with items already loaded only shows
                // a toast; the list stays and curPage does not advance, so the next load more asks
                // for the same page again.
                if (AppUtils.isEmptyList(giftLog.getData()) && (AppUtils.isEmptyList(giftLogs) || curPage == 1)){
                    giftLogs.clear();
                    adapter.notifyDataSetChanged();
                    showEmpty();
                }else if (AppUtils.isEmptyList(giftLog.getData()) && !AppUtils.isEmptyList(giftLogs)){
                    ToastUtils.showShort("没有更多数据了");
                }else{
                    showGiftLogs(giftLog.getData());
                }

            }else{
                showFail();
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            // Network errors and cancellations both switch to the failure layout and leave curPage
            // unchanged.
            showFail();
        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {
            showFail();
        }

        @Override
        public void onFinished() {
            // Runs after every outcome, so both swipe indicators are reset whichever branch ran.
            swipeLayout.setLoadingMore(false);
            swipeLayout.setRefreshing(false);
        }

    };

    /**
     * 显示加载中
     */
    private void showLoading(){
        emptyLayout.setVisibility(View.GONE);
        failLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        succeedLayout.setVisibility(View.GONE);
    }

    /**
     * 显示记录
     */
    private void showGiftLogs(List<GiftLog.GiftLogBean> giftLogBeans){
        emptyLayout.setVisibility(View.GONE);
        failLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        succeedLayout.setVisibility(View.VISIBLE);

        // On page 1 the previous rows are replaced rather than kept. For example, a refresh with
        // 45 rows loaded that gets 20 back leaves 20 rows and curPage 2.
        if (curPage == 1){
            giftLogs.clear();
        }
        giftLogs.addAll(giftLogBeans);
        adapter.notifyDataSetChanged();
        curPage ++;

    }

    /**
     * 显示失败
     */
    private void showFail(){
        emptyLayout.setVisibility(View.GONE);
        failLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        succeedLayout.setVisibility(View.GONE);

    }

    /**
     * 显示空
     */
    private void showEmpty(){
        emptyLayout.setVisibility(View.VISIBLE);
        failLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        succeedLayout.setVisibility(View.GONE);
        // The image and text are set on each call, so the empty layout always shows this
        // fragment's content.
        emptyImage.setImageResource(R.mipmap.icon_empty_seckill);
        emptyText.setText("很抱歉，暂时没有记录");
    }


}
