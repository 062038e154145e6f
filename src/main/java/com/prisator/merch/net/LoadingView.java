/*
 * Callback that a screen implements to show a loading indicator with a message and to hide it.
 */
package com.prisator.merch.net;

public interface LoadingView {

    void showLoading(String msg);

    void hideLoading();
}
