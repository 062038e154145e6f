package com.prisator.merch.ui.login;

import android.os.CountDownTimer;

import com.prisator.merch.bean.UsersBean;
import com.prisator.merch.ui.base.BasePresenter;
import com.prisator.merch.ui.base.BaseView;

public class SmsCodeContract {

    interface Presenter extends BaseView<View2> {
        void showUsers(UsersBean usersBean);
    }

    interface View2 extends BasePresenter {
        void sendMsgCode(String phone, CountDownTimer timer);

        void verifyMsgCode(String phone, String code);
    }
}
