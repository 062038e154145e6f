package com.prisator.merch.ui.account.tradequota.fragments;

import android.content.Context;

/**
 * Presenter of a quota page. It sends no requests: the screen loads the quota once and hands it to
 * every page.
 */
public class TradeQuotaPresenter implements TradeQuotaContract.Presenter {

    private Context context;
    private TradeQuotaContract.View view;

    public TradeQuotaPresenter(Context context, TradeQuotaContract.View view) {
        this.context = context;
        this.view = view;
    }

    /**
     * There is nothing to cancel, because this presenter never starts a request.
     */
    @Override
    public void unsubscribe() {
    }
}
