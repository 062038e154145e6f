/*
 * A merchant-application screen with a title bar: the base class inflates the layout and title
 * returned here, and ApplyPresenter is created for it, but the only action wired up is the apply
 * button, whose click handler shows an app message and calls nothing on the presenter.
 */
package com.prisator.merch.ui.login;

import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.prisator.merch.R;
import com.prisator.merch.ui.base.BaseTitleActivity;
import com.prisator.merch.util.MessageUtils;

/**
 * 商家申请
 */
public class ApplyMerchantActivity extends BaseTitleActivity implements ApplyContract.View {

    @BindView(R.id.btn_apply)
    Button btn_apply;

    @Override
    protected ApplyContract.Presenter createPresenter() {
        return new ApplyPresenter(this, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_merchant;
    }

    @Override
    public int getTitleRes() {
        return R.string.apply_merchant;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.btn_apply})
    public void onViewClicked(View view) {
        // Only the btn_apply id is handled; any other id falls through the switch with no effect.
        switch (view.getId()) {
            case R.id.btn_apply:
                MessageUtils.showAppMessage("申请");
                break;

        }
    }

    @Override
    public void onViewDetached() {

    }
}
