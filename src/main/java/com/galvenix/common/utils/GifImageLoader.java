/*
 * Shows an image through ImageLoaderHelper, then tries to replace it with an animated GifDrawable
 * decoded from the same source's disk-cached or local file. Decoded drawables sit in a static
 * URL-keyed cache of soft references that is trimmed back after it grows past ten entries.
 * urlQueue keeps decode order for eviction, and urlsByKey records which caller tags used each URL.
 * All three tables are static and shared by every caller, and evictOldest updates them together. A
 * file counts as a GIF only when its first bytes start with the GIF signature.
 */
package com.galvenix.common.utils;

import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import com.galvenix.common.shake.ShakeLogger;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

import pl.droidsonroids.gif.GifDrawable;

public class GifImageLoader {

    private static String gifTag  ="gifutils";

    private static String defaultTag  ="GIF_UTILS_DEFAULT_TAG";

    /**
     * Soft references let the runtime reclaim drawables under memory pressure, so a hit still
     * needs a null check and an isRecycled check.
     */
    static Hashtable<String, SoftReference<GifDrawable>> gifCache = new Hashtable<String, SoftReference<GifDrawable>>();

    /**
     * Maps each caller tag to the distinct URLs it loaded; recordUrl adds to it and evictOldest
     * prunes it.
     */
    static Hashtable<String, ArrayList<String>> urlsByKey = new Hashtable<>();

    /**
     * URLs in the order they were decoded and cached, with the head evicted next; a URL decoded
     * again is appended again.
     */
    static LinkedList<String> urlQueue = new LinkedList<>();

    /**
     * Returns the drawable set on the view, or null when url is null, the file is not a GIF,
     * decoding fails or any exception is thrown. With ifCache false the cache is bypassed and the
     * file is decoded again.
     */
    public static GifDrawable loadGif(String clsTag, String url, ImageView gifImageView,
                                      boolean ifCache) {
        if (url == null) {
            return null;
        }
        GifDrawable gifDrawable = null;
        try {
            // 判断缓存是否可用
            SoftReference<GifDrawable> softReference = gifCache.get(url);
            // Decode anew when there is no entry, the referent was cleared, isRecycled() is true,
            // or the caller turned caching off. A fresh drawable always replaces the cached entry.
            if (softReference == null || softReference.get() == null || softReference.get().isRecycled() || !ifCache) {
                File gifFile;
                if (url.startsWith("http")) {
                    gifFile = ImageLoaderHelper.getCachedFile(url);
                } else {
                    gifFile = new File(url.replace("file://", ""));
                }
                // 判断是否为Gif
                boolean isGif = isGif(gifFile);
                ShakeLogger.logWarning(clsTag, "url:" + url + " isGif:" + isGif);
                ShakeLogger.logWarning(clsTag, "file:" + gifFile);
                if (isGif) {
                    try {
                        // 获取GifDrawable并缓存
                        gifDrawable = new GifDrawable(gifFile);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    }
                    gifCache.put(url, new SoftReference<GifDrawable>(gifDrawable));
                    urlQueue.add(url);
                    recordUrl(clsTag, url);
                    // Eviction runs after insertion, so the eleventh entry triggers removal of the
                    // oldest queued URL. Hits do not move a URL in urlQueue, so the order is first
                    // decode, not last use.
                    if (gifCache.size() > 10) {
                        evictOldest();
                    }
                }
            } else {
                // 如果cache中存在，直接使用
                gifDrawable = softReference.get();
                recordUrl(clsTag, url);
            }
            // 显示Gif
            if (gifDrawable != null) {
                gifImageView.setImageDrawable(gifDrawable);
                // start() is called on cached and newly decoded drawables alike, so each call
                // restarts the animation on the given view.
                gifDrawable.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return gifDrawable;
    }

    public static GifDrawable loadGif(String clsTag, String url, ImageView gifImageView) {
        return loadGif(clsTag, url, gifImageView, true);
    }

    /**
     * Shows the bitmap first and then tries the GIF; if loadGif returns null the bitmap stays. A
     * failure is only logged with its fail type.
     */
    public static void loadImage(final String clsTag, final String url, final ImageView imageView) {
        loadImage(url, imageView, new ImageLoadCallback() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                imageView.setImageBitmap(loadedImage);
                // jpg加载成功后，再尝试加载gif
                loadGif(clsTag, url, imageView);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                ShakeLogger.logInfo(clsTag, failReason != null ? failReason.getType() + "" : "");
            }
        });
    }

    /**
     * 使用默认tag加载图片
     */
    public static void loadImage(String url, ImageView imageView, ImageLoadCallback userCallback) {
        loadImage(defaultTag, url, imageView, userCallback);
    }

