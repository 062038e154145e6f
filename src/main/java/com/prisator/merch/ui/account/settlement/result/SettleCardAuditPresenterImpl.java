/*
 * Presenter for the settlement card audit screen that keeps a reference to its view and a
 * composite subscription. It starts no requests, so unsubscribe only clears an empty composite.
 */
package com.prisator.merch.ui.account.settlement.result;

import android.support.annotation.NonNull;

public class SettleCardAuditPresenterImpl implements
        SettleCardAuditContract.SettleCardAuditPresenter {

    private SettleCardAuditContract.SettleCardAuditView view;

    private rx.subscriptions.CompositeSubscription compositeSubscription;

    public SettleCardAuditPresenterImpl(@NonNull SettleCardAuditContract.SettleCardAuditView view) {
        this.view = view;
        compositeSubscription = new rx.subscriptions.CompositeSubscription();
    }

    @Override public void unsubscribe() {
        compositeSubscription.clear();
    }

}
