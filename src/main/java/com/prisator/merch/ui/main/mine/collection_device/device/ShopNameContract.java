/*
 * Declares the view and presenter for renaming a terminal's shop; the view is closed through
 * finishPage when the update succeeds.
 */
package com.prisator.merch.ui.main.mine.collection_device.device;

import com.prisator.merch.ui.base.BasePresenter;
import com.prisator.merch.ui.base.BaseView;

public class ShopNameContract {

    interface View extends BaseView<Presenter> {

        /**
         * 结束
         */
        void finishPage();
    }

    interface Presenter extends BasePresenter {

        void updateShopName(String shopName, String f41Id);
    }

}
