/*
 * Fades a view from fully transparent to opaque over the given milliseconds and keeps it opaque
 * afterwards; a null view or a negative duration does nothing.
 */
package com.galvenix.common.utils;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class AlphaAnimUtils {

    public static void fadeIn(View view, int duration, Animation.AnimationListener listener) {

        if (view == null || duration < 0) {
            return;
        }

        AlphaAnimation mAlphaAnim = new AlphaAnimation(0.0f, 1.0f);
        mAlphaAnim.setDuration(duration);
        mAlphaAnim.setFillAfter(true);
        mAlphaAnim.setAnimationListener(listener);
        view.startAnimation(mAlphaAnim);
    }
}
