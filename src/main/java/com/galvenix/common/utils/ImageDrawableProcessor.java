/*
 * Acts as a Universal Image Loader displayer that wraps each loaded bitmap in a BitmapDrawable
 * subclass carrying a tag field and sets it on the target view, whatever the load source.
 */
package com.galvenix.common.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public class ImageDrawableProcessor implements com.nostra13.universalimageloader.core.display.BitmapDisplayer {
    @Override
    public void display(Bitmap loadedBitmap, com.nostra13.universalimageloader.core.imageaware.ImageAware imageAware,
            com.nostra13.universalimageloader.core.assist.LoadedFrom loadedFrom) {
        TaggedBitmapDrawable drawable = new TaggedBitmapDrawable(loadedBitmap);
        imageAware.setImageDrawable(drawable);
    }

    public static class TaggedBitmapDrawable extends BitmapDrawable {
        String tag;

        public TaggedBitmapDrawable(Bitmap bitmap) {
            // Needs AppContext.setContext to have run before any image is displayed, because it
            // takes the app context's Resources.
            super(AppContext.getContext().getResources(), bitmap);
        }

        public String getTag() {
            return tag;
        }
    }
}
