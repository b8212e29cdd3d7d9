/*
 * Base activity that builds each screen in one of two ways: from a subclass layout wrapped in a
 * shared frame with title bar and fail, loading and empty panels, or, when getLayoutId returns 0,
 * as a host for one fragment added under fragmentTag. onCreate registers with EventBus and
 * AppManager and builds the ProgressDialogHelper and the handler before super.onCreate, then
 * inflates the content. Only the layout path goes on to onContentReady, initViews and a first
 * onRetry. Subclasses override hooks such as onRetry, onTitleRightClick and the permission-granted
 * callbacks, and switch panels with the show*View methods.
 */
package com.galvenix.common.galvenix_base;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvenix.common.R;
import com.galvenix.common.galvenix_base.elvis_base.ElvisLibFragment;
import com.galvenix.common.utils.AppManager;
import com.galvenix.common.utils.BaseActivityView;
import com.galvenix.common.utils.CollectionUtils;
import com.galvenix.common.utils.DebouncedClickListener;
import com.galvenix.common.utils.EventBusUtils;
import com.galvenix.common.utils.IntentArgs;
import com.galvenix.common.utils.ProgressDialogHelper;
import com.galvenix.common.views.TitleViewSimple;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

/**
 *  Activity基类
 */
public class EMBaseActivity extends FragmentActivity implements BaseActivityView {
    
    /**
     * Set in initViews; stays null in fragment-host mode, which the title setters check before
     * using it.
     */
    protected TitleViewSimple titleView;
    /**
     * The shared frame inflated in initContentView; null when getLayoutId returns 0, and onCreate
     * uses that null to skip all view setup.
     */
    protected ViewGroup rootView;
    /**
     * The subclass layout in layout mode, or the fragment container view in fragment-host mode.
     */
    protected ViewGroup pageView;
    protected Handler messageHandler;
    /**
     * Helper behind findViewIn, toasts, titles and hideLoading; it must exist before
     * initContentView runs, because that method calls findViewIn.
     */
    private ProgressDialogHelper viewDelegate;
    /**
     * Tag under which addContentFragment adds the content fragment and later looks it up again to
     * reuse an existing instance.
     */
    protected String fragmentTag = "activity_container"; //Fragment的tag

    /**
     * Holds pageView; the show*View methods toggle it against the three state panels.
     */
    private FrameLayout contentContainer;
    private RelativeLayout failLayout;
    private RelativeLayout loadingLayout;
    private RelativeLayout emptyLayout;
    private TextView failAgainView;
    /**
     * Fragment returned by createContentFragment, replaced by the instance found under fragmentTag
     * when the manager already has one.
     */
    private Fragment contentFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        //注册EventBus
        EventBusUtils.register(this);
        
        // Paired with removeActivity, which runs in both finish and onDestroy.
        AppManager.addActivity(this);
        
        // Runs before super.onCreate and setContentView, so no views exist yet.
        onPreCreate();

