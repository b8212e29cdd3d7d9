package com.galvenix.shb.app;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric shadow standing in for Fresco's native-library loader (com.facebook.soloader.SoLoader): this JVM
 * has no app native-library directory and loads no Android .so files, so init has nothing to set up and
 * App.onCreate's Fresco.initialize goes on. Registered for every test in robolectric.properties.
 */
@Implements(className = "com.facebook.soloader.SoLoader", isInAndroidSdk = false)
public class ShadowSoLoader {

    @Implementation
    protected static void init(Context context, int flags) {
    }
}
