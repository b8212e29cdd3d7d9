// Stand-in for PictureSelector 2.2.x's PictureFileUtils (com.luck.picture.lib.tools). The stand-in writes no crop
// or compress files, so its cache folder is empty and there is nothing to delete.
package com.luck.picture.lib.tools;

import android.content.Context;

public final class PictureFileUtils {
    private PictureFileUtils() {
    }

    public static void deleteCacheDirFile(Context context) {
    }
}
