/*
 * The presenter exposes loadBalance and answers through the view's showBalance, which receives the
 * whole balance response.
 */
package com.prisator.merch.ui.account.balance;

import com.prisator.merch.bean.AccBalaceRpcResponse;
import com.prisator.merch.ui.base.BasePresenter;
import com.prisator.merch.ui.base.BaseView;

/**
 * 账户余额
 */
public interface AccountBalanceContract {
    interface AccountBalanceView extends BaseView<AccountBalancePresenter> {
        void showBalance(AccBalaceRpcResponse response);
    }

    interface AccountBalancePresenter extends BasePresenter {
        void loadBalance();
    }
}
