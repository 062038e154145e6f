/*
 * Pairs the message-center view and presenter types; neither adds anything to the base view and
 * presenter contracts.
 */
package com.prisator.merch.ui.home.msg;

import com.prisator.merch.ui.base.BasePresenter;
import com.prisator.merch.ui.base.BaseView;

public interface MsgCenterContract {

    interface MsgCenterViewContract extends BaseView<MsgCenterPresenterContract> {

    }

    interface MsgCenterPresenterContract extends BasePresenter {

    }
}
