package com.prisator.mqtt;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Credentials for the platform's MQTT broker: the user name is the merchant's user id, the
 * password is made from it (lower-case hex MD5 of the user id), which the broker checks the same
 * way.
 */
public class MqttUtil {

    public static String createPassword(String userName) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // A null user name is hashed as the empty string, so this never throws on null.
            byte[] digest = md5.digest((userName == null ? "" : userName).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // The 0xff mask turns a negative byte into 0..255, so each byte gives exactly two
                // hex digits and the 16 bytes give 32 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this path is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
