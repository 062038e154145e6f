/*
 * Contract between the settlement-card management screen and its presenter: the presenter loads,
 * deletes and upgrades cards by id, and the view receives either the card list or a load error.
 */
package com.prisator.merch.ui.account.settlement.manager;

import com.prisator.merch.bean.SettleCardResponse;
import com.prisator.merch.ui.base.BasePresenter;
import com.prisator.merch.ui.base.BaseView;

/**
 * 结算账户管理View及Presenter
 */
public interface SettlementContract {

    interface View extends BaseView<Presenter> {

        /**
         * 展示卡列表数据
         * @param response
         */
        void showCards(SettleCardResponse response);

        /**
         * Called when the list fetch fails; the activity turns msg into a retry dialog.
         */
        void showError(String msg);

    }

    interface Presenter extends BasePresenter {

        /**
         * 加载数据
         */
        void loadCards();
        /**
         * 删除卡
         */
        void cancelCard(String cardId);

        /**
         * 升级为主结算卡
         */
        void upgradeCard(String cardId);
    }

}
