package com.prisator.merch.ui.account.settlement.apply;

import android.support.annotation.NonNull;

/**
 * Holds the view and subscriptions; unsubscribe2 only calls subscriptions.a(), like the other
 * presenters.
 */
public class ApplyReceiptPresenter implements ApplyReceiptContract.Presenter {
    private ApplyReceiptContract.View2 view;
    private rx.f.b subscriptions;

    public ApplyReceiptPresenter(@NonNull ApplyReceiptContract.View2 view) {
        this.view = view;
        subscriptions = new rx.f.b();
    }

    @Override
    public void unsubscribe2() {
        subscriptions.a();
    }
}
