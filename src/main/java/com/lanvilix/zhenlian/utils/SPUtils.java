/*
 * Wraps the app-private "sp_config" preferences for booleans and strings. Each getInstance call
 * creates a new wrapper, but Android caches preferences per file name, so all wrappers see the
 * same data. Writes use apply: they are visible at once and reach the disk asynchronously.
 */
package com.lanvilix.zhenlian.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small settings kept in the app's shared preferences.
 */
public class SPUtils {
    private final SharedPreferences preferences;

    private SPUtils(Context context) {
        // The application context keeps a wrapper from holding on to an activity.
        preferences = context.getApplicationContext().getSharedPreferences("sp_config", Context.MODE_PRIVATE);
    }

    public static SPUtils getInstance(Context context) {
        return new SPUtils(context);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
