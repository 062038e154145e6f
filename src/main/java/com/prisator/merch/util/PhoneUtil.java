/*
 * Checks a mainland mobile number after trimming spaces at both ends; null gives false.
 */
package com.prisator.merch.util;

import java.util.regex.Pattern;

public class PhoneUtil {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 中国大陆手机号：11位数字，以13-19开头
     */
    public static boolean isValidPhone(String phone) {
        return phone != null && MOBILE.matcher(phone.trim()).matches();
    }
}
