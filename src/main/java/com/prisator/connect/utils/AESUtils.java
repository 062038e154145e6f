/*
 * Exposes AES encryption and decryption implemented in native code, plus key, version and id
 * strings picked by ServerConfig.debugMode, all reached through one lazily created shared
 * instance.
 */
package com.prisator.connect.utils;

import com.prisator.merch.config.ServerConfig;

public class AESUtils {

    static {
        // Runs once when the class initializes, so the native methods are bound before any call to
        // them.
        System.loadLibrary("secret");
    }


    /*AES 加密算法*/
    public static native byte[] encrypt(byte[] keyBytes, byte[] bytes);

    /*AES 解密算法*/
    public static native byte[] decrypt(byte[] keyBytes, byte[] bytes);


    public String getKey() {
        return ServerConfig.debugMode ? "YOUR_DEBUG_KEY" : "YOUR_RELEASE_KEY";
    }

    public String getSdkVersion() {
        return ServerConfig.debugMode ? "1.0" : "1.0";
    }

    public String getSdkId() {
        return ServerConfig.debugMode ? "YOUR_DEBUG_IV" : "YOUR_RELEASE_IV";
    }

    private static AESUtils instance;

    public static synchronized AESUtils getInstance() {
        if (instance == null)
            instance = new AESUtils();
        return instance;
    }

}
