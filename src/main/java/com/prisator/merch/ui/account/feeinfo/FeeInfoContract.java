/*
 * The fee screen's view and presenter interfaces: the view receives the loaded response or an
 * error signal, and the presenter exposes a single load action.
 */
package com.prisator.merch.ui.account.feeinfo;

import com.prisator.merch.bean.FeeInfoResponse;
import com.prisator.merch.ui.base.BasePresenter;
import com.prisator.merch.ui.base.BaseView;

public interface FeeInfoContract {
    interface View extends BaseView<Presenter> {

        void showFeeInfo(FeeInfoResponse response);

        void showError();
    }

    interface Presenter extends BasePresenter {

        void loadFeeInfo();
    }
}
