/*
 * Declares the presenter and view roles for a two-step phone-number flow: the presenter sends and
 * checks codes and resets the number, and the view can switch to its second step or close.
 */
package com.prisator.merch.ui.account.safetysetting;

import android.os.CountDownTimer;

import com.prisator.merch.ui.base.BasePresenter;
import com.prisator.merch.ui.base.BaseView;

public class MobileContract {

    interface MobilePresenter extends BasePresenter {
        /**
         * The caller owns the countdown timer and passes it in with each send request.
         */
        void sendVerifyCode(String phone, CountDownTimer timer);
        void verifyCode(String verifyCode);
        /**
         * Takes the new number and the code sent to it.
         */
        void validateCodeAndResetPhone(String phone, String verifyCode);
    }

    interface MobileView extends BaseView<MobilePresenter> {
        void showSecondStep();
        void close();
    }
}
