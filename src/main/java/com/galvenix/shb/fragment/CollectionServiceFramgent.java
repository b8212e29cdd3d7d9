/*
 * Shows the user's favorited service personnel (request type 1) as a list that loads ten items per
 * page. loadData builds the list, adapter and swipe listeners, then loadPage sends a favorites
 * request. requestCallback either appends the results through showList and advances page, or
 * switches to the empty or failure layout. Pull-to-refresh, the retry button and an EventBus
 * message with value 23 each reset page to 1 and reload, while load-more requests the current page
 * value. The personnels list and the page counter are shared by all of these, and the views must
 * be injected in createContentView before any of them runs.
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
import com.galvenix.shb.adapter.CollectionServiceAdapter;
import com.galvenix.shb.api.ServiceApi;
import com.galvenix.shb.base.LazyFragment;
import com.galvenix.shb.bean.Personnel;
import com.galvenix.shb.bean.PersonnelList;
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

public class CollectionServiceFramgent extends LazyFragment implements OnLoadMoreListener, OnRefreshListener {

    @ViewInject(R.id.swipe_target)
    private RecyclerView  recyclerView;
    @ViewInject(R.id.include_layout_empty)
    private View emptyLayout;
    @ViewInject(R.id.iv_empty_image)
    private ImageView emptyImage;
    @ViewInject(R.id.tv_empty_text)
    private TextView emptyText;
    @ViewInject(R.id.swipeToLoadLayout)
    private SwipeToLoadLayout swipeToLoadLayout;
    @ViewInject(R.id.include_layout_loading)
    private View loadingLayout;
    @ViewInject(R.id.include_layout_fail)
    private View failLayout;
    private CollectionServiceAdapter adapter;
    /**
     * Backing list shared with the adapter; it is created in loadData, so it is null until then.
     */
    private ArrayList<Personnel> personnels;
    /**
     * Next page to request, starting at 1. It is advanced only after a non-empty page has been
     * shown, so an error or an empty response leaves it unchanged and the next load-more asks for
     * the same page.
     */
    private int page = 1;
    /**
     * Handed to the adapter in loadData. A message with what 12 carrying Boolean true in obj shows
     * the empty layout and disables load-more, and false hides it and re-enables load-more; other
     * what values are ignored, and the cast expects obj to be a Boolean.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==12){
                emptyLayout.setVisibility((Boolean) msg.obj ? View.VISIBLE : View.GONE);
                swipeToLoadLayout.setLoadMoreEnabled(!(Boolean) msg.obj);
            }
        }
    };

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_collection_service_acitivity, container, false);
        // Fills every @ViewInject field from the inflated view; the other methods use those
        // fields, so this must happen first.
        x.view().inject(this, view);
        // Registers only when not already registered, so a recreated view does not register twice.
        // The matching EventBus.getDefault().unregister(this) call is in onDestroy.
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
        personnels = new ArrayList<>();
        // The adapter holds the same list instance, so showList only has to change personnels and
        // call notifyDataSetChanged.
        adapter = new CollectionServiceAdapter(getActivity(), personnels,handler);
        recyclerView.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        loadPage(page);
    }

    private void loadPage(int page) {
        // A TreeMap iterates its keys in sorted order, so the request parameters come out
        // alphabetically.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("oauthCode", UserSession.getOauthCode());
        params.put("type", 1);//1服务人员，2服务产品
        params.put("needPage",true);
        params.put("curPage", page);
        // Page size 10; curPage selects which block of ten the server returns.
        params.put("pageCount", 10);
        ServiceApi.favoritesList(params, requestCallback);
    }

    /**
     * 展示
     */
    protected <T> void showList(List<T> objList) {
        loadingLayout.setVisibility(View.GONE);
        failLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        swipeToLoadLayout.setLoadMoreEnabled(true);
        // The page field still holds the page just requested, because onSuccess increments it only
        // after this method returns. A refresh with page 1 therefore replaces the rows, while page
        // 2 onward appends to them.
        if (!AppUtils.isEmptyList(personnels) && this.page == 1) {
            personnels.clear();
        }
        personnels.addAll((ArrayList<Personnel>) objList);
        // The response's list is emptied after its elements are added to personnels, which keeps
        // its own references.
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
            // Called when the request ends, so both spinners stop whichever gesture started the
            // load.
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
            PersonnelList personnelList = new Gson().fromJson(jsonStr, PersonnelList.class);
            // A null parse result or any code other than "0" is treated as failure.
            if (personnelList != null && "0".equals(personnelList.getCode())) {
                if (!AppUtils.isEmptyList(personnelList.getData())) {
                    showList(personnelList.getData());
                    page++;
                } else if (personnelList.getPage().getCurPage() >= personnelList.getPage().getMaxPage() && personnelList.getPage().getCurPage() > 1) {
                    ToastUtils.showShort("没有更多数据");
                } else if ("0".equals(personnelList.getCode()) && personnelList.getPage().getCurPage() == 1 && AppUtils.isEmptyList(personnelList.getData())) {
                    showEmpty();
                }
            } else {
                showFailure();
            }
        }
    };

    protected void showFailure() {
        swipeToLoadLayout.setVisibility(View.GONE);
        failLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
    }

    protected void showEmpty() {
        swipeToLoadLayout.setLoadMoreEnabled(false);
        swipeToLoadLayout.setVisibility(View.GONE);
        failLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        emptyImage.setImageResource(R.mipmap.icon_collection_empty);
        emptyText.setText("暂无收藏");
    }


    protected void showLoading() {
        if (!AppUtils.isEmptyList(personnels)) {
            personnels.clear();
        }
        swipeToLoadLayout.setVisibility(View.GONE);
        failLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
    }

    @Event(R.id.blank_button)
    private void again(View view) {
        showLoading();
        // Setting page back to 1 makes showList replace the rows rather than append to them.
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
        // page already points past the last page shown, because onSuccess increments it.
        loadPage(page);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resets paging so that any later load using page starts again from the first page.
        page = 1;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any indicator that is still spinning when the fragment leaves the foreground.
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }

        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Subscribe
    public void onMessageEvent(IntHolder holder) {
        // Only value 23 triggers a reload from page 1; all other values are ignored.
        // Before loadData has set up the list, the first load there already starts from page 1.
        if (holder.value==23 && adapter != null){
            page = 1;
            loadPage(page);
        }
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
