package com.prisator.merch.ui.home;

import com.prisator.merch.bean.AdverResponse;
import com.prisator.merch.bean.BillDetailResponse;
import com.prisator.merch.bean.DayBillResponse;
import com.prisator.merch.ui.base.BasePresenter;
import com.prisator.merch.ui.base.BaseView;

/**
 * Contract between the home tab and its presenter: today's totals, the unread message count, the
 * newest successful order and the adverts.
 */
public interface HomeContract {
    interface Presenter extends BasePresenter {

        void loadDayBill();

        void loadMsgCount();

        void loadBillDetail();

        void loadAdverts();
    }

    interface View extends BaseView<Presenter> {

        /**
         * 显示今日收款（null 表示查询失败）
         */
        void showDayBill(DayBillResponse response);

        /**
         * count is the number of unread messages. In HomeFragment, 0 hides the badge.
         */
        void showMsgCount(int count);

        /**
         * response must not be null. A null detail means there is no order to show.
         */
        void showBillDetail(BillDetailResponse response);

        /**
         * response must not be null, because HomeFragment calls isOk on it.
         */
        void showAdverts(AdverResponse response);
    }
}
