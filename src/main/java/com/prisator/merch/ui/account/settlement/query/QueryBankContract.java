/*
 * Pairs a view that displays a bank lookup result with a presenter that runs the lookup from a
 * main bank name and a branch bank name.
 */
package com.prisator.merch.ui.account.settlement.query;

import com.prisator.merch.bean.QueryBankInfoResponse;
import com.prisator.merch.ui.base.BasePresenter;
import com.prisator.merch.ui.base.BaseView;

public interface QueryBankContract {

    interface QueryBankView extends BaseView<QueryBankPresenter> {
      void showQueryResult(QueryBankInfoResponse queryBankInfoResponse);
    }


    interface QueryBankPresenter extends BasePresenter {
        void queryBank(String mainBankName, String branchBankName);
    }
}
