/*
 * Stores the context and view it is given; it sends no request, and unsubscribe does nothing.
 */
package com.prisator.merch.ui.login;

import android.content.Context;

public class ChoosePresenter implements ChooseContract.Presenter {

    private Context context;

    private ChooseContract.View view;

    public ChoosePresenter(Context context, ChooseContract.View view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void unsubscribe() {

    }

}
