/*
 * Resets the withdrawal password by SMS: the presenter sends and checks a code, the view gets
 * onNextStep, then a new password is set and onPasswordReset follows.
 */
package com.prisator.merch.ui.account.safetysetting;

import android.os.CountDownTimer;

import com.prisator.merch.ui.base.BasePresenter;
import com.prisator.merch.ui.base.BaseView;

/**
 * des:修改提现密码
 * <p/>
 */
public class ResetWithdrawPwdContract {

    interface ResetWithdrawPwdView extends BaseView<ResetWithdrawPwdPresenter> {
        void onNextStep();
        void onPasswordReset();
    }

    interface ResetWithdrawPwdPresenter extends BasePresenter {

        void validateMsgCode(String msgCode);

        void sendMsgCode(String mobile, CountDownTimer timer);

        void changeWithdrawPassword(String password);
    }

}
