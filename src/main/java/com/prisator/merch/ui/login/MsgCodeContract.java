/*
 * Pairs View and Presenter interfaces that add nothing to BaseView and BasePresenter.
 */
package com.prisator.merch.ui.login;

import com.prisator.merch.ui.base.BasePresenter;
import com.prisator.merch.ui.base.BaseView;

public class MsgCodeContract {

    interface View extends BaseView<Presenter> {
    }

    interface Presenter extends BasePresenter {

    }
}
