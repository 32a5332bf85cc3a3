/*
 * A thin wrapper over one named, private SharedPreferences file of the application. getInstance
 * makes a new wrapper on every call, but wrappers with the same name share the same underlying
 * preferences object. Writes use apply, so the change is visible to reads at once and reaches disk
 * later.
 */
package com.ellevex.yykx.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ellevex.yykx.nets.retrofit.util.GlobalUtils;

/**
 * SharedPreferences of the application, one file per name.
 */
public class SPUtils {

    private final SharedPreferences sp;

    private SPUtils(String spName) {
        sp = GlobalUtils.getApplication().getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    public static SPUtils getInstance(String spName) {
        return new SPUtils(spName);
    }

    public void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public String getString(String key) {
        // An absent key reads as the empty string, and getBoolean(key) reads an absent key as
        // false.
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return sp.getBoolean(key, defaultValue);
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }
}
