/*
 * Shows a person's service records in a paged list with pull-to-refresh and load-more.
 * createContentView inflates the layout and injects the views, and loadData starts the first lazy
 * load. Refresh and retry both reset curPage to 1, while load-more requests curPage as it stands.
 * Every request goes to ServiceApi with requestCallback, whose onSuccess parses the JSON, appends
 * the page through addRecords and advances curPage, while its failure paths call showFail.
 * setPersonId must be called before the first load, because otherwise personId is sent as 0.
 */
package com.galvenix.shb.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.galvenix.shb.adapter.PersonnelServiceAdapter;
import com.galvenix.shb.api.ServiceApi;
import com.galvenix.shb.base.LazyFragment;
import com.galvenix.shb.bean.PersonnelRecordData;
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

/**
 * 人员服务记录
 */

public class PersonnelInfoService extends LazyFragment {


    @ViewInject(R.id.swipe_target)
    private RecyclerView recyclerView;
    @ViewInject(R.id.swipeToLoadLayout)
    private SwipeToLoadLayout swipeLayout;

    @ViewInject(R.id.layout_fail)
    private RelativeLayout failLayout;
    @ViewInject(R.id.layout_loading)
    private RelativeLayout loadingLayout;
    @ViewInject(R.id.layout_success)
    private LinearLayout successLayout;
    @ViewInject(R.id.public_fail_again)
    private TextView failAgainButton;
    @ViewInject(R.id.public_fail_pic)
    private ImageView failImage;
    @ViewInject(R.id.public_fail_text)
    private TextView failText;

    /**
     * The next page to request: it starts at 1 and rises by one after each page that returns
     * records, so after the first page it is 2 and load-more asks for page 2.
     */
    private int curPage = 1;
    /**
     * The list the adapter displays; addRecords changes it in place and then notifies the adapter.
     */
    private List<PersonnelRecordData.PersonnelRecord> records;
    private PersonnelServiceAdapter adapter;
    private LinearLayoutManager layoutManager;
    private long personId;
    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_personnel_service, container, false);
        // xUtils injection fills the @ViewInject fields and wires the @Event handler, so it must
        // come before initViews, which uses recyclerView and swipeLayout.
        x.view().inject(this, rootView);
        initViews();
        return rootView;
    }

    //懒加载
    @Override
    protected void loadData() {
        loadPage(curPage);
        showLoading();
    }

    // 初始化view
    private void initViews() {
        records = new ArrayList<>();
        adapter = new PersonnelServiceAdapter(getActivity(), records);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        swipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1, so addRecords replaces the list instead of
                // appending to it.
                curPage = 1;
                loadPage(curPage);
            }
        });

        swipeLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more sends curPage unchanged, because curPage already points past the last
                // page received.
                loadPage(curPage);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any running refresh or load-more indicator, so none stays visible while the
        // fragment is paused.
        if (swipeLayout.isRefreshing())
            swipeLayout.setRefreshing(false);
        if (swipeLayout.isLoadingMore())
            swipeLayout.setLoadingMore(false);
    }

    private void loadPage(int page) {
        TreeMap<String, Object> treeMap = new TreeMap<>();
        // Each request asks for 10 records with paging turned on, for the page number passed in.
        treeMap.put("personId", personId);
        treeMap.put("needPage", true);
        treeMap.put("curPage", page);
        treeMap.put("pageCount", 10);
        ServiceApi.queryServeRecord(treeMap, requestCallback);
    }

    /**
     * 处理返回结果
     */
    Callback.CommonCallback<String> requestCallback = new Callback.CommonCallback<String>() {

        @Override
        public void onCancelled(CancelledException arg0) {
            showFail();
        }

        @Override
        public void onError(Throwable arg0, boolean arg1) {
            showFail();
        }

        @Override
        public void onFinished() {
            // xUtils calls onFinished after success, error or cancel, so both indicators stop
            // whatever the outcome.
            swipeLayout.setLoadingMore(false);
            swipeLayout.setRefreshing(false);
        }

        @Override
        public void onSuccess(String arg0) {
            LogUtil.i("result:" + arg0);
            if (AppUtils.isBlank(arg0)) {
                showFail();
                return;
            }
            PersonnelRecordData data = new Gson().fromJson(arg0, PersonnelRecordData.class);
            // A null parse result or a code other than "0" counts as a failure.
            if (data == null || !"0".equals(data.getCode())) {
                showFail();
            } else {
                // An empty page 1 shows the empty state; an empty later page at or past maxPage
                // shows a short toast instead, and curPage is not advanced in either case.
                if (AppUtils.isEmptyList(data.getData())) {
                    if (data.getPage().getCurPage() == 1)
                        showEmpty();
                    else if (data.getPage().getCurPage() >= data.getPage().getMaxPage() && data.getPage().getCurPage() > 1) {
                        ToastUtils.showShort("没有更多数据");
                    }
                } else {
                    // curPage rises only after addRecords, because addRecords uses the old value
                    // to decide whether to clear the list first.
                    addRecords(data.getData());
                    curPage++;
                }
            }
        }
    };

    /**
     * 添加数据
     *
     * @param datas
     */
    protected <T> void addRecords(List<T> datas) {
        if (curPage == 1) {
            records.clear();
        }
        // The unchecked cast relies on the list holding PersonnelRecord items, as onSuccess passes
        // data.getData().
        records.addAll((List<PersonnelRecordData.PersonnelRecord>) datas);
        adapter.notifyDataSetChanged();

        failLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        successLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 显示加载失败
     */
    protected void showFail() {
        // Only a failed first page switches to the fail layout; a failed later page leaves the
        // records already shown.
        if (curPage == 1) {
            failLayout.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
            successLayout.setVisibility(View.GONE);
        }
    }


    @Event(R.id.public_fail_again)
    private void again(View view) {
        // Retry restarts from page 1 and shows the loading layout.
        curPage = 1;
        loadPage(curPage);
        showLoading();
    }

    /**
     * 显示空数据
     */
    protected void showEmpty() {

        // The fail layout doubles as the empty state: the retry button is hidden, the image and
        // text are changed, and the whole swipe layout is hidden.
        failLayout.setVisibility(View.VISIBLE);
        failAgainButton.setVisibility(View.GONE);
        failImage.setImageResource(R.mipmap.icon_empty_seckill);
        failText.setText("暂无服务记录 ");
        loadingLayout.setVisibility(View.GONE);
        swipeLayout.setVisibility(View.GONE);
    }

    /**
     * 正在加载
     */
    private void showLoading() {
        failLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        successLayout.setVisibility(View.GONE);
    }

    public void setPersonId(long personId) {
        this.personId = personId;
    }
}
