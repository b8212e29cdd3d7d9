package com.galvenix.shb.redesign.base;

public interface StateChangeCallback {
    void onStateChanged(boolean b, boolean albumChecked, float ratio);
}
