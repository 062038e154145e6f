/*
 * Presenter for account management that holds its view and a subscription container; unsubscribe
 * empties that container.
 */
package com.prisator.merch.ui.account.account;

import android.support.annotation.NonNull;

public class AccountInfoPresenterImpl implements AccountInfoContract.AccountInfoPresenter {
    private AccountInfoContract.AccountInfoView view;
    private rx.subscriptions.CompositeSubscription compositeSubscription;

    public AccountInfoPresenterImpl(@NonNull AccountInfoContract.AccountInfoView view) {
        this.view = view;
        compositeSubscription = new rx.subscriptions.CompositeSubscription();
    }

    @Override
    public void unsubscribe() {
        // clear, unlike unsubscribe, leaves the container usable for later additions.
        compositeSubscription.clear();
    }
}
