/*
 * Fragment base that sets up its view in one of two modes chosen by isContextEnabled. In context
 * mode (the default), onCreateView hands back an empty container, and onCreateContext later adds
 * the first view from the ViewArrayHolder into it. Otherwise the getLayoutRes layout is inflated
 * at once and wrapped in a vertical LinearLayout. Either way, onCreateContext then runs
 * initToolbar and bindViews. bindViews runs at most once: it binds ButterKnife to the container,
 * calls the onViewBound hook and then builds the load status page. The toolbar's style comes from
 * the bit flags returned by getToolbarFlags.
 */
package com.galvenix.shb.redesign.base.ElvisBase.NucleusBase.NucleusFragment;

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

import com.galvenix.common.galvenix_base.LoadStatusHolder;
import com.galvenix.common.galvenix_base.elvis_base.ContextManager;
import com.galvenix.common.galvenix_base.elvis_base.Toolbar;
import com.galvenix.common.utils.DebouncedClickListener;
import com.galvenix.common.utils.UiUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.redesign.base.nucleus.presenter.RxPresenter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import rx.Observable;

public class ElvisNucleusBaseFragment<P extends RxPresenter> extends ElvisNucleusLibFragment<P> {

    @Override
    public void onLoadData() {
        super.onLoadData();
    }

    /**
     * A Boolean with three states: null means no style has been applied yet, so the first
     * ensureLightToolbar or ensureDarkToolbar call always applies one.
     */
    protected Boolean lightToolbar;
    protected Toolbar toolbar;
    /**
     * Set only when FLAG_HINT_QUIT is present, and read by applyLightToolbar and applyDarkToolbar
     * to decide whether to set the navigation icon, so it must be set before either runs.
     */
    protected boolean backEnabled;
    /**
     * Stays null until initLoadStatus runs; until then showStatus does nothing.
     */
    protected LoadStatusHolder loadStatusHolder;

    /**
     * The container returned to the framework in context mode, or the LinearLayout wrapper in the
     * other mode; ButterKnife binds and unbinds against it.
     */
    private ViewGroup contentContainer;
    /**
     * Never reset, so bindViews, onViewBound and initLoadStatus run at most once per instance.
     */
    private boolean bound;
    /**
     * Unsubscribed in onDestroy; by RxJava's rules, anything added to it after that is
     * unsubscribed straight away.
     */
    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    /**
     * Bits 0, 2 and 3 are used. For example, flags 5 (1|4) give a back button and the bottom line,
     * and since bit 3 is clear the light style is applied.
     */
    private static final int FLAG_HINT_QUIT = 1 << 0;
    private static final int FLAG_TOOLBAR_SHADOW = 1 << 2;//显示底线
    private static final int FLAG_TOOLBAR_TRANSPARENT = 1 << 3;//透明背景

    @Retention(RetentionPolicy.SOURCE)
    public @interface ToolbarFlag {
    }

    public ElvisNucleusBaseFragment() {
    }

    public boolean isLazyLoad() {
        return false;
    }

    /**
     * Chooses the view mode in onCreateView, createContentContainer and onCreateContext;
     * subclasses return false to inflate getLayoutRes directly.
     */
    public boolean isContextEnabled() {
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // If the view was already built, the same hierarchy is reused: the context container when
        // there is one, otherwise rootView.
        if (rootView != null) return isContextEnabled() && contentContainer != null ? contentContainer : rootView;
        boolean contextEnabled = isContextEnabled();

        // Called before the branch; in the non-context mode it also assigns contentContainer as a
        // side effect.
        ViewGroup outContainer = createContentContainer();
        // Inflating with a null parent drops the XML root's layout_ attributes; the view then gets
        // the wrapper's params when it is added, and rootView becomes the wrapper.
        if (!contextEnabled && getLayoutRes() != 0) {
            rootView = (ViewGroup) inflater.inflate(getLayoutRes(), null);
            if (outContainer != null) {
                outContainer.addView(rootView);
                rootView = outContainer;
            }
        } else {
            // This branch also catches the non-context mode with getLayoutRes() == 0: it returns
            // the empty LinearLayout, and rootView stays unset, so bindViews later skips.
            if (outContainer != null) {
                contentContainer = outContainer;
            } else {
                contentContainer = new FrameLayout(getActivity());
            }
            return contentContainer;
        }
        return rootView;
    }

