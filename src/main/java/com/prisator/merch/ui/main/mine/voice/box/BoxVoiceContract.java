/*
 * Pairs a box-list presenter, which can only load data, with a view that receives the loaded list.
 * Both are built on the shared base MVP interfaces.
 */
package com.prisator.merch.ui.main.mine.voice.box;

import com.prisator.merch.bean.BoxVoiceList;
import com.prisator.merch.ui.base.BasePresenter;
import com.prisator.merch.ui.base.BaseView;

public interface BoxVoiceContract {

    interface Presenter extends BasePresenter{
        void loadData();
    }

    interface View extends BaseView<Presenter>{
        void showBoxList(BoxVoiceList boxVoiceList);
    }
}
