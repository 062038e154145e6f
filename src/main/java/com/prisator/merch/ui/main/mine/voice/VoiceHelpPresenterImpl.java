/*
 * Presenter for the help screen. It keeps the view and a subscription set but never starts a
 * request, so unsubscribe only clears an empty set.
 */
package com.prisator.merch.ui.main.mine.voice;

import android.support.annotation.NonNull;

public class VoiceHelpPresenterImpl implements VoiceHelpContract.HelpPresenter {

    private VoiceHelpContract.HelpView view;
    private rx.subscriptions.CompositeSubscription subscriptions;


    public VoiceHelpPresenterImpl(@NonNull VoiceHelpContract.HelpView view) {
        this.view = view;
        this.subscriptions = new rx.subscriptions.CompositeSubscription();
    }

    @Override
    public void unsubscribe() {
        subscriptions.clear();
    }

}
