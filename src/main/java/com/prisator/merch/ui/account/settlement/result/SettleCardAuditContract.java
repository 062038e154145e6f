/*
 * Declares a view and presenter pair for the settlement card audit result screen, with no methods
 * beyond their base types.
 */
package com.prisator.merch.ui.account.settlement.result;

import com.prisator.merch.ui.base.BasePresenter;
import com.prisator.merch.ui.base.BaseView;

public interface SettleCardAuditContract {

    interface SettleCardAuditView extends BaseView<SettleCardAuditPresenter> {

    }

    interface SettleCardAuditPresenter extends BasePresenter {

    }
}
