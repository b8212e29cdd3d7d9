/*
 * Base FragmentActivity that removes itself from AppManager on finish and reports resume and pause
 * to MobclickAgent. It also routes permission results to empty hooks that subclasses override.
 */
package com.galvenix.shb.base;

import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;

import com.galvenix.common.utils.AppManager;
import com.umeng.analytics.MobclickAgent;

/**
 * BaseFragmentActivity
 */
public class BaseFragmentActivity extends FragmentActivity {

    @Override
    public void finish() {
        super.finish();
        AppManager.removeActivity(this);
    }

    @Override
    protected void onDestroy() {
        // onDestroy adds nothing beyond the platform's behaviour; this class registers nothing
        // with the event bus.
        super.onDestroy();

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only codes 5 (location), 1 (storage) and 2 (camera) are handled, and only a granted
        // first result triggers a hook. A denial does nothing here, and no dialog is shown as in
        // BaseActivity.
        switch (requestCode) {
            case 5:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    onLocationGranted();
                break;

            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    onStorageGranted();
                break;

            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    onCameraGranted();
                break;
        }
    }

    /**
     * 文件读写权限允许
     */
    public void onStorageGranted() {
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
}
