package com.prisator.merch.ui.account.safetysetting;

import com.prisator.merch.ui.base.BasePresenter;
import com.prisator.merch.ui.base.BaseView;

/**
 * Empty view and presenter pair. Neither adds a method to its base type.
 */
public class SafetySettingContract {

    interface ISafetySettingView extends BaseView<ISafetySettingPresenter> {

    }

    interface ISafetySettingPresenter extends BasePresenter {

    }
}
