package com.prisator.merch.ui.account.tradequota.fragments;

import com.prisator.merch.ui.base.BasePresenter;
import com.prisator.merch.ui.base.BaseView;

/**
 * Contract of the quota pages. The pages only show the response the screen passed them, so neither
 * side declares calls of its own.
 */
public interface TradeQuotaContract {

    /**
     * Kept even though empty: BaseMvpFragment creates a presenter for each page and calls
     * unsubscribe on it when the view goes.
     */
    interface View extends BaseView<Presenter> {
    }

    interface Presenter extends BasePresenter {
    }
}
