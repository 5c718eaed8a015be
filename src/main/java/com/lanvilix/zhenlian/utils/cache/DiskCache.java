package com.lanvilix.zhenlian.utils.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Strings kept on disk so that they outlive the process (the cached login, user, organisation and
 * the like).
 */
public class DiskCache {
    private final SharedPreferences preferences;

    private DiskCache(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("disk_cache", Context.MODE_PRIVATE);
    }

    public static DiskCache getInstance(Context context) {
        return new DiskCache(context);
    }

    public void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void put(String key, int value) {
        put(key, String.valueOf(value));
    }

    /**
     * @return the stored value, or null when there is none
     */
    public String get(String key) {
        return preferences.getString(key, null);
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
