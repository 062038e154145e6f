package com.prisator.merch.ui.login;

import com.prisator.merch.ui.base.BasePresenter;
import com.prisator.merch.ui.base.BaseView;

public class MsgCodeContract {

    interface Presenter extends BaseView<View2> {
    }

    interface View2 extends BasePresenter {

    }
}
