/*
 * Account-management screen: a title-bar activity with no data of its own that routes seven button
 * taps to other screens. The click binding forwards each tap to onViewClicked, which switches on
 * the view id and starts the matching activity. The agreement button is the one exception: it
 * builds a URL from the session and opens it in the web-view screen. The presenter it creates adds
 * nothing beyond the base contract.
 */
package com.prisator.merch.ui.account.account;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.prisator.merch.R;
import com.prisator.merch.session.UserSession;
import com.prisator.merch.config.UrlConfig;
import com.prisator.merch.ui.account.feeinfo.FeeInfoActivity;
import com.prisator.merch.ui.account.merchant.MerchantInfoActivity;
import com.prisator.merch.ui.account.safetysetting.SafetySettingActivity;
import com.prisator.merch.ui.account.safetysetting.about.AboutActivity;
import com.prisator.merch.ui.account.settlement.manager.SettlementMgrActivity;
import com.prisator.merch.ui.account.tradequota.TradeQuotaActivity;
import com.prisator.merch.ui.base.BaseTitleActivity;
import com.prisator.merch.ui.webview.WebviewActivity;

/**
 * 账户管理
 */
public class AccountInfoActivity extends BaseTitleActivity<AccountInfoContract.AccountInfoPresenter>
        implements AccountInfoContract.AccountInfoView{

    /**
     * Only the target class is set on the intent, so the screen is opened without extras.
     */
    public static void start(Context context){
        context.startActivity(new Intent(context, AccountInfoActivity.class));
    }

    @Override
    public void onViewDetached() {

    }

    @Override
    protected AccountInfoContract.AccountInfoPresenter createPresenter() {
        // The presenter keeps this activity as its view.
        return new AccountInfoPresenterImpl(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_info;
    }

    @Override
    public int getTitleRes() {
        return R.string.account_info;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData() {
    }

    /**
     * This list must match the switch below: an id missing here gets no listener, and an id listed
     * here but absent from the switch is clicked with no effect.
     */
    @OnClick({R.id.btn_about, R.id.btn_check_agreement_contract, R.id.btn_fee_info, R.id.btn_safety_set,
            R.id.btn_trade_quota, R.id.btn_settlement_account, R.id.btn_merchant_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_about:
                AboutActivity.start(this);
                break;
            case R.id.btn_merchant_info:
                MerchantInfoActivity.start(this);
                break;
            case R.id.btn_settlement_account:
                SettlementMgrActivity.start(this);
                break;
            case R.id.btn_trade_quota:
                TradeQuotaActivity.start(this);
                break;
            case R.id.btn_fee_info:
                FeeInfoActivity.start(this);
                break;
            case R.id.btn_safety_set:
                SafetySettingActivity.start(this);
                break;
            case R.id.btn_check_agreement_contract:
                // The agreement page is addressed by appending the session's protocol id as the
                // merch_no query parameter; with protocol id 42 the URL is agreementUrl followed
                // by ?merch_no=42.
                String url = UrlConfig.agreementUrl + "?merch_no=" + UserSession.getInstance().getProtocolId();
                // The web-view title comes from the check_agreement_contract string resource.
                WebviewActivity.start(this, url, getString(R.string.check_agreement_contract));
                break;
        }
    }
}
