/*
 * Pairs the help-center view and presenter types; neither adds methods beyond BaseView and
 * BasePresenter.
 */
package com.prisator.merch.ui.main.mine.helpcenter;

import com.prisator.merch.ui.base.BasePresenter;
import com.prisator.merch.ui.base.BaseView;

public class HelpCenterContract {
    interface View extends BaseView<Presenter>{}

    interface Presenter extends BasePresenter {}
}
