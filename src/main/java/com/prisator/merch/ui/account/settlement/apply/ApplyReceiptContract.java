/*
 * Empty view and presenter contracts pairing ApplyReceiptActivity with ApplyReceiptPresenter
 * through the base interfaces.
 */
package com.prisator.merch.ui.account.settlement.apply;

import com.prisator.merch.ui.base.BasePresenter;
import com.prisator.merch.ui.base.BaseView;

/**
 * 申请回单View及Presenter
 */

public interface ApplyReceiptContract {

    interface View extends BaseView<Presenter> {

    }

    interface Presenter extends BasePresenter {

    }

}
