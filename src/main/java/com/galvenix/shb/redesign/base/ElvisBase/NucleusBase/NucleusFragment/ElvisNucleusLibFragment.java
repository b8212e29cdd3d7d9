/*
 * Base fragment that ties a Nucleus presenter fragment to shared helpers: a ProgressDialogHelper
 * created on attach, a ContextManager that loads the page context, an EventBus registration and a
 * main-thread Handler. onAttach builds uiHelper, onCreate records the requested orientation,
 * builds the handler and registers on the bus, and onActivityCreated either hands startup to
 * loadHelper (when getViewIds is non-null) or calls onCreateContext directly and marks loading
 * complete. rootView is set only by onCreateContext and is what findViewById searches. onDestroy
 * undoes all of this in one pass.
 */
package com.galvenix.shb.redesign.base.ElvisBase.NucleusBase.NucleusFragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvenix.common.galvenix_base.LoadStatusHolder;
import com.galvenix.common.galvenix_base.MEventBusEntity;
import com.galvenix.common.galvenix_base.elvis_base.ContextManager;
import com.galvenix.common.utils.AppContext;
import com.galvenix.common.utils.BaseActivityView;
import com.galvenix.common.utils.EventBusUtils;
import com.galvenix.common.utils.ProgressDialogHelper;
import com.galvenix.common.utils.UiUtils;
import com.galvenix.shb.redesign.base.nucleus.presenter.RxPresenter;
import com.galvenix.shb.redesign.base.nucleus.view.NucleusSupportFragment;

import org.greenrobot.eventbus.Subscribe;

import rx.Observable;