    /**
     * 非context模式下包裹内容的竖直容器
     */
    protected ViewGroup createContentContainer() {
        // Returns null in context mode so that onCreateView falls back to a FrameLayout; an
        // override can supply a different container.
        boolean contextEnabled = isContextEnabled();
        if (!contextEnabled) {
            contentContainer = new LinearLayout(getActivity());
            ((LinearLayout) contentContainer).setOrientation(LinearLayout.VERTICAL);
            return contentContainer;
        }
        return null;
    }

    //在头部添加工具栏
    protected void addToolbar() {
        // In the vertical LinearLayout, index 0 puts the toolbar above the content; in other
        // containers it is added last and overlaps the content, which is why onCreateContext
        // pushes the content down by 40dp.
        if (contentContainer instanceof LinearLayout) {
            contentContainer.addView(toolbar, 0);
        } else {
            contentContainer.addView(toolbar);
        }
    }


    @Override
    public Integer[] getViewIds() {
        // When a layout is set, it becomes the single view id; otherwise the parent's ids are
        // used.
        if (getLayoutRes() != 0)
            return new Integer[]{getLayoutRes()};
        return super.getViewIds();
    }

    /**
     * 初始化工具栏
     */
    protected void initToolbar() {
        // A toolbar with id R.id.toolbar in the layout takes priority over a created one; it is
        // looked up even when the flags are -1.
        if (rootView != null) {
            this.toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        }

        int flags = getToolbarFlags();
        // -1 has every bit set, so this early return is what keeps it meaning "no toolbar
        // handling" rather than "all flags".
        if(flags==-1){
            return;
        }

        // Relies on onCreateView having set contentContainer; the 40dp height matches the
        // topMargin applied in onCreateContext.
        if (this.toolbar == null){
            FragmentActivity activity = getActivity();
            this.toolbar = new Toolbar(activity);
            int toolbarSize = UiUtils.dpToPx(40.0F);
            ViewGroup.LayoutParams mLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, toolbarSize);
            this.toolbar.setLayoutParams(mLayoutParams);
            addToolbar();
        }

