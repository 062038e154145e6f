/*
 * Stores the context and view it is given; it sends no request, and unsubscribe does nothing.
 */
package com.prisator.merch.ui.login;

import android.content.Context;

public class ApplyPresenter implements ApplyContract.Presenter {

    private Context context;

    private ApplyContract.View view;

    public ApplyPresenter(Context context, ApplyContract.View view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void unsubscribe() {

    }

}
