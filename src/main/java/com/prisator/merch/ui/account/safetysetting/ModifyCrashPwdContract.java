/*
 * Pairs an empty view interface with an empty presenter interface, adding nothing beyond the base
 * view and presenter types.
 */
package com.prisator.merch.ui.account.safetysetting;

import com.prisator.merch.ui.base.BasePresenter;
import com.prisator.merch.ui.base.BaseView;

public class ModifyCrashPwdContract {

    interface ModifyCrashPwdView extends BaseView<ModifyCrashPwdPresenter> {

    }

    interface ModifyCrashPwdPresenter extends BasePresenter {

    }
}
