/*
 * Holds a map from any object key to a boolean switch, created empty by the constructor.
 */
package com.galvenix.common.shake;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class DebugOnOff {
    private Map<Object, Boolean> switches;

    public DebugOnOff(Context context) {
        switches = new HashMap<>();
    }
}
