/*
 * Holds the view it was created for and a subscription group. unsubscribe cancels whatever the
 * group contains and leaves the group usable for later additions.
 */
package com.prisator.merch.ui.home.msg;

import android.support.annotation.NonNull;

public class MsgCenterPresenter implements MsgCenterContract.MsgCenterPresenterContract {

    private MsgCenterContract.MsgCenterViewContract view;
    // holds the active request subscriptions
    private rx.subscriptions.CompositeSubscription subscriptions;

    public MsgCenterPresenter(@NonNull MsgCenterContract.MsgCenterViewContract view){
        this.view = view;
        subscriptions = new rx.subscriptions.CompositeSubscription();
    }

    @Override
    public void unsubscribe() {
        subscriptions.clear();
    }
}
