package com.prisator.merch.ui.login;

import com.prisator.merch.ui.base.BasePresenter;
import com.prisator.merch.ui.base.BaseView;

public class ForgetPwdContract {

    interface Presenter extends BaseView<View2> {

        void onResetSuccess();
    }

    interface View2 extends BasePresenter {

        void resetPassword(String merchantNo, String newPwd);
    }
}
