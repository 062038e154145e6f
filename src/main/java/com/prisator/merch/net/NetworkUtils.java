/*
 * Connectivity check that BaseSubscriber runs before a request starts.
 */
package com.prisator.merch.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    public static int STATUS_1 = 1;
    public static int STATUS_2 = 2;
    public static int STATUS_3 = 3;
    public static int STATUS_4 = 4;
    private static int TIMEOUT_MS = 3000;


    public static boolean isNetworkAvailable(Context context) {
        // Goes through the application context, so any context can be passed. It returns true only
        // when an active network exists and reports itself available, and returns false if the
        // connectivity service is missing.
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        } else {
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null && info.isAvailable()) return true;
        }
        return false;
    }
}
