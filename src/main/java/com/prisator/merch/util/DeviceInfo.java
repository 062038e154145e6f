package com.prisator.merch.util;

import android.os.Build;
import android.text.TextUtils;

/**
 * Device facts: the manufacturer, and for the server the device number (the same value as
 * AppInitializer.getPlatformInfo) and the serial number used as MQTT client id and receipt sn.
 */
public class DeviceInfo {
    /**
     * May be null on some builds, so callers must check.
     */
    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    private static DeviceInfo instance;

    private DeviceInfo() {
    }

    public static synchronized DeviceInfo getInstance() {
        if (instance == null) {
            instance = new DeviceInfo();
        }
        return instance;
    }

    public String getDeviceNo() {
        return AppInitializer.getPlatformInfo();
    }

    /**
     * The hardware serial where the system gives it to the app; otherwise (Android 10 and later,
     * or no permission) the device number.
     */
    public String getSerialNumber() {
        String serial;
        try {
            serial = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? Build.getSerial() : Build.SERIAL;
        } catch (SecurityException e) {
            serial = null;
        }
        if (TextUtils.isEmpty(serial) || Build.UNKNOWN.equals(serial)) {
            serial = getDeviceNo();
        }
        return serial;
    }
}
