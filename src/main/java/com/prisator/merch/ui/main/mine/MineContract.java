/*
 * Declares the pair of interfaces that link the account page's screen and its presenter: the
 * presenter builds the function menu and fetches the balance, then calls back into the view to
 * display each result.
 */
package com.prisator.merch.ui.main.mine;

import com.prisator.merch.bean.BalanceResponse;
import com.prisator.merch.ui.base.BasePresenter;
import com.prisator.merch.ui.base.BaseView;
import com.prisator.merch.ui.main.mine.FunctionList.FunctionMenu;

public interface MineContract {
    interface Presenter extends BasePresenter {

        /**
         * 加载我的功能列表
         */
        void loadFunctions();

        /**
         * 刷新余额显示
         */
        void refreshBalance();
    }

    interface View extends BaseView<Presenter> {

        /**
         * 显示功能菜单
         */
        void showFunctions(FunctionMenu functionMenu);

        /**
         * 显示账户余额
         */
        void showBalance(BalanceResponse balanceResponse);
    }
}
