/*
 * Declares the contract for a two-step reset: the presenter sends a verification code and then
 * checks it, and the view receives the users found for that phone.
 */
package com.prisator.merch.ui.login;

import android.os.CountDownTimer;

import com.prisator.merch.bean.UsersBean;
import com.prisator.merch.ui.base.BasePresenter;
import com.prisator.merch.ui.base.BaseView;

public class ForgetPwdContract {

    interface View extends BaseView<Presenter> {
        void onUsersLoaded(UsersBean usersBean);
    }

    interface Presenter extends BasePresenter {
        void requestVerifyCode(String phone, CountDownTimer timer);

        void verifyAndQueryUsers(String phone, String code);
    }
}
