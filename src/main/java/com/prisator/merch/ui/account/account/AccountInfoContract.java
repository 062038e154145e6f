/*
 * Pairs the account-management view with its presenter; neither side adds methods beyond its base
 * interface.
 */
package com.prisator.merch.ui.account.account;

import com.prisator.merch.ui.base.BasePresenter;
import com.prisator.merch.ui.base.BaseView;

/**
 * 账户管理
 */
public interface AccountInfoContract {
    interface AccountInfoView extends BaseView<AccountInfoPresenter> {

    }

    interface AccountInfoPresenter extends BasePresenter {

    }
}
