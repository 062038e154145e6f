/*
 * Pairs a splash presenter that only starts the launch flow with a view that can navigate either
 * to login or to the main screen.
 */
package com.prisator.merch.ui.start;

import com.prisator.merch.ui.base.BasePresenter;
import com.prisator.merch.ui.base.BaseView;

public class SplashContract {
    interface Presenter extends BasePresenter{
        void start();
    }

    interface View extends BaseView<Presenter>{
        void navigateToLogin();
        void navigateToMain();
    }
}