        //判断工具栏是否启用返回按钮
        if ((flags & FLAG_HINT_QUIT) != 0) {
            backEnabled = true;
            this.toolbar.setNavigationOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSingleClick(View v) {
                    finishFragment();
                }
            });
        }
        if ((flags & FLAG_TOOLBAR_SHADOW) != 0) {
            this.toolbar.setLineVisibility(View.VISIBLE);
        }
        // A transparent background selects the dark style (no line); any other flag set gets the
        // light style.
        if ((flags & FLAG_TOOLBAR_TRANSPARENT) != 0) {
            ensureDarkToolbar();
        } else {
            ensureLightToolbar();
        }
    }


    protected void ensureLightToolbar(){
        // Applies the style only on the first call or when switching from dark, so repeated calls
        // do not reset the colours.
        if(lightToolbar==null||!lightToolbar){
            lightToolbar =true;
            applyLightToolbar();
        }
    }

    protected void applyLightToolbar() {
    this.toolbar.setTitleTextColor(getResources().getColor(R.color.gjb_text_black));
    if(backEnabled){
       this.toolbar.setNavigationIcon(R.mipmap.icon_black);
    }
    this.toolbar.setBackgroundColor(Color.WHITE);
    this.toolbar.setLineVisibility(View.VISIBLE);
    }

    protected void ensureDarkToolbar() {
        // Mirror of ensureLightToolbar: it applies only on the first call or when switching from
        // light.
        if (this.lightToolbar == null || this.lightToolbar) {
            this.lightToolbar = false;
            applyDarkToolbar();
        }
    }

    protected void applyDarkToolbar() {
        this.toolbar.setTitleTextColor(Color.BLACK);

        if (this.backEnabled) {
            this.toolbar.setNavigationIcon(R.mipmap.icon_black);
        }
        this.toolbar.setBackgroundColor(Color.TRANSPARENT);
        this.toolbar.setLineVisibility(View.GONE);
    }

    protected int getToolbarFlags() {
        // The default -1 turns the toolbar off; subclasses return an OR of the FLAG_ bits.
        return -1;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (contentContainer != null) {
            // Unbinds the same target that bindViews bound.
            ButterKnife.unbind(contentContainer);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!subscriptions.isUnsubscribed()) {
            subscriptions.unsubscribe();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public Observable<ContextManager.ViewArrayHolder> createLoader(ContextManager.ViewArrayHolder viewArrayHolder) {
        // Passes the holder through unchanged as a single-item Observable.
        return Observable.just(viewArrayHolder);
    }

    @Override
    public void onCreateContext(Bundle savedState, ContextManager.ViewArrayHolder<?> viewArrayHolder) {
        // Only context mode takes the delivered view; the first entry becomes rootView and is
        // added into the container.
        if (isContextEnabled()) {// 说明传入布局ID
            if (viewArrayHolder.getViews() != null && viewArrayHolder.getViews().length > 0) {
                rootView = (ViewGroup) viewArrayHolder.getViews()[0];
                if (rootView != null && contentContainer != null) {
                    contentContainer.addView(rootView);
                    // The content is shifted down only when a toolbar was requested and the layout
                    // has no toolbar of its own. The param type depends on the container: the
                    // default FrameLayout lands in the first branch.
                    if (getToolbarFlags() != -1 && rootView.findViewById(R.id.toolbar) == null) {//存在头部工具栏时，通过topMargin向下平移40dp
                        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
                        if (layoutParams instanceof FrameLayout.LayoutParams) {
                            FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) layoutParams;
                            frameLayoutParams.topMargin = UiUtils.dpToPx(40.0F);
                            rootView.setLayoutParams(frameLayoutParams);
                        } else if (layoutParams instanceof RelativeLayout.LayoutParams) {
                            RelativeLayout.LayoutParams relativeLayout = ((RelativeLayout.LayoutParams) layoutParams);
                            relativeLayout.topMargin = UiUtils.dpToPx(40.0F);
                            rootView.setLayoutParams(relativeLayout);
                        } else {
                            LinearLayout.LayoutParams linearLayout = (LinearLayout.LayoutParams) layoutParams;
                            linearLayout.topMargin = UiUtils.dpToPx(40.0F);
                            rootView.setLayoutParams(linearLayout);
                        }

                    }
                }
            }
        }
        // Runs in both modes, and before bindViews, so the toolbar already exists when ButterKnife
        // binds and onViewBound runs.
        initToolbar();
        bindViews();
    }

    //初始化加载状态页
    protected void initLoadStatus() {
        // The status view is added last so it covers the content, and it starts hidden.
        if (contentContainer != null) {
            loadStatusHolder = new LoadStatusHolder(contentContainer);
            contentContainer.addView(loadStatusHolder.getItemView());
            loadStatusHolder.bindItem(this);
            loadStatusHolder.getItemView().setVisibility(View.GONE);
        }
    }
    /**
     * 主要从外部展示状态页面调用
     * @param Msg 状态
     * @param view 返回成功时显示该视图并隐藏状态页，否则隐藏该视图并显示状态页
     */
    public void showStatus(String Msg,View view){
        // Any text other than "success", such as "empty" or "failed", hides the given view and
        // shows the status page; the view must be non-null.
        if(loadStatusHolder==null)
            return;
        loadStatusHolder.showStatus(Msg);
         if("success".equals(Msg)){
             view.setVisibility(View.VISIBLE);
             loadStatusHolder.getItemView().setVisibility(View.GONE);
         } else{
             view.setVisibility(View.GONE);
             loadStatusHolder.getItemView().setVisibility(View.VISIBLE);
         }
    }
    /**
     * 绑定视图
     */
    private void bindViews() {
        // Skips while rootView is unset. initLoadStatus runs after onViewBound so that a subclass
        // can look up the views it needs first.
        if (bound || rootView == null) {
            return;
        }
        bound = true;
        ButterKnife.bind(this, contentContainer);
        onViewBound();
        initLoadStatus();
    }

    //优先布局获取
    protected int getLayoutRes() {
        // 0 means no layout: in context mode the parent's view ids are used, and in the other mode
        // an empty wrapper is created.
        return 0;
    }

    /**
     * 视图加载后的回调。
     */
    protected void onViewBound() {

    }
}
