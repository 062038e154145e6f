package com.prisator.merch.ui.login;

import android.content.Context;

public class PwdPresenter implements PwdContract.View2 {

    private Context context;

    private PwdContract.Presenter presenter;

    public PwdPresenter(Context context, PwdContract.Presenter presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    @Override
    public void unsubscribe2() {

    }

}
