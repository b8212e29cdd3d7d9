// Stand-in for PictureSelector 2.2.x's RxPermissions (com.luck.picture.lib.permissions): emits once whether all
// the asked permissions are granted now. It does not show the system request dialog.
package com.luck.picture.lib.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import io.reactivex.Observable;

public class RxPermissions {
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(String... permissions) {
        boolean granted = true;
        for (String p : permissions) {
            granted &= activity.checkCallingOrSelfPermission(p) == PackageManager.PERMISSION_GRANTED;
        }
        return Observable.just(granted);
    }
}
