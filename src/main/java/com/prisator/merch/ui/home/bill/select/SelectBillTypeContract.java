/*
 * Pairs a presenter and view for SelectBillTypeActivity's screen; neither adds anything beyond
 * BasePresenter and BaseView.
 */
package com.prisator.merch.ui.home.bill.select;

import com.prisator.merch.ui.base.BasePresenter;
import com.prisator.merch.ui.base.BaseView;

public interface SelectBillTypeContract {
    interface SelectBillTypePresenter extends BasePresenter {
    }

    interface SelectBillTypeView extends BaseView<SelectBillTypePresenter> {
    }

}
