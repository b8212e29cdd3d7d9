// Stand-in for GalleryFinal (cn.finalteam.galleryfinal.model.PhotoInfo): one picked photo.
package cn.finalteam.galleryfinal.model;

import java.io.Serializable;

public class PhotoInfo implements Serializable {
    private String photoPath;

    public String getPhotoPath() {
        return photoPath;
    }
}
