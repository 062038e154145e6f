package com.prisator.merch.ui.account.settlement.apply;

import android.support.annotation.NonNull;

/**
 * Holds the view and subscriptions; unsubscribe only calls subscriptions.clear(), like the other
 * presenters.
 */
public class ApplyReceiptPresenter implements ApplyReceiptContract.Presenter {
    private ApplyReceiptContract.View view;
    private rx.subscriptions.CompositeSubscription subscriptions;

    public ApplyReceiptPresenter(@NonNull ApplyReceiptContract.View view) {
        this.view = view;
        subscriptions = new rx.subscriptions.CompositeSubscription();
    }

    @Override
    public void unsubscribe() {
        subscriptions.clear();
    }
}
