/*
 * Shows one cash-out order. The launching intent carries the order id, initData passes that id to
 * the presenter, and the presenter later calls showDetail with the server's response, which fills
 * the header and the labelled rows. The presenter comes from createPresenter and is cast back to
 * the contract type before each use.
 */
package com.prisator.merch.ui.cashout.detail;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.prisator.merch.R;
import com.prisator.merch.bean.CashOutResponse;
import com.prisator.merch.ui.base.BasePresenter;
import com.prisator.merch.ui.base.BaseTitleActivity;
import com.prisator.merch.util.AmountFormat;
import com.prisator.merch.util.DateUtils;
import com.prisator.merch.util.SpannableUtils;
import com.prisator.merch.widget.ItemTwoTvLayout;

public class CashOutDetailActivity extends BaseTitleActivity implements CashOutDetailContract.View {

    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.item_current_state)
    ItemTwoTvLayout itemCurrentState;
    @BindView(R.id.item_cash_out_amount)
    ItemTwoTvLayout itemCashOutAmount;
    @BindView(R.id.item_cash_out_poundage)
    ItemTwoTvLayout itemCashOutPoundage;
    @BindView(R.id.item_cash_out_date)
    ItemTwoTvLayout itemCashOutDate;
    @BindView(R.id.item_accounting_date)
    ItemTwoTvLayout itemAccountingDate;
    @BindView(R.id.item_cash_out_bank)
    ItemTwoTvLayout itemCashOutBank;
    @BindView(R.id.item_cash_out_odd)
    ItemTwoTvLayout itemCashOutOdd;


    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Starts the detail screen for one order. The id travels as the "order_id" extra, which
     * initData reads back, so both keys must match.
     */
    public static void start(Context context, String order_id) {
        Intent starter = new Intent(context, CashOutDetailActivity.class);
        starter.putExtra("order_id", order_id);
        context.startActivity(starter);
    }

    /**
     * Kept apart from createPresenter so that this method can return the contract type while the
     * base class receives a plain BasePresenter.
     */
    protected CashOutDetailContract.Presenter newPresenter() {
        return new CashOutDetailPresenter(this);
    }

    @Override
    public int getTitleRes() {
        return R.string.cash_out_detail;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cash_out_detail;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        // If the extra is missing, getStringExtra returns null, and that null is sent to the
        // presenter as the order id.
        Intent intent = getIntent();

        ((CashOutDetailContract.Presenter) presenter).loadDetail(intent.getStringExtra("order_id"));

    }

    @Override
    public void showDetail(CashOutResponse response) {
        // A null response leaves every row at its layout default.
        if (response != null) {
            // last four digits of the card, or the whole number if it is shorter
            String card_no = "";
            if (!TextUtils.isEmpty(response.getCard_no())) {
                // Example: a 16-digit number keeps its last four digits. For "123", the length
                // minus four is -1, so the value stays "123". Exactly four digits gives
                // substring(0), which is the whole value.
                card_no = (response.getCard_no().length() - 4) >= 0 ? response.getCard_no().substring(response.getCard_no().length() - 4) : response.getCard_no();
            }
            // The header shows the bare last four digits, while the bank row below shows the form
            // returned by maskString.
            tvBankName.setText("提现到 " + response.getBank_name() + " (" + card_no + ")");
            // The currency sign is appended with size 40, the amount follows at the view's own
            // size, and the result is written into tvMoney.
            SpannableUtils.builder()
                    .appendSized("¥", 40)
                    .append(AmountFormat.formatFen(Double.valueOf(response.getTrans_amt())))
                    .into(tvMoney);

            // Only the exact status code "00" selects the first label. Any other code, null
            // included, selects the second label.
            if("00".equals(response.getStatus_code())){
                itemCurrentState.setRightText("提现已到账");
            }else{
                itemCurrentState.setRightText("提现未到账");
            }
            // The amount and the fee take the same Double.valueOf and AmountFormat.formatFen path
            // as the header figure, with the currency sign in front.
            itemCashOutAmount.setRightText("¥" + AmountFormat.formatFen(Double.valueOf(response.getTrans_amt())));
            itemCashOutPoundage.setRightText("¥" + AmountFormat.formatFen(Double.valueOf(response.getFee_amt())));
            // Both times pass through DateUtils.formatDateTime as the server sent them.
            itemCashOutDate.setRightText(DateUtils.formatDateTime(response.getTrans_time()));
            itemAccountingDate.setRightText(DateUtils.formatDateTime(response.getPay_time()));

            String maskedCardNo = SpannableUtils.maskString(response.getCard_no(), 4, 4, '*');
            itemCashOutBank.setRightText(response.getBank_name()+" ("+maskedCardNo+")");
            itemCashOutOdd.setRightText(response.getOrder_id());
        }


    }



    @Override
    public void onViewDetached() {

    }
}
