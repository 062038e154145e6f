/*
 * Shows the outcome of a settlement card audit and offers two actions: adding another settlement
 * card or leaving the screen. Its presenter does no work, and both actions are handled by the one
 * click method.
 */
package com.prisator.merch.ui.account.settlement.result;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prisator.merch.R;
import com.prisator.merch.ui.account.settlement.add.AddSettleCardActivity;
import com.prisator.merch.ui.base.BasePresenter;
import com.prisator.merch.ui.base.BaseTitleActivity;

public class SettleCardAuditResultActivity extends BaseTitleActivity implements
        SettleCardAuditContract.SettleCardAuditView {

    /**
     * The state icon, title and description views are bound but not written by any method in this
     * class.
     */
    @BindView(R.id.iv_state) ImageView mIvState;

    @BindView(R.id.tv_state) TextView mTVState;

    @BindView(R.id.tv_descrip) TextView mTvDescip;

    @BindView(R.id.addCard) Button mAddCard;

    @BindView(R.id.tv_return_home) TextView mTvReturnHOme;

    @Override protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected SettleCardAuditContract.SettleCardAuditPresenter newPresenter() {
        return new SettleCardAuditPresenterImpl(this);
    }

    @Override public void initViews() {

    }

    @Override public void initData() {

    }

    @Override public int getLayoutId() {
        return R.layout.activity_settle_card_audit_result;
    }

    @Override public int getTitleRes() {
        return 0;
    }

    @Override public void onViewDetached() {

    }

    /**
     * The add action starts the add-card screen without finishing this activity. The return action
     * only finishes this activity.
     */
    @OnClick({ R.id.addCard, R.id.tv_return_home }) public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.addCard:
                AddSettleCardActivity.start(this);
                break;
            case R.id.tv_return_home:
                finish();
                break;
        }
    }
}
