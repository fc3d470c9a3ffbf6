/*
 * Thin static accessors over one private SharedPreferences file, opened from the application
 * instance on every call. Each getter supplies a fixed default: "" for strings, -1 for ints, and
 * false unless stated otherwise for booleans. Writes go through apply.
 */
package com.common.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.common.app.BaseApp;

/**
 * SharedPreferences 工具（文件 "app_sp"，取应用 Context 自 {@link BaseApp#getInstance()}）
 */
public final class AppSPUtils {
    private static final String SP_NAME = "app_sp";

    private AppSPUtils() {
    }

    private static SharedPreferences sp() {
        // Android caches SharedPreferences per file name, so calling this each time does not
        // reopen the file.
        return BaseApp.getInstance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * @return "" when the key is missing
     */
    public static String getString(String key) {
        return sp().getString(key, "");
    }

    public static void putString(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a getString right
        // after sees the new value.
        sp().edit().putString(key, value).apply();
    }

    /**
     * @return -1 when the key is missing
     */
    public static int getInt(String key) {
        // A stored -1 cannot be told apart from a missing key.
        return sp().getInt(key, -1);
    }

    public static void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(String key) {
        // A missing key reads as false.
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return sp().getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static void remove(String key) {
        // Removing a key makes its getter return the default again.
        sp().edit().remove(key).apply();
    }
}