public abstract class ElvisNucleusLibFragment<P extends RxPresenter> extends NucleusSupportFragment<P>
        implements
        LoadStatusHolder.StatusActionListener,
        ContextManager.ContextHost,
        BaseActivityView {

    /**
     * Created in onAttach and released in onDetach; the title, subtitle and hideLoading calls use
     * it without a null check, so they only work between attach and detach.
     */
    protected ProgressDialogHelper uiHelper;//UI处理
    /**
     * Full class name plus a trailing space, ready for a message to follow.
     */
    protected final String logTag = getClass().getName()
            + " ";//日志
    protected ViewGroup rootView;//view
    /**
     * Built during construction with this fragment as its host; its results back lifecycle() and
     * it is disposed in onDestroy.
     */
    protected ContextManager loadHelper
            = new ContextManager(this);//处理上下文
    /**
     * Guard that lets registerEventBus and unregisterEventBus be called repeatedly without double
     * registration.
     */
    protected boolean registered = false;//EventBus

    protected boolean firstLoad = true;//是否刚加载
    protected final long createTime = System.currentTimeMillis();//创建时间

    public String className = this.getClass()
            .getName();//类名

    // Start LifeCycle
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Every attach replaces the shared app context with this fragment's context.
        AppContext.setContext(context);
        // Created after super.onAttach so getActivity() already returns the host activity.
        uiHelper = new ProgressDialogHelper(getActivity(), this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (uiHelper != null) {
            uiHelper.release();
        }
    }

    /**
     * Last requested orientation seen; onConfigurationChanged compares against it.
     */
    protected int originalOrientation;//横竖屏模式

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate; needs the activity, which is available once attached.
        originalOrientation = getActivity()
                .getRequestedOrientation();
        // The no-argument Handler binds to the looper of the calling thread, here the thread
        // running onCreate; each message is passed on to onHandleMessage.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                onHandleMessage(msg);
            }
        };
        super.onCreate(savedInstanceState);
        // Paired with unregisterEventBus in onDestroy.
        registerEventBus();//注册EventBus
    }


    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
        // With the default getViewIds returning null this takes the else branch: onCreateContext
        // gets an empty holder, so rootView stays null, and the load is marked complete at once.
        if (hasViewIds()) {
            loadHelper.dispatchCreate(bundle);//创建
        } else {
            onCreateContext(bundle, new ContextManager.ViewArrayHolder());
            loadHelper.markComplete();
        }
    }

    protected void registerEventBus() {
        if (!registered) {
            // The flag is set before registering, so a second call is a no-op.
            registered = true;
            EventBusUtils.register(this);
        }
    }

    protected void unregisterEventBus() {
        if (registered) {
            EventBusUtils.unregister(this);
            registered = false;
        }
    }

    /**
     * Hook called only from onConfigurationChanged, after the stored orientation has been updated.
     */
    protected void onOrientationChanged(int orientation) {
    }


    public void hideKeyboard() {
        if (getActivity() != null) {
            UiUtils.hideKeyboard(getActivity());
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    /**
     * Null after onDestroy; code posting to it must check first.
     */
    public Handler handler;

    public void onHandleMessage(Message msg) {
    }


    public Resources resources() {
        return getResources();
    }

    /**
     * Returns null until onCreateContext has stored a rootView; otherwise the lookup is delegated
     * to uiHelper.
     */
    public <T extends View> T findViewById(@IdRes int id) {
        if (rootView == null) {
            return null;
        }
        return uiHelper.findView(rootView, id);
    }

    @Override
    public void setTitleRes(@StringRes int id) {
        uiHelper.setTitleRes(id);
    }

    @Override
    public void setTitle(CharSequence title) {
        uiHelper.setTitle(title);
    }

    @Override
    public void setSubtitleRes(@StringRes int id) {
        uiHelper.setSubtitleRes(id);
    }

    @Override
    public void setSubtitle(CharSequence subtitle) {
        uiHelper.setSubtitle(subtitle);
    }


    @Override
    public void hideLoading() {
        uiHelper.hideLoading();
    }


    @Override
    public void startActivity(Intent intent) {
        // A negative request code means no result is delivered back to this fragment.
        startActivityForResult(intent, -1);
    }

    protected boolean destroyed;//是否销毁

    @Override
    public void onDestroy() {
        // Teardown order: stop the context loader, leave the bus, release and detach the root's
        // children, mark destroyed, then drop every pending handler message (a null token matches
        // all).
        super.onDestroy();
        loadHelper.dispose();
        unregisterEventBus();
        UiUtils.releaseViews(rootView);
        if (rootView != null) {
            rootView.removeAllViews();
        }
        destroyed = true;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }


    // Start 页面配置项
    public void onLoadData() {
    }

    @Override
    public Integer[] getViewIds() {
        // Null here makes hasViewIds false, which selects the direct path in onActivityCreated.
        return null;
    }

    @Override
    public boolean isArgumentsMissing() {
        // True when no arguments bundle was set on this fragment.
        return getArguments() == null;
    }

    @Override
    public boolean hasViewIds() {
        return getViewIds() != null;
    }

    @Override
    public void onRetry() {
    }

    @Override
    public Observable<ContextManager.ViewArrayHolder> createLoader(ContextManager.ViewArrayHolder viewArrayHolder) {
        // Default loader emits the holder unchanged.
        return Observable.just(viewArrayHolder);
    }

    @Override
    public void onCreateContext(Bundle savedState, ContextManager.ViewArrayHolder<?> viewArrayHolder) {
        // Takes the first view in the holder as the root; it must be a ViewGroup or the cast
        // fails. An empty or null view array leaves rootView as it was.
        if (viewArrayHolder.getViews() != null
                && viewArrayHolder.getViews().length > 0) {
            if (viewArrayHolder.getViews() != null) {
                rootView = (ViewGroup) viewArrayHolder.getViews()[0];
            }
        }
    }

    @Override
    public Observable lifecycle() {
        return loadHelper.observeResults();
    }

    ///////////////////////////////////结束  页面配置
    @Override
    public void onLogin() {
    }


    @Override
    public void onNetSetting() {
    }

    @Override
    public void onNetRetry() {
    }


    /**
     * 总线事件
     */
    @Subscribe
    public void onEventMainThread(MEventBusEntity event) {
        // @Subscribe with no thread mode delivers on the posting thread; this default only logs
        // receipt.
        Log.e("testEventBus", "接收到EventBus事件");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Compares the activity's requested orientation, not newConfig, so a change with the same
        // requested orientation does not call the hook.
        int currentOrientation = getActivity()
                .getRequestedOrientation();
        if (originalOrientation != currentOrientation) {
            originalOrientation = currentOrientation;
            onOrientationChanged(originalOrientation);
        }
    }

    public void finishFragment() {
        // Finishes with RESULT_OK and no data.
        finishWithResult(null);
    }

    public void finishWithResult(Intent resultIntent) {
        // Does nothing once detached; otherwise hides the keyboard, always sets RESULT_OK, and
        // finishes the whole host activity.
        if (getActivity() != null) {

            hideKeyboard();

            getActivity().setResult(Activity.RESULT_OK, resultIntent);
            getActivity().finish();
        }
    }


}
