/*
 * Declares the login contract: the presenter logs in with or without an image code and refreshes
 * that code, and the view shows the image or moves to the main screen.
 */
package com.prisator.merch.ui.login;

import android.graphics.Bitmap;

import com.prisator.merch.ui.base.BasePresenter;
import com.prisator.merch.ui.base.BaseView;

public interface LoginContract {

    interface View extends BaseView<Presenter> {

        void showImageCode(Bitmap bitmap);
        void goToMain();
    }

    interface Presenter extends BasePresenter {

        void login(String name, String pwd);

        void loginWithCode(String name, String pwd, String code);

        void refreshImageCode();
    }
}
