/*
 * Sums and empties the internal and external cache directories by walking each tree recursively.
 * Either directory may be null, and then it counts as empty.
 */
package com.galvenix.shb.tools;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * 应用缓存（内部和外部缓存目录）的大小统计和清除
 */
public class CacheManager {

    public static String getCacheSize(Context context) throws Exception {
        long size = size(context.getCacheDir()) + size(context.getExternalCacheDir());
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            // Locale.US keeps '.' as the decimal separator. For example, 1536 bytes → "1.50KB".
            return String.format(Locale.US, "%.2fKB", size / 1024.0);
        }
        return String.format(Locale.US, "%.2fMB", size / 1024.0 / 1024.0);
    }

    public static void clearCache(Context context) {
        delete(context.getCacheDir());
        delete(context.getExternalCacheDir());
    }

    private static long size(File f) {
        if (f == null || !f.exists()) {
            return 0;
        }
        if (f.isFile()) {
            return f.length();
        }
        long size = 0;
        // listFiles returns null for an unreadable directory, which then counts as 0.
        File[] files = f.listFiles();
        if (files != null) {
            for (File c : files) {
                size += size(c);
            }
        }
        return size;
    }

    /**
     * 删除目录下的内容，保留目录本身
     */
    private static void delete(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File c : files) {
            // Contents are removed first because File.delete fails on a non-empty directory. For a
            // plain file, the recursive call gets no listing and returns.
            delete(c);
            c.delete();
        }
    }
}
