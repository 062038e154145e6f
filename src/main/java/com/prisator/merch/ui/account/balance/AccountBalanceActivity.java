/*
 * Account-balance screen. When its data-loading step runs, it asks the presenter for the balance,
 * and the presenter calls back showBalance with the response, which is rendered and cached. The
 * cash-out button passes the cached available balance to the cash-out screen, so it only works
 * after a successful load. The record button and the right-hand title text open the cash-out
 * record and payment-detail screens at any time.
 */
package com.prisator.merch.ui.account.balance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prisator.merch.R;
import com.prisator.merch.bean.AccBalaceRpcResponse;
import com.prisator.merch.ui.account.paymentdetails.PaymentDetailsActivity;
import com.prisator.merch.ui.base.BaseTitleActivity;
import com.prisator.merch.ui.cashout.cashout.CashOutActivity;
import com.prisator.merch.ui.cashout.record.CashOutRecordActivity;
import com.prisator.merch.util.AmountFormat;
import com.prisator.merch.util.SpannableUtils;

/**
 *  账户余额
 */
public class AccountBalanceActivity extends BaseTitleActivity<AccountBalanceContract.AccountBalancePresenter> implements AccountBalanceContract.AccountBalanceView {

    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_freeze_balance)
    TextView tvFreezeBalance;

    /**
     * Null until the first showBalance; each later load replaces it.
     */
    private AccBalaceRpcResponse balanceResponse;

    public static void start(Context context){
        context.startActivity(new Intent(context, AccountBalanceActivity.class));
    }

    @Override
    public void onViewDetached() {

    }

    @Override
    protected AccountBalanceContract.AccountBalancePresenter createPresenter() {
        return new AccountBalancePresenterImpl(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_balance;
    }

    @Override
    public int getTitleRes() {
        return R.string.account_balance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        // The right-hand title text is the payment-details entry, and taps on it arrive in
        // toRight.
        setRightText(R.string.payment_details);
    }

    @Override
    public void initData() {
        // Starts the balance request; the result comes back through showBalance.
        presenter.loadBalance();
    }

    @OnClick({R.id.tv_cash_out_record, R.id.tv_cash_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cash_out_record:
                CashOutRecordActivity.start(this);
                break;
            case R.id.tv_cash_out:
                //进入提现页面
                if (balanceResponse == null) {
                    showMessage("未获取到账户余额");
                    return;
                }
                CashOutActivity.start(this, balanceResponse.getAvailable_balance());
                break;
        }
    }

    @Override
    public void showBalance(AccBalaceRpcResponse response) {
        balanceResponse = response;
        // The available balance appears as a ¥ sign sized 40 followed by the amount from
        // formatFen. The frozen balance is inserted into the freeze_amount string template.
        SpannableUtils.builder()
                .appendSized("¥", 40)
                .append(AmountFormat.formatFen(response.getAvailable_balance()))
                .into(tvBalance);
        tvFreezeBalance.setText(getString(R.string.freeze_amount,
                AmountFormat.formatFen(response.getFz_balance())));
    }

    @Override
    public void toRight() {
        PaymentDetailsActivity.start(this);
    }
}
