/*
 * Pairs a view that can send the user back to login with a presenter that changes the password
 * from the old and new values.
 */
package com.prisator.merch.ui.account.safetysetting;

import com.prisator.merch.ui.base.BasePresenter;
import com.prisator.merch.ui.base.BaseView;

public class ModifyLoginPwdContract {

    interface LoginPwdView extends BaseView<LoginPwdPresenter> {
        void navigateToLogin();
    }

    interface LoginPwdPresenter extends BasePresenter {
        void modifyPassword(String oldPassword, String newPassword);
    }
}
