package com.prisator.merch.util;

import android.os.Build;

public class DeviceInfo {
    private static final String TAG = "f";


    /**
     * May be null on some builds, so callers must check.
     */
    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }
}
