/*
 * Declares the two roles of the terminal detail screen: the presenter loads pages of terminals and
 * starts the change of a terminal's receipt copy count, and the view receives a loaded list and
 * the newly saved count.
 */
package com.prisator.merch.ui.main.mine.collection_device.detail;

import com.prisator.merch.bean.TermListRpcBean;
import com.prisator.merch.ui.base.BasePresenter;
import com.prisator.merch.ui.base.BaseView;

public interface CollectionDeviceDetailContract {

    interface Presenter extends BasePresenter {
        //加载终端列表
        void loadTerms(boolean isRefresh);

        //选择终端打印小票联数
        void printCoupon(String devId);
    }

    interface View extends BaseView<CollectionDeviceDetailContract.Presenter> {
        void showCouponNumber(String piecesNum);

        void showTermList(boolean isRefresh, TermListRpcBean data);
    }
}
