/*
 * Pairs an empty presenter type with an empty view type for the filter screen, adding nothing
 * beyond their bases.
 */
package com.prisator.merch.ui.account.paymentdetails.select;

import com.prisator.merch.ui.base.BasePresenter;
import com.prisator.merch.ui.base.BaseView;

public interface SelectTypeContract {

    interface Presenter extends BasePresenter {


    }

    interface View extends BaseView<Presenter> {


    }
}
