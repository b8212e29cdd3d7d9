/*
 * Base fragment that stores the App instance once the activity is created, and reports page start
 * and end to MobclickAgent under the fragment's class name.
 */
package com.galvenix.shb.base;

import android.app.Application;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.galvenix.shb.app.App;
import com.galvenix.shb.tools.AppUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * Fragment基类
 */
public class BaseFragment extends Fragment {
    public Application application;//实现全局

    //视图已经创建好
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        application = App.getInstance();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page tracking runs only when AppUtils.enabled is false, the same flag BaseActivity uses
        // to turn on MobclickAgent debug mode.
        if (!AppUtils.enabled) {
            MobclickAgent.onPageEnd(this.getClass().getName());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!AppUtils.enabled) {
            MobclickAgent.onPageStart(this.getClass().getName());
        }
    }
}
