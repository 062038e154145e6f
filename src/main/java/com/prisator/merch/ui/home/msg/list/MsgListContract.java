/*
 * Pairs the message-list view and presenter. The presenter loads a page, starting over when
 * refresh is true, and the view receives the page with the same flag so it can replace or append.
 */
package com.prisator.merch.ui.home.msg.list;

import com.prisator.merch.bean.MsgListResponse;
import com.prisator.merch.ui.base.BasePresenter;
import com.prisator.merch.ui.base.BaseView;

public interface MsgListContract {

    interface MsgListViewContract extends BaseView<MsgListPresenterContract> {
        void showMessageList(boolean refresh, MsgListResponse response);
    }

    interface MsgListPresenterContract extends BasePresenter {
        void loadMessages(boolean refresh);
    }
}
