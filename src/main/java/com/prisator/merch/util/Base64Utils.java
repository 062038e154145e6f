package com.prisator.merch.util;

import android.util.Base64;

/**
 * Static pass-through to android.util.Base64.
 */
public class Base64Utils {

    /**
     * flags are android.util.Base64 flags; 0 is DEFAULT, which wraps lines every 76 characters.
     */
    public static String encodeToString(byte[] input, int flags) {
        return Base64.encodeToString(input, flags);
    }
}
