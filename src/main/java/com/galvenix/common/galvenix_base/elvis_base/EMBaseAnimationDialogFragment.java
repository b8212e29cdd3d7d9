/*
 * Builds a bottom-anchored, animated dialog whose content layout, gravity, height, window
 * animation and back or outside-touch behaviour are chosen by subclasses through overridable
 * hooks. onCreateDialog builds the Dialog and binds views to it with ButterKnife, onCreateView
 * then calls initView, and onDestroyView unbinds. The title, subtitle, loading and lifecycle
 * methods required by BaseActivityView all forward to a ProgressDialogHelper created in onAttach,
 * so they must not be called before the fragment is attached. onResume and onPause report page
 * start and end to Umeng analytics under the concrete class name.
 */
package com.galvenix.common.galvenix_base.elvis_base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.galvenix.common.R;
import com.galvenix.common.utils.BaseActivityView;
import com.galvenix.common.utils.ProgressDialogHelper;
import com.umeng.analytics.MobclickAgent;

import rx.Observable;

public abstract class EMBaseAnimationDialogFragment extends DialogFragment implements BaseActivityView {
    /**
     * Holds the dialog built by createDialog, so subclasses can reach it after onCreateDialog has
     * run.
     */
    protected Dialog dialog;
    private ProgressDialogHelper delegate;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Created on each attach with the current activity; until then delegate is null and every
        // forwarding method below would throw.
        delegate = new ProgressDialogHelper(getActivity(), this);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return createDialog();
    }

    private Dialog createDialog() {
        // The theme style applies to the dialog itself; the enter and exit animation is set
        // separately on the window below.
        dialog = new Dialog(getActivity(), R.style.AnimationBottomDialog);
        // Must be requested before setContentView, because Android rejects window features
        // requested after content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(getLayoutId());
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside());
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes the event, so back is swallowed only when the key is
                // BACK and the subclass opts in; any other key, and back by default, falls through
                // to normal handling.
                return keyCode == KeyEvent.KEYCODE_BACK && shouldInterceptBack();
            }
        });
        Window window = dialog.getWindow();
        window.setWindowAnimations(getAnimationStyle());
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = getGravity();
        // Width is always the full screen width; only gravity and height vary, e.g. the default
        // BOTTOM plus WRAP_CONTENT gives a sheet along the bottom edge sized to its content.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = getDialogHeight();
        window.setAttributes(params);
        // Binding here means views already exist when initView runs from onCreateView, which the
        // DialogFragment lifecycle calls after onCreateDialog.
        ButterKnife.bind(this, dialog);

        return dialog;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // commitAllowingStateLoss lets the dialog be shown after the host has saved its state
        // without an IllegalStateException, at the cost that the transaction may be lost on
        // restore.
        manager.beginTransaction()
                .add(this, tag)
                .commitAllowingStateLoss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The content lives in the Dialog, so the superclass result is returned unchanged; this
        // override only hooks initView into the lifecycle.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        initView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in createDialog so the destroyed dialog's views are not kept.
        ButterKnife.unbind(this);
    }

    public int getAnimationStyle() {
        return R.style.AnimBottom;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onPageStart in onResume; both use the runtime class name, so each subclass is
        // tracked as its own page.
        MobclickAgent.onPageEnd(getClass().getName());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getName());
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public int getGravity() {
        return Gravity.BOTTOM;
    }

    protected boolean isCanceledOnTouchOutside() {
        return true;
    }

    protected boolean shouldInterceptBack() {
        return false;
    }

    public Resources obtainResources() {
        return delegate.getResources();
    }

    @Override
    public void setTitleRes(int titleRes) {
        delegate.setTitleRes(titleRes);
    }

    @Override
    public void setTitle(CharSequence title) {
        delegate.setTitle(title);
    }

    @Override
    public void setSubtitleRes(int messageRes) {
        delegate.setSubtitleRes(messageRes);
    }

    @Override
    public void setSubtitle(CharSequence message) {
        delegate.setSubtitle(message);
    }

    @Override
    public void hideLoading() {
        delegate.hideLoading();
    }

    @Override
    public Observable lifecycle() {
        return delegate.lifecycle();
    }

    public int getDialogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }
}
