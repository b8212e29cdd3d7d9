/*
 * Implements the activity view contract for one FragmentActivity: toasts, a single reused loading
 * dialog, resource strings, and lifecycle forwarded to the host. setSubtitle shows loading by
 * posting work to AppManager's handler. hideLoading bumps a generation counter so that a show
 * posted before the hide is dropped when it runs. release dismisses the dialog and toast and drops
 * the activity, after which methods that check getActivity() return early.
 */
package com.galvenix.common.utils;

import android.content.Intent;
import android.content.res.Resources;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Toast;

import com.galvenix.common.galvenix_base.LifecycleProvider;

import rx.Observable;

public class ProgressDialogHelper implements BaseActivityView {
    private Toast toast;
    private LoadingProgressDialog progressDialog;

    private LifecycleProvider host;

    private FragmentActivity activity;
    private boolean cancelable = true;
    private boolean dialogEnabled = true;
    /**
     * setSubtitle captures this value, and its posted task acts only if the value is unchanged. If
     * it captures 4 and hideLoading raises it to 5 first, the task sees 5 and shows nothing.
     * volatile makes the hideLoading write visible to the task.
     */
    private volatile int loadingGeneration;

    public ProgressDialogHelper(@NonNull FragmentActivity activity, LifecycleProvider host) {
        this.activity = activity;
        this.host = host;
    }

    @Override
    public FragmentActivity getActivity() {
        return activity;
    }

    @Override
    public Resources getResources() {
        return activity.getResources();
    }

    @Override
    public String getString(int resId) {
        return getResources().getString(resId);
    }

    @Override
    public String getString(int resId, Object... formatArgs) {
        return getResources().getString(resId, formatArgs);
    }

    public <T extends View> T findView(View v, @IdRes int id) {
        if (v == null) return null;
        // The cast is unchecked, so asking for the wrong T fails with ClassCastException at the
        // caller's assignment.
        return (T) v.findViewById(id);
    }

    @Override
    public void setTitleRes(@StringRes int resId) {
        if (getActivity() == null) return;

        String title = getString(resId);
        setTitle(title);
    }

    @Override
    public void setTitle(CharSequence title) {
        if (getActivity() == null) return;
        // One Toast is reused so that rapid calls change the text on screen instead of queuing new
        // toasts.
        if (toast == null) {
            toast = Toast.makeText(getActivity(), title, Toast.LENGTH_SHORT);
        } else {
            toast.setText(title);
        }
        toast.show();
    }

    public void showLongToast(@StringRes int resId) {
        showLongToast(getString(resId));
    }

    public void showLongToast(CharSequence text) {
        if (getActivity() == null) return;
        Toast.makeText(getActivity(), text, Toast.LENGTH_LONG).show();
    }

    @Override
    public void setSubtitleRes(@StringRes int resId) {
        try {
            if (dialogEnabled && getActivity() != null && getActivity().getWindow() != null) {
                setSubtitle(getString(resId));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setSubtitle(final CharSequence message) {

        try {
            final int generation = loadingGeneration;
            AppManager.post(new Runnable() {
                @Override
                public void run() {
                    if (generation != loadingGeneration) return;
                    // These checks are repeated at run time because the activity may have lost
                    // focus or been released between posting and running.
                    if (dialogEnabled && getActivity() != null && getActivity().getWindow() != null && getActivity().getWindow().isActive()) {
                        if (progressDialog == null) {
                            progressDialog = LoadingProgressDialog.showLoading(getActivity(), null, message);
                        } else {
                            progressDialog.setMessage(message);
                            if (!progressDialog.isShowing()) progressDialog.show();
                        }
                        // Applied on every show, so setCancelable takes effect at the next
                        // setSubtitle.
                        progressDialog.setCancelable(cancelable);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideLoading() {
        // The counter is bumped before the null check, so a pending show is cancelled even after
        // release.
        loadingGeneration++;
        if (getActivity() == null) return;
        if (progressDialog != null && progressDialog.getWindow() != null) {
            // dismiss keeps the dialog for reuse; only release sets it to null.
            progressDialog.dismiss();
        }
    }

    @Override
    public void startActivity(Intent intent) {
        getActivity().startActivity(intent);
    }

    public void release() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        activity = null;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setDialogEnabled(boolean dialogEnabled) {
        this.dialogEnabled = dialogEnabled;
    }

    @Override
    public Observable lifecycle() {
        return host.lifecycle();
    }
}
