package com.prisator.merch.ui.account.paymentdetails.select;

import android.support.annotation.NonNull;

/**
 * Holds no filter state. The activity owns all of it.
 */
public class SelectTypePresenter implements SelectTypeContract.Presenter {


    private SelectTypeContract.View view;
    /**
     * Created in the constructor, so it is never null when unsubscribe runs.
     */
    private rx.subscriptions.CompositeSubscription subscriptions;

    public SelectTypePresenter(@NonNull SelectTypeContract.View view) {
        this.view = view;
        subscriptions = new rx.subscriptions.CompositeSubscription();
    }

    @Override
    public void unsubscribe() {
        subscriptions.clear();
    }
}
