/*
 * Computes MD5 digests and renders them as 32 lowercase hex characters; any failure is printed and
 * gives null.
 */
package com.prisator.merch.util;

import java.security.MessageDigest;

public class Md5Utils {

    private static final char HEX_DIGITS[] = {'0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    public static String md5Text(String text) {
        String md5Text = null;
        try {
            // Uses the platform default charset, so the same text can hash differently where that
            // charset differs.
            byte[] textBytes = text.getBytes();
            md5Text = md5Hex(textBytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return md5Text;
    }

    public static String md5Hex(byte[] textBytes) {
        String md5Text = null;
        try {
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            mdInst.update(textBytes);
            byte[] md = mdInst.digest();
            // 把密文转换成十六进制的字符串形式
            int digestLength = md.length;
            char hexChars[] = new char[digestLength * 2];
            int k = 0;
            for (int i = 0; i < 16; i++) {
                byte b = md[i];
                // b >>> 4 first widens the byte to a sign-extended int, and the mask keeps only
                // the high nibble: byte 0xA7 gives 'a' and then '7'.
                hexChars[k++] = HEX_DIGITS[b >>> 4 & 0xf];
                hexChars[k++] = HEX_DIGITS[b & 0xf];
            }
            md5Text = new String(hexChars);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return md5Text;
    }
}
