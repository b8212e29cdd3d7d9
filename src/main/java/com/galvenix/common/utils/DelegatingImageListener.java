package com.galvenix.common.utils;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Forwards every callback to delegate. With no delegate, from the no-arg constructor or a null
 * argument, all callbacks are ignored.
 */
public class DelegatingImageListener implements com.nostra13.universalimageloader.core.e.a_2 {
    com.nostra13.universalimageloader.core.e.a_2 delegate;

    public DelegatingImageListener() {
    }

    public DelegatingImageListener(com.nostra13.universalimageloader.core.e.a_2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public void a(String imageUri, View view) {
        if (delegate != null) {
            delegate.a(imageUri, view);
        }
    }

    @Override
    public void a(String imageUri, View view, com.nostra13.universalimageloader.core.a.b_2 failReason) {
        if (delegate != null) {
            delegate.a(imageUri, view, failReason);
        }
    }

    @Override
    public void a(String imageUri, View view, Bitmap loadedImage) {
        if (delegate != null) {
            delegate.a(imageUri, view, loadedImage);
        }
    }

    @Override
    public void b(String imageUri, View view) {
        if (delegate != null) {
            delegate.b(imageUri, view);
        }
    }
}
