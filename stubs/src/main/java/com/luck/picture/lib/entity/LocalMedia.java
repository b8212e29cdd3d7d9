// Stand-in for PictureSelector 2.2.x's LocalMedia (com.luck.picture.lib.entity): one picked file. The stand-in
// crops and compresses nothing, so isCut/isCompressed are false and the cut/compress paths are the file itself.
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {
    private final String path;
    private final String pictureType;

    public LocalMedia(String path, String pictureType) {
        this.path = path;
        this.pictureType = pictureType;
    }

    public String getPath() { return path; }
    public String getPictureType() { return pictureType; }
    public boolean isCut() { return false; }
    public boolean isCompressed() { return false; }
    public String getCutPath() { return path; }
    public String getCompressPath() { return path; }
}
