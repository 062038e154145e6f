package com.prisator.merch;

/**
 * The custom views' attribute arrays, which the views read by index. They are the arrays aapt
 * generates from res/values/attrs.xml, so the order of the attributes is aapt's.
 */
public final class Styleables {

    public static final class Styleable {
        public static final int[] ItemLinearLayout = R.styleable.ItemLinearLayout;
        public static final int[] TitleDateSelectLayout = R.styleable.TitleDateSelectLayout;
        public static final int[] PayPsdInputView = R.styleable.PayPsdInputView;
    }
}
