package com.prisator.merch.ui.account.safetysetting;

import android.os.CountDownTimer;

import com.prisator.merch.ui.base.BasePresenter;
import com.prisator.merch.ui.base.BaseView;

public class MobileContract {

    interface MobilePresenter extends BasePresenter {
        /**
         * The caller passes its own countdown timer along with the phone number.
         */
        void sendVerifyCode(String phone, CountDownTimer timer);
        void verifyCode(String verifyCode);
        /**
         * Takes both entries, so the presenter receives the confirmation as well as the new
         * password.
         */
        void setNewPassword(String newPassword, String confirmPassword);
    }

    interface MobileView extends BaseView<MobilePresenter> {
        void showSecondStep();
        void close();
    }
}
