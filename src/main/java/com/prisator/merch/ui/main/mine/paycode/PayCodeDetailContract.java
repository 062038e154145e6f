/*
 * Saving an edited pay code: the presenter takes the changed bean, and onSaveSuccess tells the
 * view the server accepted it.
 */
package com.prisator.merch.ui.main.mine.paycode;

import com.prisator.merch.bean.QrDetailBean;
import com.prisator.merch.ui.base.BasePresenter;
import com.prisator.merch.ui.base.BaseView;

public class PayCodeDetailContract {
    interface Presenter extends BasePresenter {
        void saveQrDetail(QrDetailBean qrDetailBean);
    }

    interface View extends BaseView<Presenter> {
        void onSaveSuccess();
    }
}
