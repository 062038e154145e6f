/*
 * Pairs the cash-out view callbacks with the presenter requests that produce them. The card list,
 * fee, password check and withdrawal each have a request here and a matching result callback, and
 * only the withdrawal also reports failure to the view.
 */
package com.prisator.merch.ui.cashout.cashout;

import com.prisator.merch.bean.BResponse;
import com.prisator.merch.bean.SettleCardResponse;
import com.prisator.merch.bean.WithdrawFeeCaculBean;
import com.prisator.merch.ui.base.BasePresenter;
import com.prisator.merch.ui.base.BaseView;

public interface CashOutContract {

    interface View extends BaseView<Presenter> {
        void onSettleCardsLoaded(SettleCardResponse data);

        void onFeeCalculated(WithdrawFeeCaculBean data);

        void onPasswordVerified(BResponse data);

        void onWithdrawSuccess(BResponse data);

        void onWithdrawFailed(String msg, String code);
    }

    interface Presenter extends BasePresenter{
        void requestWithdrawFee(String amount);

        void requestSettleCards();

        void validatePassword(String passWord);

        void executeWithdraw(String amount);
    }
}
