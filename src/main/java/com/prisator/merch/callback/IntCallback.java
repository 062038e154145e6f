/*
 * Single-method listener that receives one int result through onResult.
 */
package com.prisator.merch.callback;

public interface IntCallback {

    void onResult(int value);
}
