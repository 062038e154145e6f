/*
 * Password-reset pair: setPassword takes a merchant number and a new password, and onPasswordSet
 * reports that the server accepted it.
 */
package com.prisator.merch.ui.login;

import com.prisator.merch.ui.base.BasePresenter;
import com.prisator.merch.ui.base.BaseView;

public class SingleMerPwdContract {

    interface View extends BaseView<Presenter> {

        void onPasswordSet();
    }

    interface Presenter extends BasePresenter {

        void setPassword(String merchantNo, String newPwd);
    }
}
