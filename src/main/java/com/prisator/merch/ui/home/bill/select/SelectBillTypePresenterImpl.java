/*
 * Presenter that stores its view and an RxJava CompositeSubscription; nothing in this class adds
 * subscriptions to that set.
 */
package com.prisator.merch.ui.home.bill.select;

import android.support.annotation.NonNull;

public class SelectBillTypePresenterImpl implements SelectBillTypeContract.SelectBillTypePresenter {
    private SelectBillTypeContract.SelectBillTypeView view;
    private rx.subscriptions.CompositeSubscription subscriptions;

    public SelectBillTypePresenterImpl(@NonNull SelectBillTypeContract.SelectBillTypeView view) {
        this.view = view;
        subscriptions = new rx.subscriptions.CompositeSubscription();
    }

    @Override
    public void unsubscribe() {
        // clear() unsubscribes and removes every held subscription but leaves the set usable for
        // new ones.
        subscriptions.clear();
    }
}
