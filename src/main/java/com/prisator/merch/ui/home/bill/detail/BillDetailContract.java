/*
 * Pairs the bill-detail view and presenter: the presenter's loadDetail takes an order id, and the
 * view receives the loaded response through showDetail.
 */
package com.prisator.merch.ui.home.bill.detail;

import com.prisator.merch.bean.BillDetailResponse;
import com.prisator.merch.ui.base.BasePresenter;
import com.prisator.merch.ui.base.BaseView;

/**
 * 账单详情 MVP契约类
 */
public interface BillDetailContract {
    /**
     * 账单详情V接口
     */
    interface View extends BaseView<Presenter> {

        void showDetail(BillDetailResponse response);
    }

    /**
     * 账单P接口
     */
    interface Presenter extends BasePresenter {

        void loadDetail(String orderId);
    }
}
