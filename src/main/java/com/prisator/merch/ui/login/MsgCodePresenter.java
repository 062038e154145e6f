package com.prisator.merch.ui.login;

import android.content.Context;

public class MsgCodePresenter implements MsgCodeContract.View2 {

    private Context context;

    private MsgCodeContract.Presenter presenter;

    public MsgCodePresenter(Context context, MsgCodeContract.Presenter presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    @Override
    public void unsubscribe2() {

    }

}
