package com.prisator.merch.ui.main.mine.paycode;

import com.prisator.merch.ui.base.BasePresenter;
import com.prisator.merch.ui.base.BaseView;

/**
 * The view screen builds the QR image itself and asks the server nothing.
 */
public class PayCodeContract {
    /**
     * Nothing beyond the base presenter and view; this screen makes no request.
     */
    interface Presenter extends BasePresenter {
    }

    interface View extends BaseView<Presenter> {
    }
}
