/*
 * Checks resident ID numbers of 15 or 18 characters. The format is matched by a regex first, then
 * the birth date inside is parsed strictly and must not lie in the future. For 18 characters, the
 * last character must also equal the check code picked from the weighted sum of the first 17
 * digits.
 */
package com.prisator.merch.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 居民身份证号码校验（GB 11643）
 */
public class IdCardUtils {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * 15位：全数字，第7-12位是有效的出生日期(yyMMdd，19xx年)
     */
    public static boolean isIdCard15(String idCard) {
        if (idCard == null || !idCard.matches("\\d{15}")) {
            return false;
        }
        return isValidDate("19" + idCard.substring(6, 12));
    }

    /**
     * 18位：前17位数字，第7-14位是有效的出生日期(yyyyMMdd)，第18位校验码与前17位加权和相符(X可大小写)
     */
    public static boolean isIdCard18(String idCard) {
        if (idCard == null || !idCard.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        if (!isValidDate(idCard.substring(6, 14))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
        }
        // sum % 11 is always 0 to 10, one index for each of the eleven entries of CHECK_CODES.
        return Character.toUpperCase(idCard.charAt(17)) == CHECK_CODES[sum % 11];
    }

    private static boolean isValidDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Non-lenient parsing rejects impossible dates such as 19990231 instead of rolling them
        // over into March; a date after the current time also gives false.
        format.setLenient(false);
        try {
            return format.parse(yyyyMMdd).getTime() <= System.currentTimeMillis();
        } catch (ParseException e) {
            return false;
        }
    }
}
