package com.galvenix.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.util.Collections;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ImageLoaderHelper {
    /**
     * Default placeholder for display overloads that take no resource id; set by init.
     */
    @DrawableRes
    public static int loadingResId;
    /**
     * Used by GifImageLoader as its placeholder resource.
     */
    @DrawableRes
    public static int failResId;
    @DrawableRes
    public static int emptyResId;
    /**
     * View-tag key under which a TaggedBitmapDrawable may be stored; getCachedBitmap reads it when
     * the view's own drawable is not tagged.
     */
    public static int tagResId;

    /**
     * Set from ImageLoader.getInstance() in the private constructor, so it stays null until
     * ensureOptions or getInstance creates the singleton.
     */
    private static ImageLoader imageLoader;
    private static com.nostra13.universalimageloader.cache.memory.MemoryCache memoryCache;
    private static ImageLoadingListener fadeListener = new FadeInListener();
    /**
     * One options object per placeholder id, filled by buildOptions.
     */
    private static Map<Integer, DisplayImageOptions> optionsCache = new Hashtable<>();
    private static DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
            .bitmapConfig(Bitmap.Config.RGB_565).build();

    private static ImageLoaderHelper instance;

    /**
     * Fades an image in over 500 ms the first time a given URL completes with a bitmap; later
     * completions of the same URL appear without the fade.
     */
    public static class FadeInListener extends SimpleImageLoadingListener {
        /**
         * Synchronized list shared by all instances, holding each URL that has faded in.
         */
        public static final List<String> displayedUrls = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String url, View view, Bitmap bitmap) {
            if (bitmap != null) {
                ImageView imageView = (ImageView) view;
                if (!displayedUrls.contains(url)) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedUrls.add(url);
                }
            }
        }

    }

    private ImageLoaderHelper() {
        imageLoader = ImageLoader.getInstance();
        memoryCache = imageLoader.getMemoryCache();
    }

    /**
     * Creates the singleton lazily and ensures options exist for the id; synchronized so that
     * concurrent first calls create one instance.
     */
    static synchronized void ensureOptions(int loadingResId) {
        if (instance == null) {
            instance = new ImageLoaderHelper();
        }
        if (optionsCache.get(loadingResId) == null) {
            buildOptions(loadingResId);
        }
    }

    public static void display(String url, ImageView imageView) {
        display(url, imageView, loadingResId);
    }

    /**
     * Returns at once when the view already shows this URL's bitmap, which avoids a reload and
     * flicker. ensureOptions here also guarantees that imageLoader is set before it is used.
     */
    public static void display(String url, ImageView imageView, @DrawableRes int loadingResId) {
        url = toFileUrl(url);
        if (isCached(imageView, url)) {
            return;
        }
        ensureOptions(loadingResId);
        imageLoader.displayImage(url, imageView, buildOptions(loadingResId), new DelegatingImageListener());
    }

    public static void display(String url, ImageView imageView, ImageLoadingListener listener) {
        display(url, imageView, loadingResId, listener);
    }

    /**
     * On a hit, listener.onLoadingComplete runs synchronously on the caller's thread with the
     * cached bitmap. This overload does not call ensureOptions, so imageLoader must already be set
     * by init or getInstance.
     */
    public static void display(String url, ImageView imageView, @DrawableRes int loadingResId, ImageLoadingListener listener) {
        url = toFileUrl(url);
        Bitmap cached = getCachedBitmap(imageView, url);
        if (cached != null) {
            if (listener != null) {
                listener.onLoadingComplete(url, imageView, cached);
            }
        } else {
            imageLoader.displayImage(url, imageView, buildOptions(loadingResId), new DelegatingImageListener(listener));
        }
    }

    private static boolean isCached(View view, String url) {
        return getCachedBitmap(view, url) != null;
    }

    /**
     * Checks the view's drawable first, then the drawable stored under tagResId. It returns the
     * bitmap only when that drawable's tag equals url and the bitmap is not recycled. For example,
     * a view whose tagged drawable carries url A gives its bitmap for A and null for any other
     * url.
     */
    private static Bitmap getCachedBitmap(View view, String url) {
        if (url == null) return null;

        if (view instanceof ImageView) {
            ImageView imageView = (ImageView) view;
            ImageDrawableProcessor.TaggedBitmapDrawable newDrawable = null;
            if (imageView.getDrawable() != null && (imageView.getDrawable() instanceof ImageDrawableProcessor.TaggedBitmapDrawable)) {
                newDrawable = (ImageDrawableProcessor.TaggedBitmapDrawable) imageView.getDrawable();
            } else if (view.getTag(tagResId) != null && (view.getTag(tagResId) instanceof ImageDrawableProcessor.TaggedBitmapDrawable)) {
                newDrawable = (ImageDrawableProcessor.TaggedBitmapDrawable) view.getTag(tagResId);
            }

            if (newDrawable != null) {
                Bitmap bitmap = newDrawable.getBitmap();
                if (url.equals(newDrawable.getTag()) && bitmap != null && !bitmap.isRecycled()) {
                    return bitmap;
                }
            }
        }
        return null;
    }

    /**
     * Options are built once per resource id and reused. The same id is passed to showImageOnLoading, showImageForEmptyUri and showImageOnFail.
     */
    public static DisplayImageOptions buildOptions(int loadingResId) {
        // Options also read EXIF orientation and use ImageDrawableProcessor as the displayer, with
        // memory and disk caching on.
        if (optionsCache.get(loadingResId) == null) {
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(loadingResId)
                    .showImageForEmptyUri(loadingResId)
                    .showImageOnFail(loadingResId)
                    .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                    .displayer(new ImageDrawableProcessor()).build();
            optionsCache.put(loadingResId, options);
        }

        return optionsCache.get(loadingResId);
    }

    /**
     * Creating the singleton here is what sets imageLoader and memoryCache for the static methods.
     */
    public static ImageLoaderHelper getInstance() {
        ensureOptions(loadingResId);
        return instance;
    }

    public static com.nostra13.universalimageloader.cache.memory.MemoryCache getMemoryCache() {
        return memoryCache;
    }

    public static com.nostra13.universalimageloader.cache.disc.DiskCache getDiskCache() {
        return imageLoader.getDiskCache();
    }

    /**
     * Synchronous and without network access: returns the first non-recycled bitmap cached in
     * memory for url. Otherwise it decodes the disk-cached file and stores the result in memory,
     * returning null when neither cache has the image.
     */
    public static Bitmap loadBitmap(String url) {
        Bitmap loadedBitmap = null;

        // Nullキーは受け付けない。
        if (url == null) {
            return null;
        }

        // Normalising before lookup keeps keys identical to those that display used.
        url = toFileUrl(url);

        ImageLoaderHelper helper = getInstance();
        // 念のため現在メモリキャッシュ上に同じURLのデータは無いかチェック
        if (getMemoryCache() != null) {
            List<Bitmap> bitmaps = com.nostra13.universalimageloader.utils.MemoryCacheUtils.findCachedBitmapsForImageUri(url, getMemoryCache());
            if (bitmaps != null) {
                for (Bitmap bitmap : bitmaps) {
                    if (bitmap != null && !bitmap.isRecycled()) {
                        loadedBitmap = bitmap;
                        break;
                    }
                }
            }
        }

        if (loadedBitmap == null || loadedBitmap.isRecycled()) {
            File cacheFile = getDiskCache().get(url);
            if (cacheFile != null && cacheFile.exists()) {
                loadedBitmap = BitmapUtils.decodeSampledBitmap(cacheFile.getPath(), 0);
                if (loadedBitmap != null) {
                    ImageSize imageSize = new ImageSize(loadedBitmap.getWidth(), loadedBitmap.getHeight());
                    // The memory key combines url with the decoded size, e.g. a 320x240 bitmap
                    // gets the url's key for 320x240, so later lookups by url find it.
                    String cacheKey = com.nostra13.universalimageloader.utils.MemoryCacheUtils.generateKey(url, imageSize);
                    // ディスクから読み込んだ画像をメモリキャッシュに格納する
                    helper.getMemoryCache().put(cacheKey, loadedBitmap);
                }
            }
        }

        return loadedBitmap;

    }

    /**
     * URLをキーとして画像ファイルのキャッシュ先を取得
     */
    public static File getCachedFile(String imageUri) {
        imageUri = toFileUrl(imageUri);
        return imageLoader.getDiskCache().get(imageUri);
    }

    private static String toFileUrl(String imageUri) {
        if (!TextUtils.isEmpty(imageUri)
                && !imageUri.contains("http://")
                && !imageUri.contains("https://")
                && !imageUri.startsWith("file://")) {
            imageUri = "file://" + imageUri;
        }
        return imageUri;
    }

    /**
     * Call once before the other methods: it stores the resource ids, configures the global loader
     * and creates the singleton.
     */
    public static void init(Context context, int loadingResId, int failResId, int emptyResId, int tagResId) {
        ImageLoaderHelper.loadingResId = loadingResId;
        ImageLoaderHelper.failResId = failResId;
        ImageLoaderHelper.emptyResId = emptyResId;
        ImageLoaderHelper.tagResId = tagResId;

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Memory-cached bitmaps are limited to half the display width in both dimensions, e.g. a
        // 1080-pixel-wide display gives 540x540.
        int width = wm.getDefaultDisplay().getWidth() / 2;
        // The LIFO queue loads the most recently requested image first, and
        // denyCacheImageMultipleSizesInMemory keeps one size per URI in memory.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator())
                .diskCacheSize(50 * 1024 * 1024)
                .memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache(5 * 1024 * 1024))
                .memoryCacheExtraOptions(width, width)
                .memoryCacheSizePercentage(10)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .build();

        ImageLoader.getInstance().init(config);
        ImageLoaderHelper.getInstance();
    }
}
