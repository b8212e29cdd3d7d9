/*
 * Base fragment that wraps the subclass layout from getContentLayoutId inside a shared frame
 * holding fail, loading and empty panels, and switches between them with the show*View methods.
 * onAttach creates the ProgressDialogHelper used for view lookups, toasts, titles and hideLoading;
 * onCreateView then inflates both layouts, calls initViews and binds ButterKnife. Tapping the
 * retry view calls reload, which runs the subclass's loadData. Rx subscriptions added through
 * addSubscription are cancelled when the view is destroyed.
 */
package com.galvenix.common.galvenix_base;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvenix.common.R;
import com.galvenix.common.utils.BaseActivityView;
import com.galvenix.common.utils.DebouncedClickListener;
import com.galvenix.common.utils.ProgressDialogHelper;
import com.umeng.analytics.MobclickAgent;

import rx.Observable;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Fragment基类
 */
public abstract class EMBaseFragment extends Fragment implements BaseActivityView {
    /**
     * 加载失败的布局
     */
    private RelativeLayout failLayout;

    /**
     * loading view
     */
    private RelativeLayout loadingLayout;

    /**
     * 数据为空的布局
     */
    private RelativeLayout emptyLayout;

    /**
     * 重试
     */
    private TextView failAgainView;

    /**
     * 根布局
     */
    private ViewGroup rootView;

    /**
     * 内容视图
     */
    private View contentView;
    /**
     * Parent of contentView; hidden whenever a state panel is shown.
     */
    private FrameLayout contentContainer;
    private ProgressDialogHelper viewDelegate;

    /**
     * RxJava subscription
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // findViewIn and the toast helpers go through this delegate, so it must exist before
        // onCreateView.
        viewDelegate = new ProgressDialogHelper(getActivity(), this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Runs before any inflation, so no views are available to subclasses yet.
        onBeforeCreateView(savedInstanceState);
        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_baserefresh_layout, container, false);
        contentContainer = rootView.findViewById(R.id.fl_content_container);
        // The container is passed only to supply layout params; the view is attached explicitly
        // with addView on the next line.
        contentView = inflater.inflate(getContentLayoutId(), contentContainer, false);
        contentContainer.addView(contentView);
        // initViews runs before ButterKnife.bind, so ButterKnife-bound fields are still unset
        // inside it and in anything it calls.
        initViews(savedInstanceState);
        // 绑定butterknife
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Searches only the subclass layout, not the rest of the shared frame.
     */
    public <T extends View> T findView(int id) {
        return findViewIn(contentView, id);
    }

    protected abstract int getContentLayoutId();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // An unsubscribed CompositeSubscription immediately unsubscribes anything added later, so
        // a fresh one is created for the next view.
        if (subscriptions.isUnsubscribed() == false) {
            subscriptions.unsubscribe();
            subscriptions = new CompositeSubscription();
        }
    }

    protected void onBeforeCreateView(Bundle savedInstanceState) {
    }

    public void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }

    public Resources obtainResources() {
        return viewDelegate.getResources();
    }

    public <T extends View> T findViewIn(View view, int id) {
        return viewDelegate.findView(view, id);
    }

    public void showToast(int resId) {
        viewDelegate.setTitleRes(resId);
    }

    public void showToast(CharSequence text) {
        viewDelegate.setTitle(text);
    }

    public void showLongToast(int resId) {
        viewDelegate.showLongToast(resId);
    }

    public void showLongToast(CharSequence text) {
        viewDelegate.showLongToast(text);
    }

    @Override
    public void setTitle(CharSequence title) {
        viewDelegate.setTitle(title);
    }

    @Override
    public void setTitleRes(int titleRes) {
        viewDelegate.setTitleRes(titleRes);
    }

    @Override
    public void setSubtitle(CharSequence subtitle) {
        viewDelegate.setSubtitle(subtitle);
    }

    @Override
    public void setSubtitleRes(int subtitleRes) {
        viewDelegate.setSubtitleRes(subtitleRes);
    }

    @Override
    public void hideLoading() {
        viewDelegate.hideLoading();
    }

    protected void initViews(Bundle savedInstanceState) {
        failLayout = findViewIn(rootView, R.id.layout_fail);
        loadingLayout = findViewIn(rootView, R.id.layout_loading);
        emptyLayout = findViewIn(rootView, R.id.layout_empty);
        // Looked up in rootView so that the search covers the whole frame, not just contentView.
        failAgainView = findViewIn(rootView, R.id.public_fail_again);
        failAgainView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                reload();
            }
        });
    }

    protected abstract void loadData();

    /**
     * Called from the retry view; the list fragment subclass also calls it for refresh and paging.
     */
    public void reload() {
        loadData();
    }

    /**
     * 界面加载失败,点击重试
     */
    protected void showFailView() {
        // Unlike the activity versions, these switches do not call hideLoading.
        contentContainer.setVisibility(View.GONE);
        failLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
    }

    /**
     * 内容显示正常页面
     */
    protected void showContentView() {
        contentContainer.setVisibility(View.VISIBLE);
        failLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
    }

    /**
     * 显示空视图
     */
    protected void showEmptyView() {
        contentContainer.setVisibility(View.GONE);
        failLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 界面加载中
     */
    protected void showLoadingView() {
        contentContainer.setVisibility(View.GONE);
        failLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getName());
    }

    @Override
    public Observable lifecycle() {
        return null;
    }
}
