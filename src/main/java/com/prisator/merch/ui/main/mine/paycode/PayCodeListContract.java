/*
 * Listing pay codes: loadQrList asks for the merchant's codes, and showQrList receives them as
 * QrDetailBean rows.
 */
package com.prisator.merch.ui.main.mine.paycode;

import com.prisator.merch.bean.QrDetailBean;
import com.prisator.merch.ui.base.BasePresenter;
import com.prisator.merch.ui.base.BaseView;

import java.util.List;

public class PayCodeListContract {
    interface Presenter extends BasePresenter {
        void loadQrList();
    }

    interface View extends BaseView<Presenter> {
        void showQrList(List<QrDetailBean> qrList);
    }
}
