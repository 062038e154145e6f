/*
 * Resets the withdrawal password after an identity check: the presenter validates name and
 * certificate number, then sets the new password, and the view is told of each outcome.
 */
package com.prisator.merch.ui.account.safetysetting;

import com.prisator.merch.ui.base.BasePresenter;
import com.prisator.merch.ui.base.BaseView;

public class WithdrawPwdResetContract {

    interface ValidatePresenter extends BasePresenter {

        void validateIdentity(String realName, String identifyCode);

        void changeWithdrawPassword(String password);
    }

    interface ValidateView extends BaseView<ValidatePresenter> {

        void onIdentityValidated();

        void onPasswordReset();
    }

}
