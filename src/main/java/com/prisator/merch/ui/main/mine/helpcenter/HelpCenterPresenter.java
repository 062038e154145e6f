/*
 * Presenter for the help-center screen that only holds the context and view passed in by
 * HelpCenterActivity, plus an RxJava subscription set; its unsubscribe hook does nothing.
 */
package com.prisator.merch.ui.main.mine.helpcenter;

import android.content.Context;

public class HelpCenterPresenter implements HelpCenterContract.Presenter{

    private Context context;
    private HelpCenterContract.View view;
    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    public HelpCenterPresenter(Context context, HelpCenterContract.View view){
        this.context = context;
        this.view = view;
    }

    @Override
    public void unsubscribe() {

    }
}
