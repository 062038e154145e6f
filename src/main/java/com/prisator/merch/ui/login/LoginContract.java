package com.prisator.merch.ui.login;

import android.graphics.Bitmap;

import com.prisator.merch.ui.base.BasePresenter;
import com.prisator.merch.ui.base.BaseView;

public interface LoginContract {

    interface Presenter extends BaseView<View2> {

        void showImgCode(Bitmap bitmap);
        void onLoginSuccess();
    }

    interface View2 extends BasePresenter {

        void login(String name, String pwd);

        void loginWithCode(String name, String pwd, String code);

        void refreshImgCode();
    }
}
