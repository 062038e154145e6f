/*
 * Shows the outcome of a withdrawal using only the extras that start packs. The success flag picks
 * the icon and heading. The message and card text are shown as given, and the amount and balance
 * are formatted by AmountFormat.formatFen behind a ¥ sign. There is no presenter and no request;
 * the screen closes when the finish button is tapped.
 */
package com.prisator.merch.ui.cashout.result;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prisator.merch.R;
import com.prisator.merch.ui.base.BasePresenter;
import com.prisator.merch.ui.base.BaseTitleActivity;
import com.prisator.merch.util.AmountFormat;
import com.prisator.merch.widget.ItemTwoTvLayout;

/**
 * 提现结果: success or failure of a withdrawal, with the amount, the card and the balance the
 * withdrawal started from. Amounts arrive in fen.
 */
public class CashOutResultActivity extends BaseTitleActivity {

    @BindView(R.id.iv_result)
    ImageView ivResult;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.item_cash_out_amount)
    ItemTwoTvLayout itemCashOutAmount;
    @BindView(R.id.item_cash_out_bank)
    ItemTwoTvLayout itemCashOutBank;
    @BindView(R.id.item_balance)
    ItemTwoTvLayout itemBalance;

    /**
     * The amounts are boxed Doubles, so they are stored as Serializable extras. getDoubleExtra
     * still reads them as doubles, and a null amount or balance reads back as 0.
     */
    public static void start(Context context, Double amount, boolean success, String msg, String cardInfo, Double balance) {
        Intent intent = new Intent(context, CashOutResultActivity.class);
        intent.putExtra("amount", amount);
        intent.putExtra("success", success);
        intent.putExtra("msg", msg);
        intent.putExtra("card_info", cardInfo);
        intent.putExtra("balance", balance);
        context.startActivity(intent);
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns no presenter, because the screen only shows intent extras and sends nothing.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cash_out_result;
    }

    @Override
    public int getTitleRes() {
        return R.string.cash_out_result;
    }

    @Override
    public void initViews() {
        Intent intent = getIntent();
        // A missing flag counts as a failure, so the failed icon and text are shown.
        boolean success = intent.getBooleanExtra("success", false);
        ivResult.setImageResource(success ? R.drawable.skxq_icon_succeed : R.drawable.skxq_icon_failed);
        tvResult.setText(success ? R.string.cash_out_success : R.string.cash_out_fail);
        tvMsg.setText(intent.getStringExtra("msg"));
        // The amount is read with a default of 0. An absent amount therefore shows as ¥ followed
        // by formatFen of 0, not as an error.
        itemCashOutAmount.setRightText("¥" + AmountFormat.formatFen(intent.getDoubleExtra("amount", 0)));
        String cardInfo = intent.getStringExtra("card_info");
        // A null card text is shown as blank.
        itemCashOutBank.setRightText(cardInfo == null ? "" : cardInfo);
        itemBalance.setRightText("¥" + AmountFormat.formatFen(intent.getDoubleExtra("balance", 0)));
    }

    @OnClick(R.id.tv_finish)
    public void onViewClicked(View view) {
        // Closes the screen and returns to whatever opened it.
        finish();
    }

    @Override
    public void onViewDetached() {

    }
}
