/*
 * Launch screen that either shows a remote start-page ad or waits, then moves on to the guide or
 * the main screen. onCreate installs the activity as the default uncaught-exception handler, goes
 * fullscreen and stores client and device values in preferences. If the protocol was accepted
 * earlier it requests the ad; otherwise it shows the protocol dialog, and onProgressVisibleChanged
 * then either requests the ad or exits. The ad path goes requestAd, showAd, showBitmap, then
 * SplashShowTask on the shared handler. Every delayed move on goes through jumpAfterDelay to
 * jumpToNext. A static helper also routes push notifications to a web page.
 */
package com.galvenix.shb.activities;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.NotificationMessage;

import com.galvenix.common.countdownview.CountdownView;
import com.galvenix.common.network.ApiClient;
import com.galvenix.common.shake.ShakeLogger;
import com.galvenix.common.utils.AppInitializer;
import com.galvenix.common.utils.AppManager;
import com.galvenix.common.utils.BitmapUtils;
import com.galvenix.common.utils.CollectionUtils;
import com.galvenix.common.utils.DebouncedClickListener;
import com.galvenix.common.utils.GifImageLoader;
import com.galvenix.common.utils.ImageLoaderHelper;
import com.galvenix.common.utils.PreferenceUtils;
import com.galvenix.common.utils.RxUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.activities.webview.JsBridgeWebViewActivity;
import com.galvenix.shb.app.App;
import com.galvenix.shb.db.SessionRefresher;
import com.galvenix.shb.redesign.base.ElvisBase.ElvisGenericBase;
import com.galvenix.shb.redesign.base.ProgressListener;
import com.galvenix.shb.redesign.base.fragments.EMProtocolDialog;
import com.galvenix.shb.redesign.base.model.MAdData;
import com.galvenix.shb.redesign.base.model.MPushData;
import com.galvenix.shb.redesign.base.model.ResponseAd;
import com.galvenix.shb.redesign.base.api.StartPageService;
import com.galvenix.shb.redesign.download.DeviceInfo;
import com.galvenix.shb.tools.AppUtils;
import com.galvenix.shb.tools.DisplayUtils;
import com.galvenix.shb.tools.TimeCounter;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.util.LinkedList;

/**
 * 应用启动Activity
 */
public class InitActivity extends FragmentActivity implements ProgressListener, Thread.UncaughtExceptionHandler {

    /**
     * Set in onDestroy; the image-loading callbacks check it so they do nothing once the activity
     * is gone.
     */
    private boolean finished = false;

    /**
     * Main-thread handler created first in onCreate; every delayed jump and the splash task are
     * posted on it.
     */
    private Handler handler;

    /**
     * The handler that was in place before this activity; calls are forwarded to it and it is put
     * back in onDestroy.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;

    private ImageView splashImageView;

    private ImageView adImageView;

    private TextView skipView;

    /**
     * Built once by showBitmap; onDestroy removes it from the handler and recycles its bitmap.
     */
    private SplashShowTask splashTask;

    private CountdownView countDownView;

    private RelativeLayout skipContainer;

    private RelativeLayout adContainer;

    private MAdData adData;

    private ResponseAd responseAd;

    /**
     * Time the ad request started; used to keep the splash up for at least 3000 ms when the
     * request fails.
     */
    private long requestStartTime;

    private boolean adEnabled = false, skipEnabled = true;

