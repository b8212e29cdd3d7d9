/*
 * Decodes an image file in two passes: first it reads only the dimensions, then it picks a sample
 * size and decodes at reduced resolution as RGB_565. It returns null when memory runs out.
 */
package com.galvenix.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.galvenix.common.shake.ShakeLogger;

public class BitmapUtils {
    public static synchronized Bitmap decodeSampledBitmap(String filename, int maxPx) {
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inDither = false;
            opts.inPurgeable = true;
            opts.inTempStorage = new byte[12 * 1024];
            opts.inJustDecodeBounds = true;
            opts.inPreferredConfig = Bitmap.Config.RGB_565;
            // Only reads the image size into opts
            BitmapFactory.decodeFile(filename, opts);

            int width, height;
            width = opts.outWidth;
            height = opts.outHeight;
            int sampleSize = 1;

            if (maxPx == 0) {
                // The sample size steps up until the pixel count divided by its square is at most
                // 1080*1080 (1,166,400). For 4000x3000 (12,000,000), 3 gives 1,333,333, which is
                // still too many, so it stops at 4 (750,000).
                while (width * height / sampleSize / sampleSize > 1080 * 1080) {
                    sampleSize++;
                    ShakeLogger.logDebug("to lager");
                }
            } else {
                // The shorter side is divided by maxPx with integer division. A 3000 short side
                // and maxPx 800 give 3, and results below 1 are raised to 1.
                if (width < height) {
                    sampleSize = width / maxPx;
                } else {
                    sampleSize = height / maxPx;
                }
                if (sampleSize < 1) {
                    sampleSize = 1;
                }
            }
            opts.inJustDecodeBounds = false;
            opts.inSampleSize = sampleSize;
            return BitmapFactory.decodeFile(filename, opts);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
    }
}
