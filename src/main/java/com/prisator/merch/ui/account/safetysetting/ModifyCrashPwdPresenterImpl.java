/*
 * Presenter for the ModifyCrashPwd contract that only stores its context and view; it sends no
 * requests and drives no view changes.
 */
package com.prisator.merch.ui.account.safetysetting;

import android.content.Context;

public class ModifyCrashPwdPresenterImpl implements ModifyCrashPwdContract.ModifyCrashPwdPresenter {
    private Context context;
    private ModifyCrashPwdContract.ModifyCrashPwdView view;

    public ModifyCrashPwdPresenterImpl(Context context, ModifyCrashPwdContract.ModifyCrashPwdView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Left empty because this presenter holds no subscriptions or timers to release.
     */
    @Override
    public void unsubscribe() {

    }
}
