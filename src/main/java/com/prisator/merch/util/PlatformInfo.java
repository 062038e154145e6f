package com.prisator.merch.util;

import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * The device number sent as DEVICE_NO and device_uuid: the system's ANDROID_ID. Where the system
 * has none, a random id is made once and kept for the life of the process.
 */
public class PlatformInfo {
    private static PlatformInfo instance;
    private String info;

    private PlatformInfo() {
    }

    public static synchronized PlatformInfo getInstance() {
        if (instance == null) {
            instance = new PlatformInfo();
        }
        return instance;
    }

    public String getInfo() {
        if (TextUtils.isEmpty(info)) {
            info = Settings.Secure.getString(AppInitializer.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(info)) {
                // The random id lives only in memory, so each new process sends a different one
                // when ANDROID_ID is empty.
                info = UUID.randomUUID().toString().replace("-", "");
            }
        }
        return info;
    }
}
