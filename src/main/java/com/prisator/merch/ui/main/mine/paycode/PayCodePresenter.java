package com.prisator.merch.ui.main.mine.paycode;

import android.content.Context;

/**
 * Presenter of the view screen; it sends no request.
 */
public class PayCodePresenter implements PayCodeContract.Presenter {

    private Context context;
    private PayCodeContract.View view;

    public PayCodePresenter(Context ctx, PayCodeContract.View view) {
        this.context = ctx;
        this.view = view;
    }

    /**
     * No request is ever made, so there is nothing to unsubscribe.
     */
    @Override
    public void unsubscribe() {

    }
}
