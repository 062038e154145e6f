package com.prisator.merch.ui.base;

/**
 * View side of a screen; T names the presenter type the view pairs with.
 */
public interface BaseView<T> {

    void showLoading2();

    void hideLoading();

    void onViewDetached();
}
