/*
 * Pairs the record screen with its presenter. The refresh flag given to loadWithdrawList comes
 * back unchanged in showWithdrawList or onLoadFailed, so the view knows whether to replace, append
 * or stop which indicator.
 */
package com.prisator.merch.ui.cashout.record;

import com.prisator.merch.bean.BillParams;
import com.prisator.merch.bean.WithdrawListRpcBean;
import com.prisator.merch.ui.base.BasePresenter;
import com.prisator.merch.ui.base.BaseView;

public interface CashOutRecordContract {
    interface Presenter extends BasePresenter {
        void loadWithdrawList(boolean refresh,BillParams billParams);
    }
    interface View extends BaseView<Presenter> {
        void showWithdrawList(boolean refresh, WithdrawListRpcBean withdrawListRpcBean);

        void onLoadFailed(boolean refresh);
    }
}
