/*
 * Base fragment that wraps a screen's content in a pull-to-refresh layout holding a nested scroll
 * view, and loads a single model through an Rx request. onCreateContext finds the swipe layout and
 * scroll target in the first view and adds the second view inside the scroll view. initView then
 * wires refresh and load-more so that both rerun loadData. loadData maps each result onto the
 * load-status views: a BaseResponse code of "0" means success, "-4" means not logged in, any other
 * code means failure, and a null model means empty.
 */
package com.galvenix.common.galvenix_base;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.View;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.galvenix.common.R;
import com.galvenix.common.common_model.BaseModel;
import com.galvenix.common.common_model.BaseResponse;
import com.galvenix.common.galvenix_base.elvis_base.ContextManager;
import com.galvenix.common.galvenix_base.elvis_base.ElvisBaseFragment;
import com.galvenix.common.network.ResponseSubscriber;
import com.galvenix.common.utils.RxUtils;

public abstract class ElvisBaseScrollFragment<T extends BaseModel> extends ElvisBaseFragment<T> {

    protected SwipeToLoadLayout swipeLayout;
    protected NestedScrollView scrollView;
    private View extraView;

    @Override
    public void onCreateContext(Bundle bundle, ContextManager.ViewArrayHolder<?> holder) {
        View[] views = holder.getViews();
        if (views != null) {
            if (views[0] != null) {
                swipeLayout = views[0].findViewById(R.id.swipeToLoadLayout);
                scrollView = views[0].findViewById(R.id.swipe_target);
            }
            if (views[1] != null) {
                extraView = views[1];
                if (scrollView != null) {
                    scrollView.addView(extraView);
                }
            }
        }
        super.onCreateContext(bundle, holder);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_common_refresh_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        initSwipeLayout();
    }

    @Override
    protected void loadData() {
        // Subclasses that return no request skip loading entirely.
        if (getRequest() == null) {
            return;
        }
        setSubtitleRes(R.string.loading);
        addSubscription(getRequest().compose(RxUtils.ioToMainTransformer()).subscribe(new ResponseSubscriber<T>() {
            @Override
            public void onSuccess(T model) {
                hideLoading();
                stopRefreshAndLoadMore();
                if (model == null) {
                    showEmpty();
                } else {
                    // Models that are not a BaseResponse get no status change, but setModel still
                    // receives every non-null model, whatever its code.
                    if (model instanceof BaseResponse) {
                        String code = ((BaseResponse) model).getCode();
                        if ("0".equals(code)) {
                            showSuccess();
                        } else if ("-4".equals(code)) {
                            showNoLogin();
                        } else {
                            showFailed();
                        }
                    }
                    setModel(model);

                }
            }

            @Override
            public void onFailure(Throwable error) {
                hideLoading();
                stopRefreshAndLoadMore();
                // Subclasses see the error through onLoadFailure before the failed status is
                // shown.
                onLoadFailure(error);
                showFailed();
            }

        }));
    }

    public abstract int getContentLayoutId();

    protected void initSwipeLayout() {
        if (swipeLayout != null) {
            // Load-more follows isLoadMoreEnabled (false by default) and refresh follows
            // isRefreshEnabled (true by default).
            setLoadMoreEnabled(isLoadMoreEnabled());
            setRefreshEnabled(isRefreshEnabled());
            swipeLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Refresh and load-more both rerun the same request, and no page index is
                    // passed to it.
                    loadData();
                }
            });
            swipeLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    loadData();
                }
            });

        }
    }

    public boolean isLoadMoreEnabled() {
        return false;
    }

    public boolean isRefreshEnabled() {
        return true;
    }

    protected void stopRefreshAndLoadMore() {
        // Both indicators are cleared on every result, whichever gesture started the load.
        swipeLayout.setRefreshing(false);
        swipeLayout.setLoadingMore(false);
    }

    protected void setLoadMoreEnabled(boolean enabled) {
        if (swipeLayout != null) {
            swipeLayout.setLoadMoreEnabled(enabled);
        }
    }

    protected void setRefreshEnabled(boolean enabled) {
        if (swipeLayout != null) {
            swipeLayout.setRefreshEnabled(enabled);
        }
    }

    @Override
    public Integer[] getViewIds() {
        // A content layout id of 0 means there is no content layout, so the base class's view ids
        // are used instead. Otherwise the base layout id comes first and the content id second.
        if (getContentLayoutId() != 0) {
            return new Integer[]{getLayoutId(), getContentLayoutId()};
        }
        return super.getViewIds();
    }
}
