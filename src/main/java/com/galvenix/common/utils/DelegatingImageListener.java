/*
 * Forwards each of the four Universal Image Loader callbacks to an optional wrapped listener. A
 * subclass that overrides one callback can call super to still pass that event on.
 */
package com.galvenix.common.utils;

import android.graphics.Bitmap;
import android.view.View;

public class DelegatingImageListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
    /**
     * This is null when the no-argument constructor is used. Every callback checks it first, so
     * without a delegate the listener does nothing.
     */
    com.nostra13.universalimageloader.core.listener.ImageLoadingListener delegate;

    public DelegatingImageListener() {
    }

    public DelegatingImageListener(com.nostra13.universalimageloader.core.listener.ImageLoadingListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        if (delegate != null) {
            delegate.onLoadingStarted(imageUri, view);
        }
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
        if (delegate != null) {
            delegate.onLoadingFailed(imageUri, view, failReason);
        }
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (delegate != null) {
            delegate.onLoadingComplete(imageUri, view, loadedImage);
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        if (delegate != null) {
            delegate.onLoadingCancelled(imageUri, view);
        }
    }
}
