/*
 * Callback that receives a show flag, an animation flag and a float ratio.
 */
package com.galvenix.shb.redesign.base;

public interface StateChangeCallback {
    void onStateChanged(boolean show, boolean animation, float ratio);
}
