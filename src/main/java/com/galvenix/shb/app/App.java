/*
 * Runs process-wide startup as a Tinker ApplicationLike delegate, wiring up patching, payments,
 * analytics, image loading, maps, push and sharing. It also holds shared static state such as the
 * Application, location fields and channel id. onCreate starts Tinker first, then payment and
 * analytics. Libraries such as xUtils, Fresco, toasts, the image loader and the gallery are set up
 * only when the current process name equals the package name. Calls that need the Android
 * Application go through getApplication() or the static INSTANCE, because this class is not itself
 * an Application.
 */
package com.galvenix.shb.app;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.StrictMode;
import android.support.multidex.MultiDex;
import android.util.Log;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.ShareSDK;

import com.baidu.mapapi.SDKInitializer;
import com.galvenix.common.switchserver.DefaultServerConfig;
import com.galvenix.common.utils.AppContext;
import com.galvenix.common.utils.AppManager;
import com.galvenix.common.utils.ImageLoaderHelper;
import com.galvenix.common.utils.ToastUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.location.LocationManager;
import com.galvenix.shb.tools.AppUtils;
import com.galvenix.shb.tools.MyUncaughtExceptionHandler;
import com.galvenix.shb.view.fresco.FrescoConfig;
import com.galvenix.shb.view.fresco.FrescoImageLoader;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.meituan.android.walle.WalleChannelReader;
import com.tencent.tinker.loader.app.DefaultApplicationLike;
import com.tinkerpatch.sdk.TinkerPatch;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umf.pay.sdk.UmfPay;

import org.xutils.x;

public class App extends DefaultApplicationLike {

    /**
     * Set in the constructor, so it is filled before any lifecycle method of this object runs;
     * getInstance returns it.
     */
    public static Application INSTANCE;
    /**
     * Assigned in onCreate right after Tinker starts, so it is null before then.
     */
    public static App mApp;

    /**
     * Shared location and address state: the coordinates start at 0 and the address parts at empty
     * strings until assigned.
     */
    public static double currentlat;
    public static double currentlon;
    public static float currentRadius;

    public static String cityCode = "";
    // 省
    public static String province = "";
    // 市
    public static String city = "";
    // 区县
    public static String district = "";
    // 街道
    public static String street = "";
    //详细地址
    public static String address = "";

    public static String TAG = "app";
    public FunctionConfig functionConfig;
    //友盟
    public static final String UMENG_APPKEY = "YOUR_UMENG_APPKEY";
    //渠道id
    public static String channelId = "";


