/*
 * Static wrappers over one private SharedPreferences file, opened in the static initializer from
 * AppContext's application context. All writers share a single Editor and commit synchronously
 * after each change. They return true unless an exception is thrown, and readers return the given
 * default when the key is absent.
 */
package com.galvenix.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtils {
    /**
     * Opened once at class load, so AppContext must already hold a context when this class is
     * first used.
     */
    public static SharedPreferences prefs;
    public static SharedPreferences.Editor prefsEditor;

    static {
        prefs = AppContext.getContext().getApplicationContext().getSharedPreferences("SharedPreferences1", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
    }

    /**
     * The boolean from commit is ignored; true only means that no exception was thrown.
     */
    public static boolean putBoolean(String key, boolean value) {
        try {
            prefsEditor.putBoolean(key, value);
            prefsEditor.commit();
            return true;
        } catch (Exception e) {
        }
        return false;
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public static boolean putInt(String key, int value) {
        try {
            prefsEditor.putInt(key, value);
            prefsEditor.commit();
            return true;
        } catch (Exception e) {
        }
        return false;
    }

    public static int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    /**
     * Unboxing a null value throws NullPointerException, which is caught and returns false.
     */
    public static boolean putLong(String key, Long value) {
        try {
            prefsEditor.putLong(key, value);
            prefsEditor.commit();
            return true;
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Unboxing a null defValue throws NullPointerException here, and it is not caught.
     */
    public static long getLong(String key, Long defValue) {
        return prefs.getLong(key, defValue);
    }

    public static boolean putString(String key, String value) {
        try {
            prefsEditor.putString(key, value);
            prefsEditor.commit();
            return true;
        } catch (Exception e) {
        }
        return false;
    }

    public static String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public static void removeKey(String key) {
        prefsEditor.remove(key);
        prefsEditor.commit();
    }

    /**
     * Opens the same named file through the given context and commits the removal with a separate
     * editor.
     */
    public static void removeKeyFromPrefs(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences("SharedPreferences1", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        editor.commit();
    }
}
