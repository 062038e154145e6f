package com.prisator.merch.ui.account.safetysetting;

import android.content.Context;

/**
 * Only stores its context and view. It makes no request, so unsubscribe has nothing to release.
 */
public class SafetySettingPresenter implements SafetySettingContract.ISafetySettingPresenter {
    private Context context;
    private SafetySettingContract.ISafetySettingView view;

    public SafetySettingPresenter(Context context, SafetySettingContract.ISafetySettingView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void unsubscribe2() {

    }
}
