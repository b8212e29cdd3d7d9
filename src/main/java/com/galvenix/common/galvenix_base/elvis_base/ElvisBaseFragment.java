/*
 * Provides a base fragment that wraps a layout in a container, can add a 50dp toolbar, overlays
 * load-status views and runs one Rx request whose result drives those views. With the default
 * hasViewIds of true, onCreateView returns an empty FrameLayout, and onCreateContext later
 * receives the inflated layout, adds it to that container, sets up the toolbar and calls
 * setupContent. setupContent runs once: it binds views, calls initView, builds the status overlay
 * and starts loadData either at once or, when lazy, the first time onHiddenChanged reports the
 * fragment shown. All subscriptions go into one CompositeSubscription that onDestroy releases.
 */
package com.galvenix.common.galvenix_base.elvis_base;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.galvenix.common.R;
import com.galvenix.common.common_model.BaseModel;
import com.galvenix.common.common_model.BaseResponse;
import com.galvenix.common.galvenix_base.LoadStatusHolder;
import com.galvenix.common.network.ResponseSubscriber;
import com.galvenix.common.utils.DebouncedClickListener;
import com.galvenix.common.utils.RxUtils;
import com.galvenix.common.utils.UiUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import rx.Observable;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class ElvisBaseFragment<T extends BaseModel> extends ElvisLibFragment {

    /**
     * Either the layout's own view with id toolbar or one created in initToolbar; null when the
     * layout has none and no toolbar flags are set.
     */
    protected Toolbar toolbar;
    /**
     * Parent holding the content view, the toolbar and the status overlay: the LinearLayout from
     * createContainer or a FrameLayout fallback.
     */
    private ViewGroup contentContainer;
    /**
     * viewBound makes setupContent run once; isVisibleToUser and firstLoad gate the lazy load so
     * it happens at most once and only after the fragment has been shown.
     */
    private boolean viewBound, isVisibleToUser = false, firstLoad = true;
    protected boolean showBackIcon;
    /**
     * Created in the constructor so addSubscription works before any view exists.
     */
    private CompositeSubscription subscriptions;
    protected LoadStatusHolder loadStatusHolder;
    protected T model;
    /**
     * Three states: null until a toolbar style is first applied, then a record of which of the two
     * styles is current so a repeat call is skipped.
     */
    protected Boolean isDarkTitle;

    @Retention(RetentionPolicy.SOURCE)
    public @interface ToolbarFlag {
    }

    public ElvisBaseFragment() {
        subscriptions = new CompositeSubscription();
    }

    @Override
    public boolean hasViewIds() {
        return true;
    }

    @Override
    public void onLogin() {

    }

    @Override
    public boolean isArgumentsMissing() {
        return false;
    }

    @Override
    public Integer[] getViewIds() {
        // A nonzero layout id becomes the single view id, and its view arrives later as the first
        // entry of the holder in onCreateContext.
        if (getLayoutId() != 0) {
            return new Integer[]{
                    getLayoutId(),
            };
        }
        return super.getViewIds();
    }

    protected int getToolbarFlags() {
        // -1 means no toolbar handling at all; any other value is read as bit flags by
        // initToolbar.
        return -1;
    }

    protected int getLayoutId() {
        return 0;
    }

    protected void initView() {
    }

    public void onLoadStart() {

    }

    protected boolean isLazyLoad() {
        return false;
    }


    protected Observable<T> getRequest() {
        return null;
    }

    protected void loadData() {
        // getRequest is invoked once for this check and again below for the subscription; a null
        // request means nothing is loaded and no status changes.
        if (getRequest() == null) {
            return;
        }
        setSubtitleRes(R.string.loading);
        // The request runs on IO and delivers on the main thread; the subscription is tracked so
        // onDestroy cancels it.
        addSubscription(getRequest().compose(RxUtils.ioToMainTransformer()).subscribe(new ResponseSubscriber<T>() {
            @Override
            public void onSuccess(T t) {
                hideLoading();
                // A null result shows the empty state; a BaseResponse is routed by code, e.g. "0"
                // shows content and stores the model, "-4" shows the no-login state, any other
                // code shows failure. A non-null result that is not a BaseResponse only hides the
                // loading indicator.
                if (t == null) {
                    showEmpty();
                } else if (t instanceof BaseResponse) {
                    if ("0".equals(((BaseResponse) t).getCode())) {
                        showSuccess();
                        setModel(t);
                    } else if ("-4".equals(((BaseResponse) t).getCode())) {
                        showNoLogin();
                    } else {
                        showFailed();
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {
                // onLoadFailure runs before the failed state is shown, so subclasses can react to
                // the error while keeping the status handling.
                hideLoading();
                onLoadFailure(e);
                showFailed();
            }
        }));
    }

    protected void onLoadFailure(Throwable e) {

    }

    protected void showFailed() {
        // Status strings are keys for LoadStatusHolder.showStatus; only "success" hides the
        // overlay, see switchStatus.
        switchStatus("failed", contentView);
    }

    protected void showEmpty() {
        switchStatus("empty", contentView);
    }

    protected void showSuccess() {
        switchStatus("success", contentView);
    }

    protected void showNoLogin() {
        switchStatus("no_login", contentView);
    }

    protected void showNetSuccess() {
        switchStatus("net_status_success", contentView);
    }

    protected void showNetFailed() {
        switchStatus("net_status_failed", contentView);
    }


    public void addSubscription(Subscription s) {
        subscriptions.add(s);
    }

    protected void setModel(T model) {
        this.model = model;
    }

    @Override
    public void onRetry() {
        super.onRetry();
        // Retrying from the status view simply re-runs the same request.
        loadData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When the view is created again, the existing views are reused instead of inflated anew,
        // and setupContent does not repeat because viewBound stays set.
        if (contentView != null) {
            return contentContainer != null ? contentContainer : contentView;
        }
        //首先创建一个容器,用于在它内部添加布局等其他操作的统一处理  否者分两种情况
        ViewGroup newContainer = createContainer();
        // The layout is inflated here only when hasViewIds is overridden to false; with the
        // default true, inflation is left to the ViewArrayHolder path and an empty container is
        // returned.
        if (!hasViewIds() && getLayoutId() != 0) {
            contentView = (ViewGroup) inflater.inflate(getLayoutId(), null);
            //加入容器并且返回容器 这样会统一处理加入Toolbar的逻辑
            if (newContainer != null) {
                newContainer.addView(contentView);
                // From here contentView refers to the LinearLayout wrapper rather than the
                // inflated layout.
                contentView = newContainer;
            }
            return contentView;
        } else {
            if (newContainer != null) {
                contentContainer = newContainer;
            } else {
                // Fallback used whenever createContainer returns null, which happens whenever
                // hasViewIds is true.
                contentContainer = new FrameLayout(getActivity());
            }
            return contentContainer;
        }
    }

    protected ViewGroup createContainer() {
        if (!hasViewIds()) {
            // A vertical LinearLayout lets a toolbar inserted at index 0 sit above the content
            // without any margin; the method also stores it in contentContainer.
            contentContainer = new LinearLayout(getActivity());
            ((LinearLayout) contentContainer).setOrientation(LinearLayout.VERTICAL);
            return contentContainer;
        }
        return null;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public Observable<ContextManager.ViewArrayHolder> createLoader(ContextManager.ViewArrayHolder viewArrayHolder) {
        // No extra loading step: the holder passes through unchanged.
        return Observable.just(viewArrayHolder);
    }

    @Override
    public void onCreateContext(Bundle savedInstanceState, ContextManager.ViewArrayHolder<?> viewArrayHolder) {
        //如果是有id的情况下
        if (hasViewIds() && viewArrayHolder.getViews() != null && viewArrayHolder.getViews().length > 0) {
            // Only the first view of the holder becomes the content.
            contentView = (ViewGroup) viewArrayHolder.getViews()[0];
            if (contentView != null && contentContainer != null) {
                contentContainer.addView(contentView);
                // initToolbar will add a 50dp toolbar when flags are set and the layout lacks one;
                // in the FrameLayout container it would overlap the content, so the content gets a
                // 50dp top margin to match.
                if (getToolbarFlags() != -1 && contentView.findViewById(R.id.toolbar) == null) {
                    ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
                    if (layoutParams instanceof FrameLayout.LayoutParams) {
                        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) layoutParams;
                        lp.topMargin = UiUtils.dpToPx(50.0F);
                        contentView.setLayoutParams(lp);
                    } else if (layoutParams instanceof RelativeLayout.LayoutParams) {
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) layoutParams;
                        lp.topMargin = UiUtils.dpToPx(50.0F);
                        contentView.setLayoutParams(lp);
                    } else {
                        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) layoutParams;
                        lp.topMargin = UiUtils.dpToPx(50.0F);
                        contentView.setLayoutParams(lp);
                    }
                }
            }
        }

        // Toolbar setup comes before setupContent so initView can already use the toolbar field.
        initToolbar();
        setupContent();
    }

    protected void addToolbar() {
        if (contentContainer instanceof LinearLayout) {
            // In a LinearLayout index 0 puts the toolbar above the content; other containers get
            // it appended, which in a FrameLayout draws it over the content's top margin.
            contentContainer.addView(toolbar, 0);
        } else
            contentContainer.addView(toolbar);
    }


    protected void initToolbar() {
        if (contentView != null) {
            // A toolbar declared in the layout is picked up even when flags are -1.
            toolbar = (Toolbar) contentView.findViewById(R.id.toolbar);
        }
        // flag bits: 1 = back icon, 4 = divider line, 8 = transparent toolbar with white title
        int flags = getToolbarFlags();
        // -1 returns before the bits are tested; since all its bits are set, testing it would turn
        // on every option.
        if (flags == -1) {
            return;
        }
        if (toolbar == null) {
            final FragmentActivity activity = getActivity();
            toolbar = new Toolbar(activity);
            int height = UiUtils.dpToPx(50.0F);
            toolbar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            addToolbar();
        }
        // Bit 1 sets showBackIcon before a style is applied, so the style methods know to set the
        // navigation icon; clicks are debounced and close the fragment. E.g. flags 5 (1|4) gives a
        // back icon, a visible divider and the light style.
        if ((flags & 1) != 0) {
            showBackIcon = true;
            toolbar.setNavigationOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSingleClick(View v) {
                    finishFragment();
                }
            });
        }
        if ((flags & 4) != 0) {
            toolbar.setLineVisibility(View.VISIBLE);
        } else {
            toolbar.setLineVisibility(View.GONE);
        }
        if ((flags & 8) != 0) {
            showDarkToolbar();
        } else {
            showLightToolbar();
        }
    }

    protected void showLightToolbar() {
        // The light style stores isDarkTitle as true and the dark style stores false; calling
        // again for the style already in place returns early.
        if (isDarkTitle != null && isDarkTitle == true) {
            return;
        }
        isDarkTitle = true;
        applyLightStyle();
    }

    protected void applyLightStyle() {
        toolbar.setTitleTextColor(obtainResources().getColor(R.color.gjb_text_black));
        if (showBackIcon) {
            toolbar.setNavigationIcon(R.mipmap.icon_black);
        }
        toolbar.setBackgroundColor(Color.WHITE);
    }

    protected void showDarkToolbar() {
        if (isDarkTitle != null && isDarkTitle == false) {
            return;
        }

        isDarkTitle = false;
        applyDarkStyle();
    }

    protected void applyDarkStyle() {
        toolbar.setTitleTextColor(Color.WHITE);
        if (showBackIcon) {
            toolbar.setNavigationIcon(R.mipmap.icon_black);
        }
        toolbar.setBackgroundColor(Color.TRANSPARENT);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (contentContainer != null) {
            // Releases the ButterKnife bindings made on contentContainer in setupContent.
            ButterKnife.unbind(contentContainer);
        }
    }


    //创建status 的容器
    protected void initLoadStatus() {
        if (contentContainer != null) {
            // The overlay is added last to the container and starts hidden; only switchStatus
            // makes it visible.
            loadStatusHolder = new LoadStatusHolder(contentContainer);
            contentContainer.addView(loadStatusHolder.getItemView());
            loadStatusHolder.bindItem(this);
            loadStatusHolder.getItemView().setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every outstanding request; once unsubscribed, a CompositeSubscription also
        // unsubscribes anything added later at once.
        if (!subscriptions.isUnsubscribed())
            subscriptions.unsubscribe();
    }


    protected void setStatusView(View view) {
        if (loadStatusHolder != null) {
            loadStatusHolder.setEmptyView(view);
        }
    }

    protected FrameLayout getStatusContainer() {
        if (loadStatusHolder != null) {
            return loadStatusHolder.getEmptyContainer();
        }
        return null;
    }


    protected void setStatusMessage(int emptyId, String message) {
        if (loadStatusHolder != null) {
            loadStatusHolder.setEmptyContent(emptyId, message);
        }
    }

    public String getStatusTag() {
        if(loadStatusHolder!=null){
           // The holder's tag is cast to String; an empty string is returned when no holder
           // exists.
           return  (String) loadStatusHolder.getTag();
        }
        return "";
    }

    public void switchStatus(String status, View view) {
        // Does nothing before initLoadStatus has created a holder.
        if (loadStatusHolder == null) {
            return;
        }
        loadStatusHolder.showStatus(status);
        // Success shows the given view and hides the overlay; any other status, e.g. "empty" or
        // "net_status_failed", hides the view and shows the overlay.
        if ("success".equals(status)) {
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
            loadStatusHolder.getItemView().setVisibility(View.GONE);
        } else {
            if (view != null) {
                view.setVisibility(View.GONE);
            }
            loadStatusHolder.getItemView().setVisibility(View.VISIBLE);
        }
    }

    private void setupContent() {
        // Needs contentView, so it does nothing until onCreateContext has set it, and viewBound
        // blocks a second run.
        if (!viewBound && contentView != null) {
            viewBound = true;
            // Binding comes before initView so subclasses find bound fields there, and
            // initLoadStatus follows initView so list subclasses can first locate their own status
            // container.
            ButterKnife.bind(this, contentContainer);
            initView();
            initLoadStatus();
            // A lazy fragment waits for loadIfVisible; an eager one loads immediately.
            if (this.isLazyLoad()) {
                loadIfVisible();
            } else {
                loadData();
            }
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // isVisibleToUser changes only here, so lazy loading depends on the fragment being shown
        // through hide and show transactions.
        if (!hidden) {
            isVisibleToUser = true;
            onHiddenChangedVisible();
        } else {
            isVisibleToUser = false;
            onHiddenChangedHidden();
        }
    }

    private void onHiddenChangedHidden() {
    }

    private void onHiddenChangedVisible() {
        loadIfVisible();
    }

    private void loadIfVisible() {
        // Loads only after the fragment has been reported visible and only the first time;
        // onLoadStart runs just before the request.
        if (isVisibleToUser && firstLoad) {
            firstLoad = false;
            onLoadStart();
            loadData();
        }
    }
}