    public App(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag,
               long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag,
                applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
        INSTANCE = application;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        //初始化Tinker补丁
        initTinker();
        mApp = this;

        // 初始化UmfPay支付SDK
        initUmfPay();
        //初始化友盟
        initUMConfig();
        // Every process of the app runs this onCreate. This guard limits the block's setup to the
        // process named after the package, while the calls outside it run in every process.
        if (shouldInit()) {
            x.Ext.init(INSTANCE);

            // AppUtils.enabled also decides, in myexcatch, whether the global crash handler is
            // installed.
            x.Ext.setDebug(AppUtils.enabled);

            myexcatch();
            ToastUtils.initToast(INSTANCE);
            Fresco.initialize(INSTANCE, FrescoConfig.getConfig(INSTANCE));
            AppManager.getInstance();
            AppContext.setContext(INSTANCE);
            AppManager.register(new DefaultServerConfig());
            // The same default picture is passed for all three image slots the helper takes.
            ImageLoaderHelper.init(INSTANCE, R.mipmap.ic_square_default_img, R.mipmap.ic_square_default_img, R.mipmap.ic_square_default_img
                    , R.string.app_ok);
            //设置友盟不需要统计启动时间
            MobclickAgent.openActivityDurationTrack(false);
            // 初始化GalleryFinal配置项
            initGalleryFinal();
        }
        //百度地图
        initBaiduMap();
        //极光
        initPush();

        //初始化ShareSDK
        ShareSDK.initSDK(INSTANCE);
        // 设置空的VmPolicy
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        // The policy is built before any detect call, so it checks nothing. Installing it replaces
        // the process's current VM policy.
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    /**
     * 初始化友盟统计
     */
    private void initUMConfig() {
        // 获取渠道信息
        String channel = WalleChannelReader.getChannel(getApplication());
        // The channel string read by WalleChannelReader is what Umeng reports for this install.
        UMConfigure.init(getApplication(), null, channel, UMConfigure.DEVICE_TYPE_PHONE, "");
        //禁止打印友盟日志
        UMConfigure.setLogEnabled(false);
    }

    /**
     * The map SDK is initialized before the location manager is used. Location is then started,
     * given a callback that only logs the state, and stopped within this same method.
     */
    private void initBaiduMap() {
        SDKInitializer.initialize(INSTANCE);
        //开始定位
        LocationManager.getInstance(INSTANCE).start();
        //添加定位回调
        LocationManager.getInstance(INSTANCE).addCallback(new LocationManager.LocationCallback() {
            @Override
            public void onStateChanged(int state) {
                Log.i("location callback:", "state=" + state);
            }
        });
        //销毁定位
        LocationManager.getInstance(INSTANCE).stop();
    }

    /**
     * 初始化UmfPay支付SDK
     */
    private void initUmfPay() {
        // Debug output is switched off before init, and the WeChat app id is supplied after init.
        UmfPay.setDebug(false);
        // 初始化
        UmfPay.init(INSTANCE);
        // 微信appId
        UmfPay.setWeChatAppId("YOUR_WECHAT_APP_ID");
    }

    private void initPush() {
        //JPush正式发版时设置false
        JPushInterface.setDebugMode(false);
        JPushInterface.init(INSTANCE);
    }

    /**
     * 初始化GalleryFinal配置项
     */
    private void initGalleryFinal() {
        //设置主题
        ThemeConfig defaultTheme = ThemeConfig.DEFAULT;
        //配置功能
        functionConfig = new FunctionConfig.Builder()
                .setMutiSelectMaxSize(6)
                .setEnableCamera(true)
                .setEnableEdit(true)
                .setEnableCrop(true)
                .setEnableRotate(true)
                .setCropSquare(true)
                .setEnablePreview(true)
                .build();
        //配置imageloader
        FrescoImageLoader imageLoader = new FrescoImageLoader(INSTANCE);
        // GalleryFinal loads images through Fresco and uses the functionConfig kept on the
        // instance: up to 6 picks, with camera, edit, rotate, preview and square crop.
        GalleryFinal.init(new CoreConfig.Builder(INSTANCE, imageLoader, defaultTheme)
                .setFunctionConfig(functionConfig)
                .build());
    }

    public static Application getInstance() {
        return INSTANCE;
    }


    /**
     * 非调试模式下设置全局未捕获异常处理器
     */
    private void myexcatch() {
        // The handler is installed only when AppUtils.enabled is false. When it is true, the
        // default crash behaviour stays.
        if (!AppUtils.enabled) {
            Thread.setDefaultUncaughtExceptionHandler(new MyUncaughtExceptionHandler(INSTANCE));
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Android calls onTerminate only in emulated processes, so this ShareSDK shutdown does not
        // run on real devices.
        ShareSDK.stopSDK(INSTANCE);
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void registerActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callback) {
        // This class is a delegate, not an Application, so registration is forwarded to the real
        // Application.
        getApplication().registerActivityLifecycleCallbacks(callback);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
        // Installs the extra dex files as soon as the base context is attached, before classes
        // from them are loaded.
        MultiDex.install(base);
    }

    /**
     * 初始化Tinker补丁
     */
    private void initTinker() {
        // 初始化TinkerPatch SDK
        TinkerPatch.init(this)
                .reflectPatchLibrary()
                .setPatchRollbackOnScreenOff(true)
                .setPatchRestartOnSrceenOff(true)
                .setFetchPatchIntervalByHours(3);
        // 获取当前的补丁版本
        Log.d(TAG, "current patch version is " + TinkerPatch.with().getPatchVersion());
        // 每隔3个小时(通过setFetchPatchIntervalByHours设置)检查补丁更新
        TinkerPatch.with().fetchPatchUpdateAndPollWithInterval();

    }

    private boolean shouldInit() {
        // The main process carries the package name, and other processes of the app carry
        // different names. An unmatched lookup yields "", which also gives false.
        if (INSTANCE.getPackageName().equals(getCurrentProcessName())){
            return true;
        }
        return false;
    }

    /**
     * Scans the running processes for the one whose pid matches this process and takes its name.
     * If none matches, the empty string is returned.
     */
    private  String getCurrentProcessName() {
        int pid = android.os.Process.myPid();
        String processName = "";
        ActivityManager manager = (ActivityManager) INSTANCE.getSystemService (Context.ACTIVITY_SERVICE);
        for(ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.pid == pid) {
                processName = process.processName;
            }
        }
        return processName;

    }
}
