/*
 * Implements the empty MsgCodeContract presenter by keeping its context and view; it starts no
 * requests, so unsubscribe has nothing to cancel.
 */
package com.prisator.merch.ui.login;

import android.content.Context;

public class MsgCodePresenter implements MsgCodeContract.Presenter {

    private Context context;

    private MsgCodeContract.View view;

    public MsgCodePresenter(Context context, MsgCodeContract.View view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void unsubscribe() {

    }

}
