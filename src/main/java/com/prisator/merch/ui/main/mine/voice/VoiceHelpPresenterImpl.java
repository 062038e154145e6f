package com.prisator.merch.ui.main.mine.voice;

import android.support.annotation.NonNull;

/**
 * Holds a subscription set only so unsubscribe works the same as in the other presenters.
 */
public class VoiceHelpPresenterImpl implements VoiceHelpContract.HelpPresenter {

    private VoiceHelpContract.HelpView view;
    private rx.f.b subscriptions;


    public VoiceHelpPresenterImpl(@NonNull VoiceHelpContract.HelpView view) {
        this.view = view;
        this.subscriptions = new rx.f.b();
    }

    @Override
    public void unsubscribe() {
        subscriptions.a();
    }

}
