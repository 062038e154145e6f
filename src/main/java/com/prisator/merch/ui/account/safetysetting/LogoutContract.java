/*
 * Pairs a logout view that is told once logout has finished with a presenter whose logout call
 * starts it.
 */
package com.prisator.merch.ui.account.safetysetting;

import com.prisator.merch.ui.base.BasePresenter;
import com.prisator.merch.ui.base.BaseView;

public class LogoutContract {

    interface LogoutView extends BaseView<LogoutPresenter> {
        void onLogoutSuccess();
    }

    interface LogoutPresenter extends BasePresenter {
        void logout();
    }

}
