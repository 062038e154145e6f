/*
 * Thin static wrappers that read and write string and boolean values in the default
 * SharedPreferences, through a context taken once from the application class.
 */
package com.prisator.merch.util;

import android.content.Context;
import android.preference.PreferenceManager;

import com.prisator.merch.application.PrisaTorApplication;

public class PreferenceUtils {
    /**
     * This is set once, when the class is first loaded. Whatever getAppContext returns at that
     * moment is used for every later call.
     */
    public static Context appContext = PrisaTorApplication.getAppContext();

    public static String getString(String key, String defValue) {
        return PreferenceManager
                .getDefaultSharedPreferences(appContext)
                .getString(key, defValue);
    }

    /**
     * apply() updates the in-memory preferences at once and writes them to disk in the background,
     * without reporting success or failure.
     */
    public static void putString(String key, String value) {
        PreferenceManager
                .getDefaultSharedPreferences(appContext)
                .edit()
                .putString(key, value)
                .apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return PreferenceManager
                .getDefaultSharedPreferences(appContext)
                .getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        PreferenceManager
                .getDefaultSharedPreferences(appContext)
                .edit()
                .putBoolean(key, value)
                .apply();
    }
}
