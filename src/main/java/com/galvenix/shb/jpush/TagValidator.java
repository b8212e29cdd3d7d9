package com.galvenix.shb.jpush;

import android.text.TextUtils;

/**
 * 标签校验: a push tag holds Chinese characters, letters, digits and _!@#$&*+=.| only.
 */
public class TagValidator {

    public static boolean isValid(String tag) {
        return !TextUtils.isEmpty(tag) && tag.matches("^[\u4E00-\u9FA50-9a-zA-Z_!@#$&*+=.|]+$");
    }
}
