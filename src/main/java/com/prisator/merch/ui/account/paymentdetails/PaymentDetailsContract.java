package com.prisator.merch.ui.account.paymentdetails;

import com.prisator.merch.bean.BillDetailRpcResponse;
import com.prisator.merch.bean.BillParams;
import com.prisator.merch.ui.base.BasePresenter;
import com.prisator.merch.ui.base.BaseView;

/**
 * 收支明细: the account's income and spending entries over a period, page by page.
 */
public interface PaymentDetailsContract {

    interface View extends BaseView<Presenter> {
        /**
         * refresh is the same flag the load was started with, so the view can tell a first page
         * from a following one.
         */
        void showDetails(boolean refresh, BillDetailRpcResponse response);

        /**
         * By the time this is called, loading has been hidden and the error message has been
         * shown.
         */
        void onLoadFailed(boolean refresh);
    }

    interface Presenter extends BasePresenter {
        /**
         * Passing true for refresh restarts at offset 0, and false continues after the entries
         * already loaded.
         */
        void loadDetails(boolean refresh, BillParams billParams);
    }
}
