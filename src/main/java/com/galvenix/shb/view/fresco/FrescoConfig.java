/*
 * Builds one shared Fresco ImagePipelineConfig on first request and reuses it afterwards.
 * configureBuilder caps the bitmap memory cache at a third of the heap limit and sets a 300 MB
 * disk cache. The disk cache goes in a directory chosen by getDiskCacheDir, which prefers the
 * app's external cache directory and otherwise creates a path under external storage.
 */
package com.galvenix.shb.view.fresco;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.internal.Supplier;
import com.facebook.common.util.ByteConstants;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.facebook.imagepipeline.core.ImagePipelineConfig;

import java.io.File;

/**
 * 封装Fresco工具类
 */

public class FrescoConfig {
    /**
     * Created on the first getConfig call. Every later call returns this same instance, whatever
     * Context it passes.
     */
    private static ImagePipelineConfig config;
    /**
     * 最大运行内存数
     */
    private static final int maxMemoryBytes = (int) Runtime.getRuntime().maxMemory(); // 获取运行内存数
    /**
     * Example: a 192 MB heap limit gives 64 MB for cached bitmaps and another 64 MB for bitmaps
     * awaiting eviction.
     */
    public static final int memoryCacheSize = maxMemoryBytes / 3; // 设置缓存大小为1/3

    public static ImagePipelineConfig getConfig(Context context){
        if(config == null){
            ImagePipelineConfig.Builder builder = ImagePipelineConfig.newBuilder(context);
            configureBuilder(builder,context);
            config  = builder.build();
        }
        return config;
    }

    //自定义配置文件
    private static void configureBuilder(ImagePipelineConfig.Builder builder, Context context){
        final MemoryCacheParams memoryParams = new MemoryCacheParams(
                memoryCacheSize, //内存缓存中总图片的最大大小,以字节为单位。
                Integer.MAX_VALUE,  //内存缓存中图片的最大数量。
                memoryCacheSize,    //内存缓存中准备清除的总图片的最大大小,以字节为单位。
                Integer.MAX_VALUE, //内存缓存中准备清除的图片的最大数量。
                Integer.MAX_VALUE); //内存缓存中单个图片的最大大小。

        // The Supplier always returns the same params object, so the limits never change after the
        // config is built.
        builder.setBitmapMemoryCacheParamsSupplier(new Supplier<MemoryCacheParams>() {
            @Override
            public MemoryCacheParams get() {
                return memoryParams;
            }
        }).setMainDiskCacheConfig(DiskCacheConfig.newBuilder(context)
                        .setBaseDirectoryPath(getDiskCacheDir(context))                   //配置缓存路径
                        .setBaseDirectoryName("imagepipeline_cache") //设置缓存名称
                        .setMaxCacheSize(300 * ByteConstants.MB)     //设置缓存空间大小
                        .build());
    }

    //配置缓存路径
    public static File getDiskCacheDir(Context context) {

        // On API 8 and above this branch is taken, and the app's external cache directory is
        // returned directly.
        if (hasExternalCacheSupport())
            return context.getExternalCacheDir();

        final String cacheDir = "/Android/data/" + context.getPackageName() + "/cache/";
        return getOrCreateDir(Environment.getExternalStorageDirectory().getPath() + cacheDir, "");
    }

    /**
     * 判断系统版本号是否大于等于8，从2.2开始提供了缓存位置
     */
    public static boolean hasExternalCacheSupport() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO;
    }

    /**
     * Creates dirPath and any missing parent directories when it is absent, then returns a File
     * for fileName within it.
     */
    public static File getOrCreateDir(String dirPath, String fileName) {
        File dir = new File(dirPath);

        if (!dir.exists())
            dir.mkdirs();

        return new File(dirPath, fileName);
    }
}
