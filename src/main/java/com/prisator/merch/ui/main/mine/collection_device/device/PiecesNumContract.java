/*
 * Declares the view and presenter for updating a terminal's pieces_num value; the view receives
 * the saved value back so it can display it.
 */
package com.prisator.merch.ui.main.mine.collection_device.device;

import com.prisator.merch.ui.base.BasePresenter;
import com.prisator.merch.ui.base.BaseView;

public class PiecesNumContract {
    interface View extends BaseView<Presenter> {

        void showPiecesNum(String piecesNum);
    }

    interface Presenter extends BasePresenter {

        void updatePiecesNum(String piecesNum, String f41Id);
    }
}
