/*
 * Lets a screen's presenter release its pending work when asked to unsubscribe.
 */
package com.prisator.merch.ui.base;

public interface BasePresenter {

    void unsubscribe();

}
