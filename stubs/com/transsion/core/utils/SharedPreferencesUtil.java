/*
 * Stand-in for the outside base library's SharedPreferencesUtil (not served by any registry): the
 * application's SharedPreferences of the given name, the same store that
 * getSharedPreferences(name, MODE_MULTI_PROCESS) opens. Absent values read as "", 0 and 0.
 */
package com.transsion.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.transsion.core.CoreUtil;

public class SharedPreferencesUtil {
    private final SharedPreferences preferences;

    private SharedPreferencesUtil(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static SharedPreferencesUtil getInstance(String name) {
        return new SharedPreferencesUtil(CoreUtil.getContext().getSharedPreferences(name, Context.MODE_MULTI_PROCESS));
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public long getLong(String key) {
        return preferences.getLong(key, 0);
    }
}
