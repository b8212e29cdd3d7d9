package com.galvenix.shb.listener;

/**
 * Callback that hands one int value back to the caller.
 */
public interface IntCallback {

    /**
     * @param value 返回的值
     */
    void onValue(int value);
}
