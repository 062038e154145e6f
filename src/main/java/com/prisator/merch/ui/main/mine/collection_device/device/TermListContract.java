/*
 * Declares the terminal list screen's view and presenter: the presenter pages through terminals
 * and cancels a pending revoke, and the view shows each page or closes itself.
 */
package com.prisator.merch.ui.main.mine.collection_device.device;

import com.prisator.merch.bean.TermListRpcBean;
import com.prisator.merch.ui.base.BasePresenter;
import com.prisator.merch.ui.base.BaseView;

public interface TermListContract {

    interface View extends BaseView<Presenter> {

        void showTermList(boolean isRefresh, TermListRpcBean termListRpcBean);

        /**
         * 结束
         */
        void finishPage();
    }

    interface Presenter extends BasePresenter {

        void loadTermList(boolean isRefresh);

        void cancelRevoke(TermListRpcBean.TermListBean termBean);
    }

}
