/*
 * Declares the add-pay-code pair: the view hands the entered name to submitPayCodeName, and
 * onPayCodeCreated is the view callback that receives the new code's QrDetailBean.
 */
package com.prisator.merch.ui.main.mine.paycode;

import com.prisator.merch.bean.QrDetailBean;
import com.prisator.merch.ui.base.BasePresenter;
import com.prisator.merch.ui.base.BaseView;

public class AddPayCodeContract {
    interface Presenter extends BasePresenter {
        void submitPayCodeName(String payCodeText);
    }

    interface View extends BaseView<Presenter>{
        void onPayCodeCreated(QrDetailBean qrDetailBean);
    }
}
