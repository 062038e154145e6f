/*
 * Declares the presenter that loads trade quota data and the view that shows it or offers a retry
 * after a failed load.
 */
package com.prisator.merch.ui.account.tradequota;

import com.prisator.merch.bean.TradeQuotaResponse;
import com.prisator.merch.ui.base.BasePresenter;
import com.prisator.merch.ui.base.BaseView;

public class TradeQuotaContract {

    interface TradeQuotaPresenter extends BasePresenter {
        void loadQuota();
    }

    interface TradeQuotaView extends BaseView<TradeQuotaPresenter> {
        void showQuota(TradeQuotaResponse response);
        void showLoadFailDialog();
    }
}
