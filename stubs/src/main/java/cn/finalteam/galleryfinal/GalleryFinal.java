// Stand-in for GalleryFinal (cn.finalteam.galleryfinal.GalleryFinal), written from the app's calls. There is no
// device camera or gallery here: each open answers through the callback's failure method, with no photo.
package cn.finalteam.galleryfinal;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.util.List;

public class GalleryFinal {
    private static CoreConfig coreConfig;

    public static void init(CoreConfig config) {
        coreConfig = config;
    }

    public static void openCamera(int requestCode, OnHanlderResultCallback callback) {
        fail(requestCode, callback, "no camera");
    }

    public static void openGallerySingle(int requestCode, OnHanlderResultCallback callback) {
        fail(requestCode, callback, "no photo");
    }

    private static void fail(int requestCode, OnHanlderResultCallback callback, String reason) {
        if (callback != null) {
            callback.onHanlderFailure(requestCode, coreConfig == null ? "GalleryFinal not initialized" : reason);
        }
    }

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }
}
