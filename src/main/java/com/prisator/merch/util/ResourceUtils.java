/*
 * Static helpers that read resources through the application context, so callers need no Context
 * of their own.
 */
package com.prisator.merch.util;

import android.content.res.Resources;
import android.support.v4.content.ContextCompat;

import com.prisator.merch.application.PrisaTorApplication;

public class ResourceUtils {
    public static Resources getResources() {
        return PrisaTorApplication.getAppContext().getResources();
    }

    public static int getColor(int id) {
        // ContextCompat picks the right getColor call for the running API level.
        return ContextCompat.getColor(PrisaTorApplication.getAppContext(), id);
    }
    public static String[] getStringArray(int id) {
        return getResources().getStringArray(id);
    }
}
