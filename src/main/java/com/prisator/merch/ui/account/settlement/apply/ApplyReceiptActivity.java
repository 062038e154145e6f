/*
 * Screen that supplies its layout and title resources to BaseTitleActivity, creates an
 * ApplyReceiptPresenter bound to itself, and receives clicks from two text views in one handler;
 * other classes open it through start.
 */
package com.prisator.merch.ui.account.settlement.apply;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prisator.merch.R;
import com.prisator.merch.ui.base.BaseTitleActivity;

/**
 * 申请回单
 */

public class ApplyReceiptActivity extends BaseTitleActivity<ApplyReceiptContract.Presenter>
        implements ApplyReceiptContract.View {

    @BindView(R.id.tv_apply_private)
    TextView tvApplyPrivate;
    @BindView(R.id.tv_apply_public)
    TextView tvApplyPublic;
    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_receipt;
    }

    @Override
    public int getTitleRes() {
        return R.string.apply_receipt;
    }

    public static void start(Context context) {
        // A plain explicit intent with no extras, so the screen needs no input data.
        Intent starter = new Intent(context, ApplyReceiptActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected ApplyReceiptContract.Presenter createPresenter() {
        return new ApplyReceiptPresenter(this);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * Left empty, so loading calls from the presenter have no visible effect on this screen.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onViewDetached() {

    }

    @OnClick({R.id.tv_apply_private, R.id.tv_apply_public})
    public void onViewClicked(View view) {
        // Both bound views share this handler, so the clicked view's id tells them apart.
        switch (view.getId()) {
            case R.id.tv_apply_private:
                break;
            case R.id.tv_apply_public:
                break;
        }
    }
}
