/*
 * Delays a fragment's data load until its view exists and it has been made visible, then calls
 * loadData once per created view. Visibility arrives from setUserVisibleHint, for pager use, or
 * from onHiddenChanged, for show and hide use. Both set isVisibleToUser and call onVisible or
 * onInvisible, and onVisible and onCreateView each try lazyLoad.
 */
package com.galvenix.shb.base;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 懒加载基类(按需加载，或复用视图的Fragment)
 */
public abstract class LazyFragment extends BaseFragment {

    /**
     * Reset to true in each onCreateView and cleared just before loadData. A recreated view
     * therefore loads again, while repeated visibility changes on the same view do not.
     */
    private boolean needsLoad = true; // 是否需要加载数据，默认需要
    private boolean isViewCreated; // 视图已经创建好
    /**
     * Starts false, so nothing loads until a visibility callback has reported the fragment as
     * visible.
     */
    private boolean isVisibleToUser; // Fragment对用户可见

    // 创建视图后，判断是否加载数据并且加载数据
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        needsLoad = true;

        View view = createContentView(inflater, container, savedInstanceState);

        isViewCreated = true;
        lazyLoad();
        return view;
    }

    /**
     * 根据可见性更新状态
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            this.isVisibleToUser = true;
            onVisible();
        } else {
            this.isVisibleToUser = false;
            onInvisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            isVisibleToUser = true;
            onVisible();
        } else {
            isVisibleToUser = false;
            onInvisible();
        }
    }

    /**
     * A subclass overriding onVisible must call super or lazyLoad, or visibility changes will no
     * longer trigger the load.
     */
    protected void onVisible() {
        lazyLoad();
    }

    protected void lazyLoad() {
        // Example: a pager calls setUserVisibleHint(true) before the view exists, so this returns
        // early. onCreateView then sets isViewCreated and calls lazyLoad again, which loads.
        if (!isViewCreated || !isVisibleToUser) {
            return;
        }
        if (needsLoad) {
            needsLoad = false;
            loadData();
        }
    }

    // 子类实现此方法初始化视图
    protected abstract View createContentView(LayoutInflater inflater,
                                              ViewGroup container, Bundle savedInstanceState);

    // 子类实现此方法加载数据
    protected abstract void loadData();


    // 子类可重写此方法，当Fragment对用户不可见时，进行一些操作
    protected void onInvisible() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Same mapping as BaseFragmentActivity: 5 location, 1 storage, 2 camera, each called only
        // when the first result is granted.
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
