/*
 * Turns amounts held in hundredths into text with two decimals by dividing by 100 and cutting
 * extra digits toward zero with one shared DecimalFormat.
 */
package com.prisator.merch.util;

import android.support.annotation.Nullable;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class AmountFormat {

    private final static DecimalFormat DF = new DecimalFormat("0.00");

    /**
     * Empty, null or "null" text gives "0" with no decimals. Otherwise "12345" gives "123.45" and
     * "199.9" gives "1.99". Text that is not a number throws NumberFormatException.
     */
    public static String formatFenText(String fen) {
        if (isEmpty(fen)) return "0";

        DF.setRoundingMode(RoundingMode.DOWN);
        return DF.format(Double.parseDouble(fen) / 100.00);
    }

    public static String formatFen(Double fen) {
        DF.setRoundingMode(RoundingMode.DOWN);
        return DF.format(fen / 100.00);
    }

    public static boolean isEmpty(@Nullable String fen) {
        if (fen == null || fen.length() == 0 || "null".equals(fen))
            return true;

        return false;
    }

    public static double parseDoubleSafe(String fen) {
        double result = 0.00;

        try {
            result = Double.parseDouble(fen);
        } catch (Exception e) {
        }

        return result;
    }
}
