package com.prisator.merch.ui.main;

import com.prisator.merch.bean.UpdateUserParams;
import com.prisator.merch.bean.VersionInfo;
import com.prisator.merch.ui.base.BasePresenter;
import com.prisator.merch.ui.base.BaseView;

/**
 * The view side is View. The presenter drives version checks, APK download and push-parameter
 * upload.
 */
public interface MainContract {
    interface Presenter extends BasePresenter {
        void updateUserParams(UpdateUserParams params, boolean loginStatus);

        void downloadApk(String url);

        void loadVersion();
    }

    interface View extends BaseView<Presenter> {
        void showUpdate(VersionInfo info);
    }
}
