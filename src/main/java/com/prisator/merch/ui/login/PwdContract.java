/*
 * Pairs View and Presenter interfaces that add no methods to their base types.
 */
package com.prisator.merch.ui.login;

import com.prisator.merch.ui.base.BasePresenter;
import com.prisator.merch.ui.base.BaseView;

public class PwdContract {

    interface View extends BaseView<Presenter> {
    }

    interface Presenter extends BasePresenter {

    }
}
