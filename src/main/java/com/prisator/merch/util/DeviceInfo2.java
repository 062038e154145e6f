package com.prisator.merch.util;

import android.os.Build;
import android.text.TextUtils;

/**
 * Device identity for the server: the device number (the same value as
 * AppInitializer.getPlatformInfo) and the serial number used as MQTT client id and receipt sn.
 */
public class DeviceInfo2 {
    private static DeviceInfo2 instance;

    private DeviceInfo2() {
    }

    public static synchronized DeviceInfo2 getInstance() {
        if (instance == null) {
            instance = new DeviceInfo2();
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