    /**
     * 加载图片，未指定回调时若文件为gif则显示gif
     */
    public static void loadImage(final String clsTag, String url, final ImageView imageView, final ImageLoadCallback userCallback) {
        // 如果是本地路径，对路径进行处理
        try {
            // Any exception here, including one from a null url, is ignored and url is passed on
            // unchanged.
            if (url.contains(Environment.getExternalStorageDirectory()
                    .getAbsolutePath())) {
                url = "file://" + url;
            }
        } catch (Exception e) {
        }
        final String finalUrl = url;
        // failResId is passed as the loading resource, so buildOptions uses it as the loading,
        // empty and fail placeholder. If the view already holds a matching tagged bitmap,
        // onLoadingComplete is called at once without a new load.
        ImageLoaderHelper.display(
                finalUrl,
                imageView,
                ImageLoaderHelper.failResId,
                new ImageLoadingListener() {
                    @Override
                    public void onLoadingFailed(String url, View arg1, FailReason failReason) {
                        if (userCallback != null) {
                            userCallback.onLoadingFailed(url, arg1, failReason);
                        }
                    }

                    @Override
                    public void onLoadingStarted(String url, View arg1) {
                    }

                    @Override
                    public void onLoadingCancelled(String url, View arg1) {
                    }

                    @Override
                    public void onLoadingComplete(String url, View arg1, Bitmap arg2) {
                        // A user callback takes over completion entirely and no GIF attempt is
                        // made here; without one the GIF is tried, and the bitmap is shown only
                        // when that returns null.
                        if (userCallback != null) {
                            userCallback.onLoadingComplete(url, arg1, arg2);
                        } else {
                            // jpeg加载成功后，如果文件是gif格式，加载gif
                            GifDrawable drawable = loadGif(clsTag, finalUrl, imageView);
                            if (drawable == null) {
                                imageView.setImageBitmap(arg2);
                            }
                        }
                    }
                });
    }

    /**
     * Adds url to the tag's list once; repeating the same pair leaves the list unchanged.
     */
    private static void recordUrl(String key, String url) {
        ArrayList<String> list = urlsByKey.get(key);
        if (list == null) {
            list = new ArrayList<String>();
            urlsByKey.put(key, list);
        }
        if (!list.contains(url)) {
            list.add(url);
        }
    }

    /**
     * Reads up to 10 KB through StreamUtils, copies the first ten bytes, and returns true when the
     * first six bytes read as characters start with "GIF". Any exception, such as a missing file,
     * gives false. Byte order has no effect on single-byte reads.
     */
    public static boolean isGif(File file) {
        boolean isGif = false;
        try {
            InputStream is = new FileInputStream(file);
            byte[] data = StreamUtils.readStreamLimited(is, 10 * 1024);
            byte[] buffer = new byte[10];

            // 取文件头的前10个字节
            if (data.length > 10) {
                for (int i = 0; i < 10; i++) {
                    buffer[i] = data[i];
                }
            }

            ByteBuffer mByteArrayBuffer = ByteBuffer.wrap(buffer);
            mByteArrayBuffer.rewind();
            mByteArrayBuffer.order(ByteOrder.LITTLE_ENDIAN);
            String s = "";
            for (int i = 0; i < 6; i++) {
                s += (char) readUnsignedByte(mByteArrayBuffer);
            }
            isGif = s.startsWith("GIF");
            mByteArrayBuffer.clear();
        } catch (Exception e) {
            isGif = false;
        }
        return isGif;
    }

    /**
     * Masks the signed byte into 0..255, so byte -1 becomes 255.
     */
    private static int readUnsignedByte(ByteBuffer buffer) {
        return ((int) buffer.get()) & 255;
    }

    /**
     * Passing an implementation to loadImage replaces the default GIF-then-bitmap handling on
     * success.
     */
    public interface ImageLoadCallback {

        void onLoadingComplete(String imageUri, View view, Bitmap loadedImage);

        void onLoadingFailed(String imageUri, View view, FailReason failReason);
    }


    /**
     * Polls the oldest queued URL, removes it from every tag's list and then drops it from
     * gifCache; each call evicts one URL.
     */
    public static void evictOldest() {
        ShakeLogger.logWarning(gifTag, "clearOldest");
        String previousUrl = urlQueue.poll();
        for (Map.Entry<String, ArrayList<String>> entry : urlsByKey.entrySet()) {
            ArrayList<String> list = entry.getValue();
            if (list != null && !list.isEmpty()) {
                Iterator<String> iterator = list.iterator();
                while (iterator.hasNext()) {
                    String url = iterator.next();
                    if (previousUrl.equals(url)) {
                        iterator.remove();
                    }
                }
            }
        }
        gifCache.remove(previousUrl);
    }
}
