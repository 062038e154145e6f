/*
 * Pairs the message-detail view and presenter. The presenter adds one call that reports a message,
 * identified by its id, as read.
 */
package com.prisator.merch.ui.home.msg.detail;

import com.prisator.merch.ui.base.BasePresenter;
import com.prisator.merch.ui.base.BaseView;

public interface MsgDetailContract {

    interface MsgDetailViewContract extends BaseView<MsgDetailPresenterContract> {
    }

    interface MsgDetailPresenterContract extends BasePresenter {
        void markMessageRead(String msgId);
    }
}
