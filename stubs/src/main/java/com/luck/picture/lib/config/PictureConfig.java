// Stand-in for PictureSelector 2.2.x's PictureConfig (com.luck.picture.lib.config): the constants the app uses,
// plus the extra keys of the stand-in's pick intent and result intent.
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int MULTIPLE = 2;
    public static final int CHOOSE_REQUEST = 188;
    public static final String EXTRA_SELECT_LIST = "selectList";
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";

    private PictureConfig() {
    }
}
