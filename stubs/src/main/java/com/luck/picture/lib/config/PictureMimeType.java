// Stand-in for PictureSelector 2.2.x's PictureMimeType (com.luck.picture.lib.config), from the app's calls.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    private PictureMimeType() {
    }

    public static int ofImage() {
        return 1;
    }

    /** 2 for a video mime type such as "video/mp4", else 1 (image). */
    public static int pictureToVideo(String pictureType) {
        return pictureType != null && pictureType.startsWith("video") ? 2 : ofImage();
    }
}