    /**
     * loadStartTime is -1 while no network image load has started or after a failed or cancelled
     * one; showBitmap uses it to choose the delay.
     */
    private long loadDuration = 0l, loadStartTime = -1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        handler = new Handler();
        // This replaces the process-wide default handler. Uncaught exceptions from any thread are
        // logged by uncaughtException below and then passed to the previous handler.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        hideSystemUi();  //隐藏状态栏
        // Fullscreen is set on the window before super.onCreate and setContentView, together with
        // the hidden system UI above.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        MobclickAgent.setDebugMode(true);
        overridePendingTransition(R.anim.fast_fade_in, 0);
        setContentView(R.layout.activity_start);
        initViews();
        initHeaders();
        AppInitializer.init();
    }

    private void initViews() {
        splashImageView = (ImageView) findViewById(R.id.iv_default_splash_img);
        adImageView = (ImageView) findViewById(R.id.iv_ad_img);
        skipView = (TextView) findViewById(R.id.tv_skip);
        adContainer = (RelativeLayout) findViewById(R.id.rl_ad_container);
        skipContainer = (RelativeLayout) findViewById(R.id.rl_skip_count_down_container);
        countDownView = (CountdownView) findViewById(R.id.count_down_view);
        // Stays hidden until SplashShowTask fades it in over the default splash image.
        adContainer.setVisibility(View.GONE);
        skipView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // A delay of 0 still goes through the handler, so the jump runs after the click
                // has been handled.
                jumpAfterDelay(0);
            }
        });
        adImageView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Only ads with a non-empty jump URL react. The countdown's end listener is what
                // leads on to jumpToNext, so it is stopped here while the web page is opened.
                if (adData != null && !TextUtils.isEmpty(adData.getJumpUrl())) {
                    JsBridgeWebViewActivity.startWithBackFlag(InitActivity.this, adData.getJumpUrl(), true);
                    if (countDownView != null) {
                        countDownView.stop();
                    }
                }
            }
        });
        // Until the protocol has been accepted no ad request is made; onProgressVisibleChanged
        // below stores the answer and then requests the ad or exits.
        if (PreferenceUtils.getBoolean("agree_protocol", false)) {
            requestAd();
        } else {
            EMProtocolDialog.createDialog().show(getSupportFragmentManager(), "protocal_dialog");
        }
    }


    private void jumpAfterDelay(long time) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                jumpToNext();
            }
        }, time);
    }

    /**
     * 请求广告页
     */
    private void requestAd() {
        // Without a network there is no ad, so the default splash stays up for a fixed 3000 ms.
        if (!AppUtils.isNetworkAvailable(this)) {
            jumpAfterDelay(3000);
            return;
        }
        requestStartTime = System.currentTimeMillis();
        // The terminal value written in initHeaders is sent as the start-page query argument.
        getAdApi().queryStartPage(PreferenceUtils.getString("terminal", ""))
                .compose(RxUtils.<ResponseAd>ioToMainTransformer())
                .subscribe(new ElvisGenericBase<ResponseAd>() {
                    @Override
                    public void onSuccess(ResponseAd t) {
                        responseAd = t;
                        showAd();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Keeps the splash up for at least 3000 ms from the start of the request,
                        // e.g. a failure after 1200 ms waits another 1800 ms, and one after 3500
                        // ms moves on at once.
                        long duration = System.currentTimeMillis() - requestStartTime;
                        if (duration <= 3000) {
                            jumpAfterDelay(3000 - duration);
                        } else {
                            jumpAfterDelay(0);
                        }
                    }
                });
    }


    /**
     * 解析广告页数据
     */
    private void showAd() {
        if (responseAd == null) return;
        adData = responseAd.getData().getStartPage();
        if (adData == null) return;
        // For both settings, 0 means on, e.g. enable 0 and skipAd 1 shows the ad with the skip
        // button hidden.
        adEnabled = adData.getEnable() == 0;
        skipEnabled = adData.getSkipAd() == 0;
        if (!adEnabled) {
            jumpAfterDelay(3000);
        } else {
            skipView.setVisibility(skipEnabled ? View.VISIBLE : View.GONE);
            // Tries the image loader's memory first, then decodes its cached file from disk, and
            // only downloads the image when both give nothing.
            Bitmap bmp = ImageLoaderHelper.loadBitmap(adData.getPageImg());
            if (bmp == null) {
                File file = ImageLoaderHelper.getCachedFile(adData.getPageImg());
                if (file != null) {
                    bmp = BitmapUtils.decodeSampledBitmap(file.getAbsolutePath(), 0);
                }
            }
            if (bmp != null) {
                showBitmap(bmp);
            } else {
                ImageLoaderHelper.display(adData.getPageImg(), adImageView, new com.nostra13.universalimageloader.core.listener.ImageLoadingListener() {

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                        if (finished) return;
                        // Duration counts from onLoadingStarted; resetting loadStartTime to -1
                        // marks that no load is under way.
                        loadDuration = System.currentTimeMillis() - loadStartTime;
                        loadStartTime = -1l;
                        jumpAfterLoad();
                    }

                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        // A non-negative start time makes showBitmap use the shorter 500 ms delay
                        // after a network load.
                        loadStartTime = System.currentTimeMillis();
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        if (finished) return;
                        loadDuration = System.currentTimeMillis() - loadStartTime;
                        loadStartTime = -1l;
                        jumpAfterLoad();
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        if (finished) return;
                        // loadStartTime is not reset on success, so showBitmap posts the task
                        // after 500 ms; a bitmap found in memory or on disk leaves it at -1 and
                        // waits 2000 ms.
                        showBitmap(loadedImage);
                    }
                });
            }
        }
    }

    private void showBitmap(Bitmap bmp) {
        // Only the first bitmap is wrapped, so a single task owns the bitmap that onDestroy
        // recycles.
        if (splashTask == null) {
            splashTask = new SplashShowTask(bmp);
        }
        if (handler != null) {
            handler.postDelayed(splashTask, loadStartTime == -1 ? 2000 : 500);
        }
    }

    private void jumpAfterLoad() {
        // After a failed or cancelled load of under 2000 ms the screen waits a further full 2000
        // ms, e.g. a failure at 800 ms moves on about 2800 ms after loading began; longer loads
        // move on at once.
        if (loadDuration < 2000) {
            jumpAfterDelay(2000);
        } else {
            jumpAfterDelay(0);
        }
    }

    /**
     * 保存客户端与设备信息
     */
    private void initHeaders() {
        // 操作系提版本
        PreferenceUtils.putString("version_os",
                DeviceInfo.getOsVersion());
        try {
            // If formatting throws ParseException, only createTime_ is left unwritten; the other
            // values are still stored.
            PreferenceUtils.putString("createTime_",
                    TimeCounter.formatCompactDate(TimeCounter.currentDateTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // 版本信息
        PreferenceUtils.putString("clientVersion", DeviceInfo.getVersionName(this));
        // 操作设备信息
        PreferenceUtils
                .putString("deviceName", DeviceInfo.getDeviceName());
        PreferenceUtils.putString("screen",
                DisplayUtils.getScreenSize(this));
        PreferenceUtils.putString("clientType", Build.MODEL);
        // ip地址
        PreferenceUtils
                .putString("ip", DeviceInfo.getIpAddress(this));
        PreferenceUtils.putString("client", "android");
        // requestAd reads this value from preferences as its query argument.
        PreferenceUtils.putString("terminal", "20020001");
    }

    public static void handlePushMessage(NotificationMessage message) {
        LinkedList<WeakReference<Activity>> activityStack = AppManager.getActivityStack();
        // The newest entry in AppManager's stack is used as the context; with an empty stack the
        // application context is used.
        Context tempContext = activityStack.isEmpty() ? App.getInstance() : activityStack.get(activityStack.size() - 1).get();
        // The weak reference may already be cleared, so it falls back to the application context.
        if (tempContext == null) tempContext = App.getInstance();
        String extras = message.notificationExtras;
        MPushData pushData = new Gson().fromJson(extras, MPushData.class);
        // Gson returns null for null or empty extras; such pushes are dropped, and only type 1 is
        // acted on.
        if (pushData == null) {
            return;
        }
        if (pushData.getType() == 1) {
            Intent intent = new Intent(tempContext, JsBridgeWebViewActivity.class);
            intent.putExtra("is_from_new_task", true);
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, so
            // the flags are added only in that case.
            if (!(tempContext instanceof Activity)) {
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            }
            intent.putExtra("url", pushData.getShortUrl());
            intent.putExtra("order_id", pushData.getOrderId());
            tempContext.startActivity(intent);
        }
    }

    public static void start(Context context) {
    	Intent intent = new Intent(context, InitActivity.class);
    	// The new-task flags let callers start the launch screen from any context, including
    	// non-Activity ones.
    	intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
    	context.startActivity(intent);
    }
    
    private void jumpToNext() {
        try {
            // The guide is shown until shb_teach_info3 is true; finish then takes the launch
            // screen off the back stack, and any exception is only printed.
            if (PreferenceUtils.getBoolean("shb_teach_info3", false)) {
                startActivity(new Intent(this, MainActivity.class));
            } else {
                startActivity(new Intent(this, TeachGuideViewActivity.class));
            }
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is swallowed, so the launch screen cannot be closed by hand.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SessionRefresher.getInstance().refresh();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void hideSystemUi(){
        int systemUiVisibility = 1799;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){  //如果是4.4以上, 让状态栏隐藏, 导航栏隐藏 ,自动隐藏UI
            systemUiVisibility = 5894;
        }
        try{
            getWindow().getDecorView().setSystemUiVisibility(systemUiVisibility);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Only the message is logged; the exception is then passed on so the previous handler
        // still runs.
        ShakeLogger.logDebug("InitActivity: ", ex.getLocalizedMessage());
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }


    @Override
    public void onDestroy() {
        // Set first, so image callbacks arriving after this point return at once.
        finished = true;
        // Puts the previous handler back only if this activity is still the default, so a handler
        // installed later by other code is kept.
        if (Thread.getDefaultUncaughtExceptionHandler() == this) {
            Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
        }
        if (handler != null) {
            handler.removeCallbacks(splashTask);
        }
        super.onDestroy();
        // The splash bitmap is freed after super.onDestroy, once the activity is being torn down.
        if (splashTask != null && splashTask.bitmap != null && !splashTask.bitmap.isRecycled()) {
            splashTask.bitmap.recycle();
        }
    }

    @Override
    public void onProgressVisibleChanged(boolean visible) {
        // The dialog result is stored as the protocol agreement; refusing ends the whole app,
        // accepting goes on to the ad request.
        PreferenceUtils.putBoolean("agree_protocol", visible);
        if (!visible) {
            exitApp();
        } else {
            requestAd();
        }
    }

    private void exitApp() {
        // Finishes every activity still held in AppManager's stack, skipping cleared references,
        // then kills the app's own process.
        LinkedList<WeakReference<Activity>> ls = AppManager.getActivityStack();
        if (!CollectionUtils.isEmpty(ls)) {
            for (int i = 0; i < ls.size(); i++) {
                final WeakReference<Activity> weakRef = ls.get(i);
                if (weakRef == null) continue;
                final Activity activity = weakRef.get();
                if (activity == null) continue;
                activity.finish();
            }
        }
        Process.killProcess(Process.myPid());
    }

    /**
     * 显示广告
     */
    class SplashShowTask implements Runnable {

        Bitmap bitmap;

        public SplashShowTask(Bitmap b) {
            this.bitmap = b;
        }

        @Override
        public void run() {
            try {
                adImageView.setImageBitmap(bitmap); //设定图片
                GifImageLoader.loadGif(getClass().getName(),adData.getPageImg(),adImageView);
                Animation alphaShow = AnimationUtils.loadAnimation(InitActivity.this, R.anim.abc_fade_in);
                Animation alphaHide = AnimationUtils.loadAnimation(InitActivity.this, R.anim.abc_fade_out);
                adContainer.startAnimation(alphaShow);
                splashImageView.startAnimation(alphaHide);
                adContainer.setVisibility(View.VISIBLE);
                skipContainer.setVisibility(View.VISIBLE);
                splashImageView.setVisibility(View.GONE);

                if (adData != null) {
                    countDownView.start(adData.getShowTime() == 0 ? 3000 : adData.getShowTime());
                }
                countDownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                    @Override
                    public void onEnd(CountdownView cv) {
                        jumpAfterDelay(0);
                    }
                });

            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    private StartPageService getAdApi() {
        // Creates a new StartPageService through ApiClient on each call.
        return ApiClient.createService(StartPageService.class);
    }
}
