/*
 * Wraps the app's private SharedPreferences file, named after the package, behind getters and
 * setters that tolerate null. getInstance builds one shared instance on first use from the given
 * context or the app context; later calls return it and ignore their context. A null key or null
 * preferences turns a put into nothing and a get into its default. putObject stores an object as
 * Gson JSON.
 */
package com.galvenix.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;

/**
 * Use the preferences to save the data
 */
public final class PrefsHelper {
    private static PrefsHelper instance;
    private SharedPreferences preferences;

    /**
     * get instance
     */
    public static PrefsHelper getInstance() {
        return getInstance(AppContext.getContext());
    }

    /**
     * get instance
     */
    public static PrefsHelper getInstance(Context context) {
        if (instance == null)
            synchronized (PrefsHelper.class) {
                Log.e("laughing","PrefsHelper init=====>"+AppContext.getContext());
                instance = new PrefsHelper(context);
            }
        return instance;
    }

    /**
     * constructors
     */
    public PrefsHelper(SharedPreferences preferences) {
        setPreferences(preferences);
    }

    /**
     * constructors
     */
    public PrefsHelper(Context context) {
        this(context.getSharedPreferences(context.getPackageName(),
                Context.MODE_PRIVATE));
    }

    private void setPreferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    private boolean isKeyInvalid(String key) {
        return key == null || preferences == null;
    }


    public void putInt(String key, int value) {
        if (isKeyInvalid(key))
            return;
        // commit() writes to disk on the calling thread and returns whether it worked; that result
        // is dropped here.
        preferences.edit().putInt(key, value).commit();
    }

    public void putString(String key, String value) {
        if (isKeyInvalid(key))
            return;
        preferences.edit().putString(key, value).commit();
    }

    public int getInt(String key, int defaultValue) {
        if (isKeyInvalid(key))
            return defaultValue;
        return preferences.getInt(key, defaultValue);
    }

    public String getString(String key) {
        return getString(key, null);
    }

    /**
     * defaultValue is the fallback returned when the key is null or absent.
     */
    public String getString(String key, String defaultValue) {
        if (isKeyInvalid(key))
            return defaultValue;
        return preferences.getString(key, defaultValue);
    }


    public void putObject(String key,Object obj){
        Gson gson = new Gson();
        if(obj==null){
            // A null object is stored as an empty string, so getString later returns "" rather
            // than its default.
            putString(key, "");
        }else{
            String jsonObj = gson.toJson(obj);
            putString(key, jsonObj);
        }

    }
}
