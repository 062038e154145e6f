/*
 * Empty view and presenter contracts for the help screen. They add nothing to BaseView and
 * BasePresenter.
 */
package com.prisator.merch.ui.main.mine.voice;

import com.prisator.merch.ui.base.BasePresenter;
import com.prisator.merch.ui.base.BaseView;

public interface VoiceHelpContract {

    interface HelpView extends BaseView<HelpPresenter> {

    }

    interface HelpPresenter extends BasePresenter {

    }
}
