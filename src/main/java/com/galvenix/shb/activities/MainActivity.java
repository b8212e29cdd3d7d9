/*
 * Runs a four-tab main screen. The tab fragments come from the layout, and switching tabs shows
 * one fragment and hides the other three. A centre button opens a menu for logged-in users and
 * sends everyone else to login. On creation the activity checks storage permission first, which
 * gates an update check, then registers itself with AppManager and EventBus and stores itself in a
 * static field that getInstance and selectTab read. An EventBus install event stores an APK path
 * and opens the unknown-sources settings, and the settings screen's result leads to installation.
 */
package com.galvenix.shb.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.galvenix.common.galvenix_base.AppKeys;
import com.galvenix.common.galvenix_base.EventMarker;
import com.galvenix.common.galvenix_base.MEventBusEntity;
import com.galvenix.common.utils.AppManager;
import com.galvenix.common.utils.ContextProvider;
import com.galvenix.common.utils.DebouncedClickListener;
import com.galvenix.common.utils.ToastUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.activities.usercenter.LoginActivity;
import com.galvenix.shb.app.App;
import com.galvenix.shb.base.BackHandledFragment;
import com.galvenix.shb.base.BackHandledInterface;
import com.galvenix.shb.db.SessionRefresher;
import com.galvenix.shb.redesign.base.activities.EMMenuActivity;
import com.galvenix.shb.redesign.download.ApkInstaller;
import com.galvenix.shb.redesign.download.UpdateChecker;
import com.galvenix.shb.session.UserSession;
import com.galvenix.shb.view.TabButton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends FragmentActivity implements EventMarker, BackHandledInterface {
    /**
     * Index of the visible tab, 0 to 3; onKeyDown reads it to choose between the exit prompt and a
     * jump back to tab 0.
     */
    private int selectedIndex = 0;
    /**
     * True from the first back press on tab 0 until exitHandler clears it 2000 ms later; a second
     * press inside that window exits.
     */
    private boolean isToast = false;
    private TabButton homeTabButton;
    private TabButton shoppingTabButton;
    private TabButton orderTabButton;
    private TabButton mineTabButton;
    /**
     * 点击
     */
    private RelativeLayout clickLayout;
    /**
     * 点击
     */
    private ImageView clickImage;

    /**
     * APK path taken from the install event and used only after the settings screen with request
     * code 10086 returns.
     */
    private String path;
    /**
     * Parallel to fragments: tabButtons[i] is marked selected whenever fragments[i] is shown.
     */
    private TabButton[] tabButtons;
    private Fragment[] fragments;
    /**
     * Fragment given the first chance at back presses; it is set through setSelectedFragment and
     * may be null.
     */
    private BackHandledFragment backHandledFragment;
    /**
     * Cleared in onDestroy only while it still points to the instance being destroyed, so an older
     * instance's destruction cannot wipe a newer one.
     */
    private static MainActivity instance;

    /// 当多个实例的时候要注意这个
    public static MainActivity getInstance() {
        // With no cached instance, it adopts the activity AppManager reports if that is a
        // MainActivity. Otherwise it starts a new one and returns null on this call, because
        // instance is only set once the new onCreate runs.
        if (instance == null) {
            EventMarker baseActivity = AppManager.findBaseActivity();
            if (baseActivity != null && baseActivity instanceof MainActivity) {
                instance = (MainActivity) baseActivity;
            } else {
                launchMainActivity();
            }
        }
        return instance;
    }

    /**
     * 启动MainActivity
     */
    public static void launchMainActivity() {
        Intent it = new Intent(App.getInstance(), MainActivity.class);
        // NEW_TASK is needed because the start comes from the application object rather than from
        // an activity.
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.getInstance().startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestStoragePermission();
        super.onCreate(savedInstanceState);
        AppManager.addActivity(this);
        EventBus.getDefault().register(this);
        // Set before initUi, because selectTab returns early while getInstance yields null.
        instance = this;

        setContentView(R.layout.activity_main);
        initViews();
        initUi();
        if (UserSession.isLogin()) {
            SessionRefresher.getInstance().refresh();
        }
    }

    /**
     * Counts resumes over this instance's life: resumes 1 and 2 play the zoom transition, resume 3
     * and later do not.
     */
    private int count = 0;


    @Override
    protected void onResume() {
        super.onResume();
        // 仅前两次显示时播放转场动画
        count++;

        if (count <= 2) {
            overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
        }
    }

    private void initViews() {
        homeTabButton = (TabButton) findViewById(R.id.tabButton0);
        shoppingTabButton = (TabButton) findViewById(R.id.tabButton1);
        orderTabButton = (TabButton) findViewById(R.id.tabButton2);
        mineTabButton = (TabButton) findViewById(R.id.tabButton3);
        /// 点击添加按钮
        clickLayout = (RelativeLayout) findViewById(R.id.rl_click);
        clickImage = (ImageView) findViewById(R.id.imv_click);
        clickLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The login state is read at click time, so logging in or out later changes what
                // the button opens without rebuilding the listener.
                if (UserSession.isLogin()) {
                    EMMenuActivity.startMenu(MainActivity.this);
                } else {
                    ToastUtils.showShort("您还没登录，请先登录！");
                    LoginActivity.start(MainActivity.this);
                }
            }
        });

    }

    /**
     * If every storage permission is already granted, the update check runs at once; otherwise a
     * request with code 1 is made and the check waits for the grant.
     */
    protected void requestStoragePermission() {//前提要获取SD卡存储权限。
        if (hasPermissions(AppKeys.STORAGE_PERMISSIONS)) {
            UpdateChecker.check(this, true);
        } else {
            requestAppPermissions(1, AppKeys.STORAGE_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 1) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startDownload();
            }
        }
    }

    /**
     * 开始下载
     */
    public void startDownload() {
        // Performs the same update check that requestStoragePermission runs when permission is
        // already held.
        UpdateChecker.check(this, true);
    }

    private void initUi() {
        // Order matters: selectTab indexes both arrays, so both must be filled first.
        setupTabButtons();
        findFragments();
        selectTab(selectedIndex);

    }

    private void setupTabButtons() {
        tabButtons = new TabButton[4];
        tabButtons[0] = homeTabButton;
        tabButtons[1] = shoppingTabButton;
        tabButtons[2] = orderTabButton;
        tabButtons[3] = mineTabButton;
        // Each button's index equals its array position, which is also the position of its
        // fragment.
        tabButtons[0].setIndex(0);
        tabButtons[1].setIndex(1);
        tabButtons[2].setIndex(2);
        tabButtons[3].setIndex(3);
        tabButtons[0].setTitle("首页");
        tabButtons[0].setSelectedImage(getResources().getDrawable(R.mipmap.icon_new_home_select));
        tabButtons[0].setUnselectedImage(getResources().getDrawable(R.mipmap.icon_new_home_unselect));
        tabButtons[1].setTitle("商城");
        tabButtons[1].setSelectedImage(getResources().getDrawable(R.mipmap.icon_new_shopping_select));
        tabButtons[1].setUnselectedImage(getResources().getDrawable(R.mipmap.icon_new_shopping_unselect));
        clickImage.setImageResource(R.mipmap.icon_home_add);
        tabButtons[2].setTitle("订单");
        tabButtons[2].setSelectedImage(getResources().getDrawable(R.mipmap.icon_new_order_select));
        tabButtons[2].setUnselectedImage(getResources().getDrawable(R.mipmap.icon_new_order_unselect));
        tabButtons[3].setTitle("我的");
        tabButtons[3].setSelectedImage(getResources().getDrawable(R.mipmap.icon_new_mine_select));
        tabButtons[3].setUnselectedImage(getResources().getDrawable(R.mipmap.icon_new_mine_unselect));
    }

    private void findFragments() {
        // The fragments are only looked up from the layout, not created; fragment_classify sits at
        // position 2 and so pairs with the order tab.
        fragments = new Fragment[4];
        fragments[0] = getSupportFragmentManager().findFragmentById(R.id.fragment_home);
        fragments[1] = getSupportFragmentManager().findFragmentById(R.id.fragment_shopping);
        fragments[2] = getSupportFragmentManager().findFragmentById(R.id.fragment_classify);
        fragments[3] = getSupportFragmentManager().findFragmentById(R.id.fragment_me);
    }

    /**
     * Hides all four fragments and shows one in a single transaction, and commitAllowingStateLoss
     * avoids an exception after state is saved. For example, selectTab(2) shows fragments[2] and
     * marks only tabButtons[2] selected. Indexes outside 0 to 3 throw.
     */
    public void selectTab(int index) {
        // getInstance can start a new activity when none is cached, and then this call does
        // nothing.
        if (getInstance() == null) {
            return;
        }
        selectedIndex = index;

        getSupportFragmentManager().beginTransaction().hide(fragments[0]).hide(fragments[1]).hide(fragments[2]).hide(fragments[3]).show(fragments[index]).commitAllowingStateLoss();
        tabButtons[0].setSelectedButton(false);
        tabButtons[1].setSelectedButton(false);
        tabButtons[2].setSelectedButton(false);
        tabButtons[3].setSelectedButton(false);
        tabButtons[index].setSelectedButton(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Off tab 0, back returns to tab 0. On tab 0, the first press shows a toast and arms
            // the timer, and a second press within 2000 ms exits the app.
            if (selectedIndex == 0) {
                if (!isToast) {
                    isToast = true;
                    ToastUtils.showShort("再按一次退出程序");
                    exitHandler.sendEmptyMessageDelayed(0, 2000);
                } else {
                    ContextProvider.getInstance().exitApp(this);
                }
            } else {
                selectTab(0);
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The no-argument Handler binds to the creating thread's Looper, so the reset runs on the main
     * thread.
     */
    Handler exitHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 0 is the one sent by onKeyDown; it closes the two-press window.
            if (msg.what == 0)
                isToast = false;
        }
    };

    /**
     * Set the selected fragment.
     *
     * @param selectedFragment The selected fragment.
     * @see BackHandledInterface
     */
    @Override
    public void setSelectedFragment(BackHandledFragment selectedFragment) {
        this.backHandledFragment = selectedFragment;
    }

    @Override
    public void onBackPressed() {
        // The registered fragment may consume the press. If it does not, the fragment back stack
        // is popped, or the default back runs when that stack is empty.
        if (backHandledFragment == null || !backHandledFragment.onBackPressed()) {
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                super.onBackPressed();
            } else {
                getSupportFragmentManager().popBackStack();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 将结果转发给各个Fragment
        if (fragments != null) {
            for (int i = 0; i < fragments.length; i++) {
                if (fragments[i] != null) {
                    fragments[i].onActivityResult(requestCode, resultCode, data);
                }
            }
        }

        // 10086 is the code requestUnknownSourcesPermission uses; installation happens only on
        // RESULT_OK and when an event has supplied a path.
        if (requestCode == 10086 && resultCode == RESULT_OK) {
            if (!TextUtils.isEmpty(path)) {
                ApkInstaller.install(this, path);
            }
        }
    }

    /**
     * Called on the main thread; only the Oreo install event type is acted on, and its path is
     * read from key 10010.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void onEventBusData(MEventBusEntity eventBusEntity) {
        switch (eventBusEntity.getEventBusType()) {
            case ANDROID_AUTO_INSTALL_FOR_OREO:
                path = (String) eventBusEntity.get(10010);
                requestUnknownSourcesPermission();
                break;
            default:
                break;
        }
    }


    @RequiresApi(api = Build.VERSION_CODES.O)
    private void requestUnknownSourcesPermission() {
        // The package URI aims the settings screen at this app's own entry.
        Uri packageURI = Uri.parse("package:" + getPackageName());
        startActivityForResult(new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI), 10086);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
        // Unregistering here matches the register in onCreate, and removing pending messages stops
        // the two-press reset from running after destroy.
        EventBus.getDefault().unregister(this);
        if (exitHandler != null) {
            exitHandler.removeCallbacksAndMessages(null);
            exitHandler = null;
        }
    }

    /**
     * @param requestCode requestCode
     * @param permission  permission放在放在后头
     */
    public void requestAppPermissions(final int requestCode, String... permission) {
        // Below API 23 no request is made and onRequestPermissionsResult is not called from here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        } else {
            requestPermissions(permission, requestCode);
        }

    }

    /**
     * 验证是否含有指定权限
     */
    public boolean hasPermissions(String... permission) {
        // Returns false at the first permission not granted; an empty list returns true.
        for (String perm : permission) {
            boolean result = ContextCompat.checkSelfPermission(this, perm) == PackageManager.PERMISSION_GRANTED;
            if (!result)
                return false;
        }
        return true;
    }

    public void refresh() {
    }
}
