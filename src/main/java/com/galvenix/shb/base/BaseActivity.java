/*
 * Base activity that gives its subclasses a shared lifecycle. It registers with the event bus from
 * onCreate to onDestroy, keeps a connectivity receiver from onStart to onStop, reports sessions to
 * MobclickAgent in onResume and onPause, and removes itself from AppManager on finish. Runtime
 * permission results are routed by request code to empty granted hooks that subclasses override.
 * When a refused permission can no longer be requested, a deny dialog is shown. The init and
 * onDataLoaded hooks are empty and are not called by this class.
 */
package com.galvenix.shb.base;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.Window;

import com.galvenix.common.galvenix_base.EMPermissionDenyDialog;
import com.galvenix.common.galvenix_base.MEventBusEntity;
import com.galvenix.common.utils.AppManager;
import com.galvenix.common.utils.ContextProvider;
import com.galvenix.common.utils.EventBusUtils;
import com.galvenix.common.utils.ToastUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.tools.AppUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.util.LogUtil;

/**
 * Activity基类
 */
public class BaseActivity extends FragmentActivity {

    //全局应用对象
    public Application application;
    //当前视图对象
    protected Activity activity;
    /**
     * Non-null only while the receiver is registered; the null checks in registerNetworkReceiver
     * and unregisterNetworkReceiver depend on this.
     */
    private NetworkChangeReceiver networkReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first, but requestWindowFeature must still come before any content
        // view is set. Subclasses must therefore call setContentView only after this method
        // returns.
        super.onCreate(savedInstanceState);
        //去标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //注册事件总线
        EventBusUtils.register(this);
        //设置应用对象
        application = getApplication();
        //设置当前视图对象
        activity = this;
        //初始化全局ContextProvider
        ContextProvider.getInstance().init(this);
        //处于调试模式的判断
        if (AppUtils.enabled) {
            //开启调试模式
            MobclickAgent.setDebugMode(true);
        }
    }

    @Override
    public void finish() {
        // The activity is removed from AppManager here in finish(), not in onDestroy.
        super.finish();
        //移出当前activity
        AppManager.removeActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);     //统计时长
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    @Override
    protected void onStart() {
        // The receiver is registered before super.onStart and removed in onStop before
        // super.onStop, so it is active only while the activity is started.
        registerNetworkReceiver();
        super.onStart();
    }
    //生命周期 摧毁
    @Override
    protected void onDestroy() {
        // Unregistering here matches the registration in onCreate; onEventBusData receives nothing
        // after this point.
        super.onDestroy();
        //解绑消息（事件方式）总线
        EventBusUtils.unregister(this);
    }
    //生命周期 停止
    @Override
    protected void onStop() {
        unregisterNetworkReceiver();
        super.onStop();
    }
    //获取焦点状态改变
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * 注册广播
     */
    public void registerNetworkReceiver() {
        // The null check keeps a repeated onStart from registering a second receiver.
        if (networkReceiver == null) {
            networkReceiver = new NetworkChangeReceiver();
            IntentFilter filter = new IntentFilter();
            // Only CONNECTIVITY_ACTION is filtered, so the action check in onReceive matches every
            // broadcast this receiver gets.
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(networkReceiver, filter);
        }
    }

    /**
     * 解绑广播
     */
    public void unregisterNetworkReceiver() {
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
            // Clearing the field lets the next onStart register a new receiver instance.
            networkReceiver = null;
        }
    }

    /**
     * 请求动态权限
     */
    public void requestPermission(int requestCode, String...permissions) {
        // Below API 23 nothing is requested and onRequestPermissionsResult is not called, so the
        // granted hooks are not reached through this path on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(permissions, requestCode);
        }
    }

    /**
     * 检查是否已获得全部权限
     */
    public boolean hasPermissions(String...permissions) {
        // Returns false at the first permission that is not granted. With no arguments the loop
        // does not run and the result is true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Each request code leads to one hook: 5 location, 3 phone state, 1 and 6 storage, 2
        // camera, 7 contacts; other codes are ignored. Only grantResults[0] decides, so a
        // multi-permission request counts as granted when its first entry is. An empty result
        // array, which the platform delivers when a request is interrupted, takes the denial path.
        switch (requestCode) {
            case 5:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onLocationGranted();
                } else {
                    showPermissionDenied(permissions, grantResults, "定位");
                }
                break;

            case 3:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onPhoneStateGranted();
                } else {
                    showPermissionDenied(permissions, grantResults, "手机状态信息");
                }
                break;

            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onStorageGranted();
                } else {
                    // Code 1 passes an empty message to the deny dialog, while code 6 names
                    // storage.
                    showPermissionDenied(permissions, grantResults, "");
                }
                break;

            case 6:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onStorageGranted();
                } else {
                    showPermissionDenied(permissions, grantResults, "读写存储卡");
                }
                break;

            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onCameraGranted();
                } else {
                    showPermissionDenied(permissions, grantResults, "相机");
                }
                break;

            case 7:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onContactsGranted();
                } else {
                    showPermissionDenied(permissions, grantResults, "读取联系人");
                }
        }
    }

    private void showPermissionDenied(String[] permissions, int[] grantResults, String msg) {
        // The dialog appears only for a denied permission whose rationale check returns false,
        // which after a denial means the system will not prompt again. For example, results
        // [GRANTED, DENIED] with no rationale for the second show it. A denial that can still be
        // asked again shows nothing.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED
                    && !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                EMPermissionDenyDialog.newInstance(msg).show(getSupportFragmentManager(), "permissionDenyDialog");
                // Returning after the first dialog means one callback shows at most one dialog.
                return;
            }
        }
    }

    /**
     * 初始化
     */
    protected void initEvent() {
    }

    /**
     * 初始化控件
     */
    protected void initListener() {
    }

    /**
     * 初始化数据
     */
    protected void initData() {
    }

    /**
     * 数据加载完成
     *
     * @param <T>
     */
    protected <T> void onDataLoaded(List<T> result) {
    }

    /**
     * 文件读写权限允许
     */
    public void onStorageGranted() {
    }

    /**
     * 手机状态信息允许
     */
    public void onPhoneStateGranted() {
    }

    /**
     * 摄像头权限允许
     */
    public void onCameraGranted() {
    }

    /**
     * 定位权限允许
     */
    public void onLocationGranted() {
    }

    /**
     * 读取通讯录
     */
    public void onContactsGranted() {
    }

    /**
     * Shows the net_err toast when connectivity changes and AppUtils.isNetworkAvailable reports no
     * network; regaining the network shows nothing.
     */
    class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.i("ACTION:" + intent.getAction());
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                if (!AppUtils.isNetworkAvailable(context)) {
                    ToastUtils.showShort(R.string.net_err);
                }
            }
        }
    }

    /**
     * Empty main-thread subscriber for MEventBusEntity posts such as REFRESH_CART_COUNT and
     * UPDATE_CART_WITH_DATA; subclasses override it to react while registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusData(MEventBusEntity entity) {
    }
}
