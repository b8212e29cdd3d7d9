// Stand-in for PictureSelector 2.2.x's PictureSelectionModel (com.luck.picture.lib), written from the app's calls.
// The grid, crop and camera options shape a picker screen that the stand-in does not have; the limit, mode and
// preselected list travel with the pick intent.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureSelectionModel {
    private final Activity activity;
    private int maxSelectNum = 9;
    private int selectionMode = PictureConfig.MULTIPLE;
    private List<LocalMedia> selected = new ArrayList<>();

    PictureSelectionModel(Activity activity) {
        this.activity = activity;
    }

    public PictureSelectionModel maxSelectNum(int n) { maxSelectNum = n; return this; }
    public PictureSelectionModel selectionMode(int mode) { selectionMode = mode; return this; }
    public PictureSelectionModel selectionMedia(List<LocalMedia> list) {
        if (list != null) selected = list;
        return this;
    }
    public PictureSelectionModel imageSpanCount(int n) { return this; }
    public PictureSelectionModel previewImage(boolean b) { return this; }
    public PictureSelectionModel isCamera(boolean b) { return this; }
    public PictureSelectionModel isGif(boolean b) { return this; }
    public PictureSelectionModel showCropFrame(boolean b) { return this; }
    public PictureSelectionModel showCropGrid(boolean b) { return this; }
    public PictureSelectionModel enableCrop(boolean b) { return this; }
    public PictureSelectionModel glideOverride(int width, int height) { return this; }

    /** Opens the picker for requestCode; tag rides along in the "tag" extra. */
    public void forResult(int requestCode, String tag) {
        Intent intent = new Intent(Intent.ACTION_PICK).setType("image/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, selectionMode == PictureConfig.MULTIPLE && maxSelectNum > 1)
                .putExtra(PictureConfig.EXTRA_SELECT_LIST, new ArrayList<>(selected))
                .putExtra("tag", tag);
        PictureSelector.create(activity).start(intent, requestCode);
    }
}
