// Stand-in for PictureSelector 2.2.x's PhotoView (com.luck.picture.lib.photoview): a plain ImageView, no pinch zoom.
package com.luck.picture.lib.photoview;

import android.content.Context;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    public PhotoView(Context context) {
        super(context);
    }
}
