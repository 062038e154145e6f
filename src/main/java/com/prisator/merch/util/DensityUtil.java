/*
 * Converts dp to pixels by density, rounding half up: density 2.75 and 10 dp give 28.
 */
package com.prisator.merch.util;

public class DensityUtil {
    public static float density = 1.0F;
    private static boolean enabled = false;

    public static int dp2px(float dpValue) {
        return (int) (0.5F + dpValue * density);
    }
}
