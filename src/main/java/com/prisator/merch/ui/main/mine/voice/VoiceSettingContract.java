/*
 * Contract for the voice settings screen: the presenter runs the push-follow status query and the
 * box list query, and the view turns each answer into entry visibility.
 */
package com.prisator.merch.ui.main.mine.voice;

import com.prisator.merch.bean.BoxVoiceList;
import com.prisator.merch.ui.base.BasePresenter;
import com.prisator.merch.ui.base.BaseView;

public interface VoiceSettingContract {

    interface SettingView extends BaseView<SettingPresenter> {

        /**
         * Receives the detail string from the status response, where "1" shows the entry.
         */
        void showWechatStatus(String status);

        /**
         * May receive null, a list with null rows, or an empty list. The view hides the box entry
         * in all three cases.
         */
        void showBoxStatus(BoxVoiceList boxList);
    }

    interface SettingPresenter extends BasePresenter {

        void loadWechatStatus();

        void loadBoxList();
    }
}