        // 初始化state delegate，放在super方法之前
        viewDelegate = new ProgressDialogHelper(this, this);
        // 初始化messageHandler
        messageHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                onHandlerMessage(msg);
            }
        };
        //开始真正初始化
        super.onCreate(savedInstanceState);
        // Picks layout mode or fragment-host mode from getLayoutId and calls setContentView.
        initContentView();
        
        // 绑定butterknife
        ButterKnife.bind(this);

        // rootView is null in fragment-host mode, so onContentReady, initViews and the first
        // onRetry run only for layout-based screens.
        if (rootView != null) {
            onContentReady();

            //绑定views
            initViews();
            //开始加载page
            onRetry();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // onDestroy removes the activity again, which also covers screens that are destroyed
        // without finish, for example on recreation.
        AppManager.removeActivity(this);
        //页面被finish掉，当用户需要在这里做一些额外的事情，关闭已经打开的页面之类。
        onActivityFinish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        
        // Undoes the EventBus registration made at the start of onCreate.
        EventBusUtils.unregister(this);
        
        AppManager.removeActivity(this);
        // Passing null to removeCallbacksAndMessages drops every pending message and runnable, so
        // nothing reaches onHandlerMessage after destruction.
        if (messageHandler != null) {
            // 移除所有的消息
            messageHandler.removeCallbacksAndMessages(null);
            messageHandler = null;
        }
    }

    @Override
    public Observable lifecycle() {
        return null;
    }

    /**
     * 在这里处理一些额外的事件，绑定一些控件的事件
     */
    protected void initViews() {
        // bind titleview
        titleView = findViewIn(rootView, R.id.title);
        
        // bind state views
        failLayout = findViewIn(rootView, R.id.layout_fail);
        loadingLayout = findViewIn(rootView, R.id.layout_loading);
        emptyLayout = findViewIn(rootView, R.id.layout_empty);
        failAgainView = findViewIn(rootView, R.id.public_fail_again);

        // 绑定事件
        bindTitleClicks();
        // Both bind helpers use titleView and failAgainView looked up above, so they must run
        // after these lookups.
        bindFailRetry();
    }

    /**
     * Called from finish after the activity is removed from AppManager; empty by default.
     */
    protected void onActivityFinish() {

    }

    /**
     * onPreCreate方法中可以做一些与Activity绘制和显示不相关的代码
     */
    protected void onPreCreate() {
    }

    /**
     * rootview绘制完成会被执行方法,注意，如果使用fragment装载页面，这里无法被执行
     */
    protected void onContentReady() {

    }

    /**
     * 重试加载代码
     */
    protected void onRetry() {

    }

    /**
     * Target of the title bar's left area; subclasses can override it to intercept closing.
     */
    public void closeActivity() {
        finish();
    }
    
    /**
     * Each title setter does nothing while titleView is null.
     */
    public void setTitleLeftBackground(@DrawableRes int resid) {
        if (titleView != null) {
            Button btnLeft = titleView.findViewById(R.id.btn_toolbar_left);
            btnLeft.setBackgroundResource(resid);
        }
    }

    public void setTitleText(String text, @ColorInt int color) {
        if (titleView != null) {
            Button btnTitle = titleView.findViewById(R.id.btn_toolbar_title);
            btnTitle.setText(text);
            btnTitle.setTextColor(color);
        }
    }

    public void setTitleRightText(String text, @ColorInt int color) {
        if (titleView != null) {
            Button btnRight = titleView.findViewById(R.id.btn_toolbar_right);
            btnRight.setText(text);
            btnRight.setTextColor(color);
        }
    }

    public void setTitleBarColor(@ColorInt int color) {
        if (titleView != null) {
            RelativeLayout toolbar = titleView.findViewById(R.id.rl_toolbar);
            toolbar.setBackgroundColor(color);
        }
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden title gives up its space.
     */
    public void setTitleVisible(boolean visible) {
        if (titleView != null) {
            View view = titleView.findViewById(R.id.title_view);
            if (visible) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }

    public TitleViewSimple getTitleView() {
        return titleView;
    }

    /**
     * 绑定标题左、右按钮点击响应
     */
    public void bindTitleClicks() {
        // Clicks reach onSingleClick through DebouncedClickListener: the left area closes the
        // screen and the right button calls onTitleRightClick.
        getTitleView().findViewById(R.id.rl_toolbar_left).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                closeActivity();
            }
        });

        getTitleView().findViewById(R.id.btn_toolbar_right).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                onTitleRightClick();
            }
        });

    }
    
    /**
     * 标题右按钮点击响应，需要的地方自己重写
     */
    public void onTitleRightClick() {

    }

    /**
     * Returns this activity to BaseActivityView callers.
     */
    @Override
    public FragmentActivity getActivity() {
        return this;
    }

    /**
     * 重新传递onActivityResult方法到每个fragment
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // getFragments lists only this manager's direct children, so nested fragments are not
        // forwarded here; null entries are skipped.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (!CollectionUtils.isEmpty(fragments)) {
            for (int i = 0; i < fragments.size(); i++) {
                Fragment fragment = fragments.get(i);
                if (fragment != null) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    /**
     * EventBus事件回调，需要的地方自己重写
     *
     * @param event 事件brean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusData(MEventBusEntity event) {
    }

    /**
     * 界面加载失败,点击重试
     */
    protected void showFailView() {
        // Each show*View method leaves exactly one of contentContainer and the three panels
        // visible; all except showLoadingView call hideLoading first.
        hideLoading();
        contentContainer.setVisibility(View.GONE);
        failLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
    }

    /**
     * 内容显示正常页面
     */
    protected void showContentView() {
        hideLoading();
        contentContainer.setVisibility(View.VISIBLE);
        failLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
    }

    /**
     * 显示空视图
     */
    protected void showEmptyView() {
        hideLoading();
        contentContainer.setVisibility(View.GONE);
        failLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 界面加载中
     */
    protected void showLoadingView() {
        contentContainer.setVisibility(View.GONE);
        failLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
    }

    /**
     * 绑定加载失败的点击重试事件
     */
    protected void bindFailRetry() {
        // The retry view reruns onRetry, the same hook onCreate calls for the first load.
        failAgainView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                onRetry();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while any direct child ElvisLibFragment reports isLoadingPending;
        // otherwise normal back handling runs.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (!CollectionUtils.isEmpty(fragments)) {
            for (int i = 0; i < fragments.size(); i++) {
                Fragment fragment = fragments.get(i);
                if (fragment instanceof ElvisLibFragment) {
                    if (((ElvisLibFragment) fragment).isLoadingPending()) {
                        return;
                    }
                }
            }
        }
        super.onBackPressed();
    }

    /**
     * 处理统一的布局文件
     */
    protected void initContentView() {
        // 作为普通的Activity
        if (getLayoutId() != 0) {
            rootView = (ViewGroup) getLayoutInflater().inflate(R.layout.activity_embaseactivity_layout, null);
            // pageView is inflated without a parent, so the layout attributes on its root are not
            // applied when it is added to the container.
            pageView = (ViewGroup) getLayoutInflater().inflate(getLayoutId(), null);
            if (pageView != null && rootView != null) {
                contentContainer = findViewIn(rootView, R.id.fl_content_container);
                contentContainer.addView(pageView);
            }
            setContentView(rootView);
        } else {
            /**
             * 作为FragmentActivity的容器，里面是fragment
             */
            contentFragment = createContentFragment();
            setContentView(R.layout.activity_empty_layout_for_fragment);
            pageView = (ViewGroup) findViewById(R.id.root_container);
            // The add runs 5 ms later, so getContentFragment can return the instance before it is
            // attached.
            AppManager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    addContentFragment();
                }
            }, 5L);
        }
    }

    /**
     * Returns null by default, in which case fragment-host mode shows only the empty container.
     */
    public Fragment createContentFragment() {
        return null;
    }

    protected Fragment getContentFragment() {
        return contentFragment;
    }

    public void addContentFragment() {
        // After recreation the manager already holds a fragment under fragmentTag; reusing it
        // avoids adding a second copy.
        Fragment restored = getSupportFragmentManager().findFragmentByTag(fragmentTag);
        if (restored != null) {
            contentFragment = restored;
            return;
        }
        if (contentFragment != null) {
            // Intent extras are merged over arguments the subclass set, so an intent key
            // overwrites an argument that has the same key.
            Bundle newArguments = contentFragment.getArguments();
            if (newArguments != null) {
                newArguments.putAll(IntentArgs.toBundle(getIntent()));
            } else {
                newArguments = IntentArgs.toBundle(getIntent());
            }
            // An exception from setArguments is only printed, and the add still goes ahead.
            try {
                contentFragment.setArguments(newArguments);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // commitAllowingStateLoss lets the add run even after state has been saved, at the
            // cost of that add possibly being missing from saved state.
            getSupportFragmentManager().beginTransaction().add(R.id.root_container, contentFragment, fragmentTag).commitAllowingStateLoss();
        }
    }

    /**
     * 0 selects fragment-host mode; a subclass returns a layout id to get the shared frame and
     * state panels.
     */
    protected int getLayoutId() {
        return 0;
    }

    private void onHandlerMessage(Message msg) {

    }

    public void showLoading(boolean timeoutCancel) {
        if (viewDelegate == null)
            return;
        viewDelegate.setCancelable(timeoutCancel);
    }

    public void requestPermissionsCompat(int requestCode, String... permissions) {
        // Below API 23 no request is made and no result callback follows, since those versions
        // grant permissions at install time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(permissions, requestCode);
        }
    }

    /**
     * True only when every listed permission is granted; an empty list returns true.
     */
    public boolean hasPermissions(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Each case checks only grantResults[0], so for a multi-permission request the first
        // result decides. Codes 1 and 6 both lead to onStoragePermissionGranted, and any unlisted
        // code is ignored.
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onStoragePermissionGranted();
                } else {
                    showPermissionDenyDialog(permissions, grantResults,"");
                }
                break;
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onCameraPermissionGranted();
                } else {
                    showPermissionDenyDialog(permissions, grantResults,"相机");
                }
                break;
            case 3:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onPhoneStatePermissionGranted();
                } else {
                    showPermissionDenyDialog(permissions, grantResults,"手机状态信息");
                }
                break;
            case 5:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onLocationPermissionGranted();
                } else {
                    showPermissionDenyDialog(permissions, grantResults,"定位");
                }
                break;
            case 6:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onStoragePermissionGranted();
                } else {
                    showPermissionDenyDialog(permissions, grantResults,"读写存储卡");
                }
                break;
            case 7:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onContactsPermissionGranted();
                } else {
                    showPermissionDenyDialog(permissions, grantResults,"读取联系人");
                }
                break;
            default:
                break;
        }
    }

    public void onLocationPermissionGranted() {
    }

    public void onPhoneStatePermissionGranted() {
    }

    public void onCameraPermissionGranted() {
    }

    public void onStoragePermissionGranted() {
    }

    public void onContactsPermissionGranted() {
    }

    /**
     * Shows the dialog only for a denied permission whose rationale is no longer offered, which is
     * the state after the user asked not to be asked again; the break limits it to one dialog.
     */
    private void showPermissionDenyDialog(String[] permissions, int[] grantResults,String msg) {
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                boolean foreverDeny = !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
                if (foreverDeny) {
                    EMPermissionDenyDialog.newInstance(msg).show(getSupportFragmentManager(), "permissionDenyDialog");
                    break;
                }
            }
        }
    }

    /**
     * These helpers rely on viewDelegate, which exists only from onCreate on.
     */
    public Resources obtainResources() {
        return viewDelegate.getResources();
    }

    public <T extends View> T findViewIn(View view, int id) {
        return viewDelegate.findView(view, id);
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

    /**
     * false stops new loading dialogs from showing.
     */
    public void setLoadingEnabled(boolean enabled) {
        viewDelegate.setDialogEnabled(enabled);
    }

    @Override
    public void hideLoading() {
        viewDelegate.hideLoading();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page names use the runtime class name, so each subclass is tracked as its own page;
        // onPause ends that same page.
        MobclickAgent.onPageStart(this.getClass().getName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getName());
        MobclickAgent.onPause(this);
    }

}
