package com.galvenix.common.utils;

import android.content.Intent;
import android.os.Bundle;

/**
 * Intent extras as fragment arguments.
 */
public class IntentArgs {

    /**
     * The intent's extras, or an empty Bundle; never null.
     */
    public static Bundle toBundle(Intent intent) {
        Bundle extras = intent == null ? null : intent.getExtras();
        return extras != null ? extras : new Bundle();
    }
}
