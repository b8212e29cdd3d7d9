/*
 * Adapts the banner library's image loading to ImageLoaderHelper.display.
 */
package com.galvenix.shb.redesign.loader;

import android.content.Context;
import android.widget.ImageView;

import com.galvenix.common.utils.ImageLoaderHelper;
import com.youth.banner.loader.ImageLoader;

/**
 * 轮播图的图片加载：path 是图片地址
 */
public class BannerImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // A null path stays null. Any other object is passed as its toString, so a String passes
        // through unchanged.
        ImageLoaderHelper.display(path == null ? null : path.toString(), imageView);
    }
}
