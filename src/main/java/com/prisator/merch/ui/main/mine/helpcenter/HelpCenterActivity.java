/*
 * Shows the help-center screen, whose one tappable item opens the customer-service chat page
 * inside WebviewActivity. The screen's presenter is HelpCenterPresenter, created with this
 * activity as both context and view. The view setup, data loading and detach hooks do no work
 * here.
 */
package com.prisator.merch.ui.main.mine.helpcenter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prisator.merch.R;
import com.prisator.merch.ui.base.BaseTitleActivity;
import com.prisator.merch.ui.webview.WebviewActivity;

//帮助中心
public class HelpCenterActivity extends BaseTitleActivity<HelpCenterContract.Presenter> implements HelpCenterContract.View {

    @BindView(R.id.tv_contact_service)
    TextView tv_contact_service;

    @Override
    protected HelpCenterContract.Presenter createPresenter() {
        return new HelpCenterPresenter(this,this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_help_center;
    }

    @Override
    public int getTitleRes() {
        return R.string.help_center;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onViewDetached() {

    }

    @OnClick({R.id.tv_contact_service})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_contact_service:
                // The chat address is fixed in code, and the page title comes from the
                // msg_customer_service string resource.
                WebviewActivity.start(this,"https://www.sobot.com/chat/h5/index.html?sysNum=YOUR_SOBOT_SYS_NUM&source=2",getString(R.string.msg_customer_service));
                break;
        }
    }
}
