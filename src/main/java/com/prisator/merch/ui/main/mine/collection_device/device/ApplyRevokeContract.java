/*
 * Pairs the view and presenter interfaces for the screen that submits a revoke request for one
 * terminal device, with the view told to close itself when done.
 */
package com.prisator.merch.ui.main.mine.collection_device.device;

import com.prisator.merch.bean.TermListRpcBean;
import com.prisator.merch.ui.base.BasePresenter;
import com.prisator.merch.ui.base.BaseView;

public class ApplyRevokeContract {

    interface View extends BaseView<Presenter> {

        /**
         * 结束
         */
        void finishPage();
    }

    /**
     * The terminal bean supplies the terminal and device serial values, and the merchant comes
     * from the current session.
     */
    interface Presenter extends BasePresenter {

        /**
         * 申请撤机
         * @param applyPerson 申请人
         * @param reason 原因
         * @param termBean 终端信息
         */
        void applyRevoke(String applyPerson, String reason, TermListRpcBean.TermListBean termBean);

    }

}
