/*
 * Changes the withdrawal password when the old one is known: the presenter takes old and new
 * passwords, and the view hears onPasswordChanged.
 */
package com.prisator.merch.ui.account.safetysetting;

import com.prisator.merch.ui.base.BasePresenter;
import com.prisator.merch.ui.base.BaseView;

public class WithdrawPwdContract {

    interface WithdrawPwdView extends BaseView<WithdrawPwdPresenter> {
        void onPasswordChanged();
    }

    interface WithdrawPwdPresenter extends BasePresenter {
        void changeWithdrawPassword(String oldPwd, String newPwd);
    }

}
