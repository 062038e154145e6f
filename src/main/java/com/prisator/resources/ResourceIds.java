/*
 * Integer identifiers for string resources, grouped in StringIds. As static final int constants
 * they are copied into calling code at compile time, so they must match the ids of the packaged
 * resources.
 */
package com.prisator.resources;

public final class ResourceIds {

    /**
     * Values rise by one in the alphabetical order of the names, except that 2131558414 is skipped
     * between seven and six.
     */
    public static final class StringIds {
        public static final int alipay = 2131558400;
        public static final int bank_card = 2131558401;
        public static final int deal = 2131558402;
        public static final int dot = 2131558403;
        public static final int eight = 2131558404;
        public static final int failed = 2131558405;
        public static final int five = 2131558406;
        public static final int four = 2131558407;
        public static final int hundred = 2131558408;
        public static final int jl_pay = 2131558409;
        public static final int nine = 2131558410;
        public static final int one = 2131558411;
        public static final int receipt = 2131558412;
        public static final int seven = 2131558413;
        public static final int six = 2131558415;
        public static final int success = 2131558416;
        public static final int ten = 2131558417;
        public static final int ten_thousand = 2131558418;
        public static final int thousand = 2131558419;
        public static final int three = 2131558420;
        public static final int two = 2131558421;
        public static final int wechat_pay = 2131558422;
        public static final int yuan = 2131558423;
        public static final int zero = 2131558424;
    }
}
