/*
 * Base fragment that ties a ContextManager to the fragment lifecycle and adds shared helpers for
 * status display, event bus registration, analytics page tracking, orientation changes and runtime
 * permissions. A subclass that returns layout ids from getViewIds gets them inflated in the
 * background from construction onward; onActivityCreated then has the manager call onCreateContext
 * on the main thread. A fragment without ids gets onCreateContext synchronously. statusHelper
 * exists only from onAttach on, and every method that uses it depends on that. onDestroy disposes
 * the manager, unregisters from the event bus and drops the handler's pending messages.
 */
package com.galvenix.common.galvenix_base.elvis_base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvenix.common.galvenix_base.EMPermissionDenyDialog;
import com.galvenix.common.galvenix_base.LoadStatusHolder;
import com.galvenix.common.galvenix_base.MEventBusEntity;
import com.galvenix.common.utils.AppContext;
import com.galvenix.common.utils.BaseActivityView;
import com.galvenix.common.utils.EventBusUtils;
import com.galvenix.common.utils.ProgressDialogHelper;
import com.galvenix.common.utils.UiUtils;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.Subscribe;

import rx.Observable;

public abstract class ElvisLibFragment extends Fragment implements LoadStatusHolder.StatusActionListener,
        ContextManager.ContextHost, BaseActivityView {

    protected final String logPrefix = getClass().getName() + " ";

    protected ContextManager contextManager;

    //指示Fragment是否可见
    protected boolean userVisible;

    //方向记录
    protected int savedOrientation;
    protected ViewGroup contentView;
    protected ProgressDialogHelper statusHelper;

    public Handler handler;
    public String className;


    //创建时间
    protected final long createdTime;


    public ElvisLibFragment() {
        // Creating the manager here starts inflation at once, so getViewIds and hasViewIds run
        // before subclass field initializers and must not depend on subclass fields.
        this.contextManager = new ContextManager(this);
        this.className = getClass().getName();
        this.userVisible = true; //默认fragment第一次可见

        createdTime = System.currentTimeMillis();
    }

    /**
     * Needs statusHelper, which is only created in onAttach; the visibility flag also decides
     * whether the loading dialog can be cancelled.
     */
    public void setUserVisible(boolean visible) {
        userVisible = visible;
        statusHelper.setCancelable(visible);
    }

    public void setLoadingVisible(boolean enable) {
        statusHelper.setDialogEnabled(enable);
    }

    /*status helper*/
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context is stored in AppContext before the status helper is built from the activity.
        AppContext.setContext(context);
        statusHelper = new ProgressDialogHelper(getActivity(), this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (statusHelper != null) {
            statusHelper.release();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Saved at creation so onConfigurationChanged can tell when the activity's requested
        // orientation changes.
        savedOrientation = getActivity().getRequestedOrientation();

        // Handler() binds to the looper of the thread running onCreate, the main thread, so
        // onHandleMessage runs there.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                onHandleMessage(msg);
            }
        };

        super.onCreate(savedInstanceState);
        // Guarded by eventBusRegistered, so calling it again does nothing.
        registerEventBus();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With ids, dispatchCreate delivers the inflated holder on the main thread once inflation
        // and arguments are ready, possibly after this method returns. Without ids,
        // onCreateContext runs here with an empty holder and markComplete publishes the fragment.
        // The empty holder the constructor pushed is not consumed, because dispatchCreate is not
        // called.
        if (hasViewIds()) {
            contextManager.dispatchCreate(savedInstanceState);
        } else {
            onCreateContext(savedInstanceState, new ContextManager.ViewArrayHolder());
            contextManager.markComplete();
        }
    }

    /**
     * 友盟日志
     */
    @Override
    public void onResume() {
        super.onResume();
        // Page start and end are both keyed by the class name, so each resume pairs with the
        // following pause in the analytics data.
        MobclickAgent.onPageStart(getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
    }

    protected void registerEventBus() {
        if (!eventBusRegistered) {
            eventBusRegistered = true;
            EventBusUtils.register(this);
        }
    }

    /**
     * The flag keeps register and unregister balanced; unregistering without a prior registration
     * does nothing.
     */
    protected void unregisterEventBus() {
        if (eventBusRegistered) {
            EventBusUtils.unregister(this);
            eventBusRegistered = false;
        }
    }


    protected boolean eventBusRegistered = false;

    public void hideKeyboard() {
        if (getActivity() != null) {
            UiUtils.hideKeyboard(getActivity());
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup
            container, @Nullable Bundle savedInstanceState) {

        // The default Fragment implementation returns null, so the fragment has no view of its own
        // unless a subclass overrides this. contentView is set only by onCreateContext.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public Resources obtainResources() {
        return getResources();
    }

    public <T extends View> T findView(@IdRes int id) {
        // Returns null until onCreateContext has set contentView.
        if (contentView == null) {
            return null;
        }
        return statusHelper.findView(contentView, id);
    }

    @Override
    public boolean hasViewIds() {
        // getViewIds returns null by default, so only subclasses that override it use background
        // inflation; an empty array still counts as having ids.
        return getViewIds() != null;
    }

    public boolean isLoadingPending() {
        return false;
    }

    @Override
    public Observable<ContextManager.ViewArrayHolder> createLoader(ContextManager.ViewArrayHolder holder) {
        // The default passes the holder through unchanged; whatever this Observable emits is what
        // onCreateContext receives.
        return Observable.just(holder);
    }

    @Override
    public Observable lifecycle() {
        return contextManager.observeResults();
    }


    @Override
    public boolean isArgumentsMissing() {
        // ContextManager waits on this, so a fragment with view ids only gets its views after
        // setArguments has been called.
        return getArguments() == null;
    }

    @Override
    public void onCreateContext(Bundle savedInstanceState, ContextManager.ViewArrayHolder<?> dataHolder) {
        // The first view becomes contentView and must be a ViewGroup, or the cast throws. On the
        // background path, ContextManager catches that exception and sends it to lifecycle
        // observers as an error.
        if ((dataHolder.getViews() != null)
                && dataHolder.getViews().length > 0) {

            if (dataHolder.getViews() != null) {
                contentView = (ViewGroup) dataHolder.getViews()[0];
            }
        }
    }

    @Override
    public void setTitleRes(@StringRes int titleRes) {
        statusHelper.setTitleRes(titleRes);
    }

    @Override
    public void setTitle(CharSequence title) {
        statusHelper.setTitle(title);
    }

    @Override
    public void setSubtitleRes(@StringRes int subtitleRes) {
        statusHelper.setSubtitleRes(subtitleRes);
    }

    @Override
    public void setSubtitle(CharSequence subtitle) {
        statusHelper.setSubtitle(subtitle);
    }

    @Override
    public void hideLoading() {
        statusHelper.hideLoading();
    }

    @Override
    public void startActivity(Intent intent) {
        // Routes through startActivityForResult with request code -1, which asks for no result.
        startActivityForResult(intent, -1);
    }

    //基本生命周期
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing first means a load that finishes after destroy never calls onCreateContext on
        // this fragment.
        contextManager.dispose();
        unregisterEventBus();

        UiUtils.releaseViews(contentView);
        if (contentView != null) {
            contentView.removeAllViews();
        }

        destroyed = true;
        if (handler != null) {
            // A null token removes every pending callback and message, so onHandleMessage never
            // runs after destroy.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

    }

    /*eventbus*/
    @Subscribe
    public void onEventMainThread(MEventBusEntity event) {
        // The base handler for MEventBusEntity posts only logs them.
        Log.e("testEventBus", "接收到EventBus事件");
    }

    /*orientation*/
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Compares requested orientations, not the configuration's orientation, and calls
        // onOrientationChanged only when the value differs from the last one seen.
        int requestedOrientation = getActivity().getRequestedOrientation();
        if (savedOrientation != requestedOrientation) {
            savedOrientation = requestedOrientation;
            onOrientationChanged(savedOrientation);
        }
    }

    protected void onOrientationChanged(int orientation) {
    }

    protected boolean destroyed;

    /**
     * 结束所在的Activity
     */
    public void finishFragment() {
        finishWithResult(null);
    }

    /**
     * 结束所在的Activity
     */
    public void finishWithResult(Intent data) {
        // Does nothing while detached. Otherwise it hides the keyboard and finishes the activity
        // with RESULT_OK, even when data is null.
        if(getActivity()!=null){
            hideKeyboard();
            getActivity().setResult(Activity.RESULT_OK, data);
            getActivity().finish();
        }
    }

    /*permission runtime*/
    public void requestPermissionsIfNeeded(int permissionCode, String... permissions) {
        // Below API 23 permissions are granted at install time, so no request is made and
        // onRequestPermissionsResult is never called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(permissions, permissionCode);
        }
    }

    /**
     * Stops at the first permission not granted; an empty list returns true.
     */
    public boolean hasPermissions(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(getActivity(), permission) !=
                    PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {

        // Request codes map to hooks: 1 and 6 to onStorageGranted, 7 to onExtraStorageGranted, 2
        // to onCameraGranted, 5 to onLocationGranted and 3 to onPhoneStateGranted. Other codes are
        // ignored. Only the first result is checked, so a request for several permissions counts
        // as granted when just the first was granted.
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager
                        .PERMISSION_GRANTED) {//grantResults数组与权限列表permissions一一对应，结果只有两种：授权 or 拒绝
                    onStorageGranted();
                } else {
                    showPermissionDeniedDialog(permissions, grantResults, "读写存储卡");
                }
                break;
            case 6:
                if (grantResults.length > 0 && grantResults[0] == PackageManager
                        .PERMISSION_GRANTED) {//grantResults数组与权限列表permissions一一对应，结果只有两种：授权 or 拒绝
                    onStorageGranted();
                } else {
                    showPermissionDeniedDialog(permissions, grantResults, "读写存储卡");
                }
                break;

            case 7:
                if (grantResults.length > 0 && grantResults[0] == PackageManager
                        .PERMISSION_GRANTED) {//grantResults数组与权限列表permissions一一对应，结果只有两种：授权 or 拒绝
                    onExtraStorageGranted();
                } else {
                    showPermissionDeniedDialog(permissions, grantResults, "读写存储卡");
                }
                break;

            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager
                        .PERMISSION_GRANTED) {
                    onCameraGranted();
                } else {
                    showPermissionDeniedDialog(permissions, grantResults, "相机");
                }
                break;

            case 5:
                if (grantResults.length > 0 && grantResults[0] == PackageManager
                        .PERMISSION_GRANTED) {
                    onLocationGranted();
                } else {
                    showPermissionDeniedDialog(permissions, grantResults, "定位");
                }
                break;

            case 3:
                if (grantResults.length > 0 && grantResults[0] == PackageManager
                        .PERMISSION_GRANTED) {
                    onPhoneStateGranted();
                } else {
                    showPermissionDeniedDialog(permissions, grantResults, "手机状态或者电话");
                }
                break;
        }
    }

    /**
     * Shows the dialog at most once per result, for the first denied permission whose rationale is
     * no longer offered. A denial that can still show a rationale produces no dialog.
     */
    private void showPermissionDeniedDialog(String[] permissions, int[] grantResults, String msg) {
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                        permissions[i])) {
                    //用户选择了"不再提示"
                    EMPermissionDenyDialog.newInstance(msg).show
                            (getFragmentManager(), "permissionDenyDialog");
                    break;
                }
            }
        }
    }

    //授予相机权限
    public void onCameraGranted() { }

    //授予读写权限
    public void onStorageGranted() { }

    public void onExtraStorageGranted() { }

    //定位权限回调
    public void onLocationGranted() { }

    public void onPhoneStateGranted() { }

    /*辅助方法*/
    @Override
    public Integer[] getViewIds() {
        return null;
    }

    public void onHandleMessage(Message msg) {

    }

    @Override
    public void onRetry() {
    }

    @Override
    public void onNetSetting() {
    }

    @Override
    public void onNetRetry() {
    }

}
