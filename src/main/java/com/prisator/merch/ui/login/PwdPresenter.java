/*
 * Implements the empty PwdContract presenter by storing its context and view; it starts no
 * requests, so unsubscribe does nothing.
 */
package com.prisator.merch.ui.login;

import android.content.Context;

public class PwdPresenter implements PwdContract.Presenter {

    private Context context;

    private PwdContract.View view;

    public PwdPresenter(Context context, PwdContract.View view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void unsubscribe() {

    }

}
