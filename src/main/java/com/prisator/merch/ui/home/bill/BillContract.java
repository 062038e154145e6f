/*
 * Pairs the bill screen's view and presenter, which share BillParams for the day-total and
 * paged-list requests.
 */
package com.prisator.merch.ui.home.bill;

import com.prisator.merch.bean.BillListResponse;
import com.prisator.merch.bean.BillParams;
import com.prisator.merch.bean.DayBillResponse;
import com.prisator.merch.ui.base.BasePresenter;
import com.prisator.merch.ui.base.BaseView;

public interface BillContract {
    interface BillView extends BaseView<BillPresenter> {
        void showDayBill(DayBillResponse response);
        void showBillList(boolean isRefresh, BillListResponse response);
    }

    interface BillPresenter extends BasePresenter {
        void loadDayBill(BillParams params);
        /**
         * isRefresh true asks for the first page, which replaces the list; false asks for the next
         * page, which is appended to it.
         */
        void loadBillPage(boolean isRefresh, BillParams params);
    }
}
