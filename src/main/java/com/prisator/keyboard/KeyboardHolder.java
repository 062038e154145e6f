/*
 * Shared static slots for three keyboards and the one being shown; PpKeyBoardView reads
 * currentKeyboard on every draw and matches it by equals against the three, so it must be set
 * first.
 */
package com.prisator.keyboard;

import android.inputmethodservice.Keyboard;

/**
 * 存储键盘的静态持有对象，没有自己的生命周期的类
 */
public class KeyboardHolder {
    public static Keyboard numericKeyboard;

    public static Keyboard letterKeyboard;

    public static Keyboard symbolKeyboard;

    public static Keyboard currentKeyboard;

    /**
     * Not read anywhere in the app.
     */
    public static int keyboardMode = 1;

    public static Keyboard getCurrentKeyboard() {
        return currentKeyboard;
    }
}
