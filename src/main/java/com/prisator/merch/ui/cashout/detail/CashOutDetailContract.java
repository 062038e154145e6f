/*
 * Pairs the detail screen with its presenter: the view asks the presenter to load one order by id,
 * and the presenter answers through showDetail.
 */
package com.prisator.merch.ui.cashout.detail;

import com.prisator.merch.bean.CashOutResponse;
import com.prisator.merch.ui.base.BasePresenter;
import com.prisator.merch.ui.base.BaseView;

public interface CashOutDetailContract {
    interface Presenter extends BasePresenter {
        void loadDetail(String order_id);
    }
    interface View extends BaseView<Presenter> {
        void showDetail(CashOutResponse response);
    }
}
