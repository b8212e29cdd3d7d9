/*
 * Shows a paged list of gift-card log records, requested with the user's oauth code at twenty rows
 * per page. The view starts in the loading state and loadData fetches page 1. Pull-to-refresh
 * resets to page 1, while load-more fetches the current page number. Responses switch the screen
 * between the loading, list, empty and error views through the show methods, and onFinished stops
 * both swipe indicators whatever the outcome.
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

public class UnBindGiftFragment extends LazyFragment {
    @ViewInject(R.id.unbind_succeed)
    private LinearLayout succeedLayout;

    @ViewInject(R.id.unbind_loading)
    private RelativeLayout loadingLayout;

    @ViewInject(R.id.unbind_fail)
    private RelativeLayout failLayout;

    @ViewInject(R.id.unbind_empty)
    private RelativeLayout emptyLayout;

    @ViewInject(R.id.swipe_target)
    private RecyclerView recyclerView;

    @ViewInject(R.id.swipeToLoadLayout)
    private SwipeToLoadLayout swipeLayout;

    @ViewInject(R.id.iv_empty_image)
    private ImageView emptyImage;

    @ViewInject(R.id.tv_empty_text)
    private TextView emptyText;


    private BuygiftCardLogAdapter adapter;
    private List<GiftLog.GiftLogBean> giftLogs;
    /**
     * Next page to request. It only advances after rows are appended, so a failed or empty request
     * repeats the same page next time.
     */
    private int page = 1;
    private int pageSize = 20;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null root means the root view's layout_ attributes in the XML are not
        // applied.
        View v = inflater.inflate(R.layout.fragment_unbind_gift, null);
        x.view().inject(this, v);
        setupViews();
        showLoading();
        return v;
    }

    @Override
    protected void loadData() {
        requestLogs();
    }

    private void setupViews() {
        giftLogs = new ArrayList<>();
        adapter = new BuygiftCardLogAdapter(getActivity(), giftLogs);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        swipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting page makes the next success replace the list instead of appending to
                // it.
                page = 1;
                requestLogs();
            }
        });

        swipeLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more sends the current page, which already points one past the last page
                // appended.
                requestLogs();
            }
        });
    }

    /**
     * The empty view also works as a retry button: tapping it shows the loading state and fetches
     * the current page again.
     */
    @Event(R.id.unbind_empty)
    private void againClick(View view) {
        showLoading();
        requestLogs();
    }

    private void requestLogs() {
        TreeMap<String, Object> params = new TreeMap<String, Object>();
        params.put("oauthCode", UserSession.getOauthCode());
        params.put("curPage", page);
        params.put("pageCount", pageSize);
        params.put("type", 200);
        ServiceApi.queryGiftcard(params, callback);
    }

    Callback.CommonCallback<String> callback = new Callback.CommonCallback<String>() {

        @Override
        public void onSuccess(String result) {
            if (TextUtils.isEmpty(result)) return;
            LogUtil.i("result:" + result);
            GiftLog bean = new Gson().fromJson(result, GiftLog.class);
            // A parsed reply with any code other than "0" is handled the same way as a network
            // error.
            if (bean != null && "0".equals(bean.getCode())) {
                // No data on page 1 or with no rows clears the list and shows the empty state. No
                // data but existing rows means the last page was reached: a toast appears and the
                // list stays. Otherwise the rows are appended.
                if (AppUtils.isEmptyList(bean.getData()) && (page == 1 || AppUtils.isEmptyList(giftLogs))) {
                    giftLogs.clear();
                    adapter.notifyDataSetChanged();
                    showEmpty();
                } else if (AppUtils.isEmptyList(bean.getData()) && !AppUtils.isEmptyList(giftLogs)) {
                    ToastUtils.showShort("没有更多数据了");
                } else {
                    showLogs(bean.getData());
                }
            } else {
                // The error view replaces the list even when earlier pages are already shown.
                showError();
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            showError();
        }

        @Override
        public void onCancelled(CancelledException cex) {

        }

        @Override
        public void onFinished() {
            // Both indicators are cleared here so that whichever one started the request stops
            // once it ends.
            swipeLayout.setRefreshing(false);
            swipeLayout.setLoadingMore(false);
        }
    };

    private void showLoading() {
        emptyLayout.setVisibility(View.GONE);
        failLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        succeedLayout.setVisibility(View.GONE);
    }

    private void showLogs(List<GiftLog.GiftLogBean> data) {
        emptyLayout.setVisibility(View.GONE);
        failLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        succeedLayout.setVisibility(View.VISIBLE);
        // Page 1 replaces the list, so a refresh drops old rows, and later pages append. For
        // example, after page 1 succeeds page becomes 2, and the next load-more asks for curPage
        // 2.
        if (page == 1) {
            giftLogs.clear();
        }
        page++;
        giftLogs.addAll(data);
        adapter.notifyDataSetChanged();
    }

    private void showError() {
        emptyLayout.setVisibility(View.GONE);
        failLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        succeedLayout.setVisibility(View.GONE);
    }

    private void showEmpty() {
        emptyLayout.setVisibility(View.VISIBLE);
        failLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        succeedLayout.setVisibility(View.GONE);
        emptyImage.setImageResource(R.mipmap.icon_empty_seckill);
        emptyText.setText("很抱歉，暂时没有记录");
    }
}
