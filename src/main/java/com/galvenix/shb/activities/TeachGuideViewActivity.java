/*
 * Shows a swipeable first-use guide built from three inflated layouts, and wires a button on the
 * last page that records a completion flag and opens MainActivity. onCreate fills guideViews
 * before giving the pager a GuidePagerAdapter, which serves those same view instances.
 * PageChangeListener attaches the button's click handler once scrolling reaches the last page. The
 * screen also requests the AppKeys.PERMISSIONS runtime permissions and, on Android 6.0 and later,
 * opens the system write-settings screen; the outcome of that screen is only logged in
 * onActivityResult under request code 2.
 */
package com.galvenix.shb.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.galvenix.common.galvenix_base.AppKeys;
import com.galvenix.common.shake.ShakeLogger;
import com.galvenix.common.utils.PreferenceUtils;
import com.galvenix.shb.R;
import com.galvenix.shb.base.BaseActivity;

import java.util.ArrayList;

/**
 * 首次使用引导教程
 */

public class TeachGuideViewActivity extends BaseActivity {
    private ViewPager guidePager;
    private Button intoButton;
    /**
     * Page views shared by the adapter and the page listener; its size sets the page count, and
     * its last entry must hold the into_btn button.
     */
    private ArrayList<View> guideViews;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to be called before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.shb_teach_main);


        guidePager = (ViewPager) findViewById(R.id.guidePages);
        // Must run before setAdapter, because getCount reads guideViews.size() as soon as the
        // adapter is attached.
        initGuideViews();
        //设置监听器
        guidePager.setAdapter(new GuidePagerAdapter());
        guidePager.setOnPageChangeListener(new PageChangeListener());
        if (!hasPermissions(AppKeys.PERMISSIONS)) {
            requestPermission(1, AppKeys.PERMISSIONS);
        }
        // Runs whatever the outcome of the runtime permission request, so both system prompts can
        // be raised in the same onCreate.
        requestWriteSettings();//请求写设置权限
    }

    /**
     * 初始化VIEW
     */

    private void initGuideViews() {
        guideViews = new ArrayList<>();
        LayoutInflater li = getLayoutInflater();
        if (li != null) {
            guideViews.add(li.inflate(R.layout.feature_guide01, null));
            guideViews.add(li.inflate(R.layout.feature_guide02, null));
            guideViews.add(li.inflate(R.layout.feature_guide03, null));
        }
    }

    /**
     * 请求写设置权限 6.0以上权限
     */

    private void requestWriteSettings() {
        try {
            // Settings.System.canWrite and ACTION_MANAGE_WRITE_SETTINGS exist only from API 23, so
            // older devices skip the request entirely.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.System.canWrite(getApplicationContext())) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                    // The package: URI opens the write-settings page for this app rather than a
                    // general list.
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    startActivityForResult(intent, 2);
                }
            }
        } catch (Exception e) {
            // Any exception here is printed and swallowed, so the guide still shows if the
            // settings screen cannot be opened.
            e.printStackTrace();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.System.canWrite(getApplicationContext())) {
                ShakeLogger.logWarning("获取了WRITE_SETTINGS权限");
            } else {
                ShakeLogger.logWarning("未获取WRITE_SETTINGS权限");
            }
        }

    }

    @Override
    protected void onDestroy() {
        finish();
        super.onDestroy();
    }

    /**
     * 指引页面适配器
     */

    class GuidePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return guideViews.size();
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same cached instance that instantiateItem added, so a page can be
            // re-added when the user swipes back to it.
            container.removeView(guideViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(guideViews.get(position));
            // The View itself serves as the page key, which is why isViewFromObject can compare by
            // identity.
            return guideViews.get(position);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }

    class PageChangeListener implements ViewPager.OnPageChangeListener {


        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // With three pages the last index is 2. This callback fires repeatedly while on that
            // page, so the button is looked up and its listener replaced on each call.
            if (position == guideViews.size() - 1) {
                intoButton = (Button) guideViews.get(guideViews.size() - 1).findViewById(R.id.into_btn);
                intoButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        PreferenceUtils.putBoolean("shb_teach_info3", true);
                        Intent intent = new Intent(TeachGuideViewActivity.this, MainActivity.class);
                        startActivity(intent);
                        // Finishing removes the guide from the back stack once MainActivity is
                        // started.
                        finish();
                    }
                });
            }

        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false for every key without calling super, so the base Activity key handling,
        // including back, does not run.
        return false;//不运行后退键
    }

}
