/*
 * Reads this app's version code from the PackageManager.
 */
package com.prisator.merch.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtils {
    private static String getPackageNameOf(Context ctx) {
        return ctx.getPackageName();
    }

    public static int getVersionCode(Context ctx) {
        int versionCode = 0;
        String pkName = AppUtils.getPackageNameOf(ctx);
        try {
            // If the lookup throws NameNotFoundException, the error is logged and 0 is returned.
            versionCode = ctx.getPackageManager().getPackageInfo(
                    pkName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.logMessage(e.toString());
        }
        return versionCode;
    }

}
