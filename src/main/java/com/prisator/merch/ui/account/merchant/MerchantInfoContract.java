/*
 * The merchant-profile screen's view and presenter interfaces: the view gets the loaded profile or
 * an error signal, and the presenter offers one load action.
 */
package com.prisator.merch.ui.account.merchant;

import com.prisator.merch.bean.MerchInfoResponse;
import com.prisator.merch.ui.base.BasePresenter;
import com.prisator.merch.ui.base.BaseView;

public interface MerchantInfoContract {
    interface View extends BaseView<Presenter> {

        void showMerchInfo(MerchInfoResponse response);

        void showError();
    }

    interface Presenter extends BasePresenter {
        void loadMerchInfo();
    }
}
