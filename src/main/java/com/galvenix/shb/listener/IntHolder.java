/*
 * Wraps one int in an object whose value cannot be reassigned.
 */
package com.galvenix.shb.listener;

public class IntHolder {
    public final int value;

    public IntHolder(int value) {
        this.value = value;
    }
}
