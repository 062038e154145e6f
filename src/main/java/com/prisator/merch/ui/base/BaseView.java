/*
 * Common view contract for showing and hiding a loading indicator and for a hook when the view
 * detaches.
 */
package com.prisator.merch.ui.base;

public interface BaseView<T> {

    void showLoading();

    void hideLoading();

    void onViewDetached();
}
