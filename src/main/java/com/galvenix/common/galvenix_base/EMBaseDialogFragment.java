/*
 * Base dialog fragment that can also run as a plain fragment. getShowsDialog decides whether it
 * inflates getLayoutRes, runs initViews and resizes its window, or falls back to DialogFragment's
 * normal view creation. onAttach builds the ProgressDialogHelper, which then serves toasts, titles
 * and hideLoading, and sets a no-title translucent style. A click on the content view dismisses
 * the dialog unless cancelOnOutsideClick is false.
 */
package com.galvenix.common.galvenix_base;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.galvenix.common.R;
import com.galvenix.common.utils.BaseActivityView;
import com.galvenix.common.utils.ProgressDialogHelper;
import com.umeng.analytics.MobclickAgent;

import rx.Observable;

/**
 *  基础对话框Fragment基类
 */
public abstract class EMBaseDialogFragment extends DialogFragment implements BaseActivityView {
    
    protected View contentView;
    private ProgressDialogHelper viewDelegate;

    /**
     * set false if dialog should not be dismissed on user click dialog's content
     * view
     */
    protected boolean cancelOnOutsideClick = true;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // 初始化state delegate
        viewDelegate = new ProgressDialogHelper(getActivity(), this);
        // setStyle must run before the dialog is created, and onAttach comes before that point.
        setupStyle();
    }

    protected void setupStyle() {
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Translucent);
    }

    /**
     * a simple show method
     *
     * @param manager manager
     * @param tag     tag
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        // Adds with commitAllowingStateLoss, so showing after state has been saved does not throw,
        // though the dialog may then be missing from restored state.
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }

    public void showLoading(boolean timeoutCancel) {
        if (viewDelegate == null)
            return;
        viewDelegate.setCancelable(timeoutCancel);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // When embedded as a regular fragment, the DialogFragment default is used and getLayoutRes
        // is ignored.
        if (getShowsDialog() == false) {
            //作为普通的Fragment，父类支持正常的Fragment
            return super.onCreateView(inflater, container, savedInstanceState);
        } else {
            contentView = createContentView(inflater, container);
            if (isCancelOnOutsideClick()) {
                if (contentView != null) {
                    // The listener sits on the root view, so it fires for taps that no clickable
                    // child consumes; with the default full-screen window, that means any empty
                    // area around the content.
                    contentView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismissAllowingStateLoss();
                        }
                    });
                }
            }
            return contentView;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getDialog is null when not showing as a dialog, so this early return also keeps the
        // window code below from running.
        if (getShowsDialog() == false) {
            //作为普通的Fragment时不处理对话框窗口
            return;
        } else {
            // initViews runs after onCreateView, so findView can already reach contentView here.
            initViews();
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            // Subclasses override applyLayoutParams to change the window size; by default the
            // window fills the screen.
            applyLayoutParams(params);
            window.setAttributes(params);
        }
    }

    protected void applyLayoutParams(WindowManager.LayoutParams params) {
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    protected boolean isCancelOnOutsideClick() {
        return cancelOnOutsideClick;
    }

    public <T extends View> T findView(int id) {
        if (contentView == null)
            return null;
        return (T) contentView.findViewById(id);
    }

    /**
     * Defaults to an empty container layout; returning 0 or less makes createContentView return
     * null, and the outside-click listener is then skipped.
     */
    protected int getLayoutRes(){
        return R.layout.activity_empty_layout_for_fragment;
    }

    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        if (getLayoutRes() > 0) {
            return inflater.inflate(getLayoutRes(), container, false);
        } else {
            return null;
        }
    }

    protected abstract void initViews();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that findView returns null between onDestroyView and the next onCreateView.
        contentView = null;
    }

    public Resources obtainResources() {
        return viewDelegate.getResources();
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

    @Override
    public void onResume() {
        super.onResume();
        // Only page start and end are reported here, with no session-level onResume or onPause
        // call as in the activity.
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
