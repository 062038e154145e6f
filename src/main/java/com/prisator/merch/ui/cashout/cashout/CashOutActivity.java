/*
 * Screen where a merchant withdraws part or all of a balance to a settlement card. On startup it
 * asks the presenter for the card list and shows the first card and the available balance.
 * Submitting checks the typed yuan amount against a minimum and against the balance, both compared
 * in fen. A valid amount starts a chain of presenter calls whose view callbacks land back here:
 * the fee result opens the six-digit password dialog, and a verified password triggers the
 * withdrawal. Either outcome of the withdrawal opens the result screen and closes this one. The
 * amount is re-read from the input field at each step.
 */
package com.prisator.merch.ui.cashout.cashout;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prisator.merch.R;
import com.prisator.merch.bean.BResponse;
import com.prisator.merch.bean.SettleCardResponse;
import com.prisator.merch.bean.WithdrawFeeCaculBean;
import com.prisator.merch.ui.base.BasePresenter;
import com.prisator.merch.ui.base.BaseTitleActivity;
import com.prisator.merch.ui.cashout.result.CashOutResultActivity;
import com.prisator.merch.util.AmountFormat;
import com.prisator.merch.util.Logger;
import com.prisator.merch.util.SpannableUtils;
import com.prisator.merch.widget.AmountTextWatcher;
import com.prisator.merch.widget.CustomDialog;
import com.prisator.merch.widget.PayPsdInputView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class CashOutActivity extends BaseTitleActivity implements CashOutContract.View{
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.edt_cash_out)
    EditText edtCashOut;
    @BindView(R.id.tv_enable_cash_out)
    TextView tvEnableCashOut;

    /**
     * Available balance in fen, taken from the launch intent and compared directly with the
     * entered amount times 100.
     */
    private Double balance;
    private CustomDialog dialog;
    /**
     * Formats a fen value with no decimals, so 1250.0 becomes "1250", for the amount sent to the
     * server.
     */
    private DecimalFormat decimalFormat;
    private List<SettleCardResponse.RowsBean> settleCards;
    /**
     * Masked holder name plus bank label of the first card, passed to the result screen.
     */
    private String cardInfo;
    /**
     * Display labels, one per settlement card in response order; created in initData before the
     * card request is sent, so the callback can append to it.
     */
    private ArrayList<String> bankNames;

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cash_out;
    }

    /**
     * Launches the screen with the balance in fen under the "balance" extra that initViews reads
     * back.
     */
    public static void start(Context context, Double balance){
        Intent intent = new Intent(context, CashOutActivity.class);
        intent.putExtra("balance", balance);
        context.startActivity(intent);
    }

    protected CashOutContract.Presenter buildPresenter() {
        return new CashOutPresenter(this, this);
    }

    @Override
    public void initViews() {
        decimalFormat = new DecimalFormat("######0");
        // Falls back to zero when the extra is missing, in which case any amount that passes the
        // minimum exceeds the balance.
        balance = getIntent().getDoubleExtra("balance", 0.00);
        edtCashOut.addTextChangedListener(new AmountTextWatcher(edtCashOut));
    }

    @Override
    public void initData() {
        bankNames = new ArrayList<>();
        focusEditText(edtCashOut);
        showLoading();
        ((CashOutContract.Presenter) presenter).requestSettleCards();
        // Shows the balance converted from fen to a yuan string, in the highlight color.
        SpannableUtils.builder().append("可提现金额:").appendColored(AmountFormat.formatFen(balance) + "元", getResources().getColor(R.color.common_tv_glod)).into(tvEnableCashOut);
    }

    @Override
    public int getTitleRes() {
        return R.string.balance_cash_out;
    }

    @OnClick({R.id.tv_bank_name, R.id.tv_cash_out_all, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_bank_name:
                break;
            case R.id.tv_cash_out_all:
                // Fills the field with the whole balance in yuan and puts the cursor after it.
                edtCashOut.setText(AmountFormat.formatFen(balance));
                edtCashOut.setSelection(edtCashOut.getText().toString().length());
                break;
            case R.id.tv_submit:
                // Converts yuan to fen: "12.5" gives 1250.0, which passes the 1000 minimum below
                // and is then checked against the balance, also in fen.
                double amount = AmountFormat.parseDoubleSafe(edtCashOut.getText().toString().trim()) * 100;
                if (amount == 0) {
                    showMessage("请输入提现金额");
                } else if(amount < 1000){//少于10元
                    showMessage("提现金额不能少于10元");
                }else if (amount > balance) {
                    showMessage("超出最大提现金额");
                } else {
                    ((CashOutContract.Presenter) presenter).requestWithdrawFee(decimalFormat.format(AmountFormat.parseDoubleSafe(edtCashOut.getText().toString().trim()) * 100));
                }
                break;
        }
    }

    @Override
    public void onViewDetached() {

    }

    @Override
    public void onSettleCardsLoaded(SettleCardResponse response) {
        // Builds one "bank(last four digits)" label per card, but only the first card is shown and
        // used for cardInfo. A null response or an empty list leaves both the label and cardInfo
        // unset.
        if (response != null) {
            settleCards = response.getRows();
            if (settleCards != null && settleCards.size() > 0) {
                for (int i = 0; i < settleCards.size(); i++) {
                    SettleCardResponse.RowsBean item = settleCards.get(i);
                    // 卡号只取后四位
                    String lastFour;
                    // Card numbers shorter than four characters are shown whole; "6222001234"
                    // becomes "1234".
                    if (item.getCardno().length() - 4 >= 0)
                        lastFour = item.getCardno().substring(item.getCardno().length() - 4);
                    else
                        lastFour = item.getCardno();
                    bankNames.add(item.getBankName() + "(" + lastFour + ")");
                    if (i == 0){
                        tvBankName.setText(bankNames.get(i));
                        // 持卡人姓名只显示首字
                        String cardrealName = item.getCertName()+"";
                        // A name longer than one character is cut to its first character plus
                        // "**", so "ab" becomes "a**"; a one-character name stays as is.
                        if(!TextUtils.isEmpty(cardrealName) && cardrealName.length()>1){
                            cardrealName = cardrealName.substring(0,1)+"**";
                        }
                        cardInfo = cardrealName + " "+ bankNames.get(i);
                    }
                }
            }
        }
    }

    @Override
    public void onFeeCalculated(WithdrawFeeCaculBean data) {
        // Opens the password dialog with the amount as typed and the fee divided by 100 for
        // display in yuan.
        showPasswordDialog(edtCashOut.getText().toString().trim(), data.getFee_amt()/100+"");
    }

    /**
     * Re-reads the field and converts it to fen the same way as the fee request before executing
     * the withdrawal.
     */
    @Override
    public void onPasswordVerified(BResponse data) {
        ((CashOutContract.Presenter) presenter).executeWithdraw(decimalFormat.format(Double.valueOf(edtCashOut.getText().toString().trim()) * 100));
    }

    @Override
    public void onWithdrawSuccess(BResponse data) {
        // Passes the amount in fen, the success flag, the server message, the card info and the
        // original balance to the result screen, then finishes this screen.
        CashOutResultActivity.start(this, Double.valueOf(AmountFormat.parseDoubleSafe(edtCashOut.getText().toString().trim()) * 100), true, data.getRet_msg(), cardInfo, balance);
        finish();
    }

    @Override
    public void onWithdrawFailed(String msg, String code) {
        // Failure goes to the same result screen with the flag set to false and the server's
        // message; the failure code is not forwarded.
        CashOutResultActivity.start(this, Double.valueOf(AmountFormat.parseDoubleSafe(edtCashOut.getText().toString().trim()) * 100), false, msg, cardInfo, balance);
        finish();
    }

    /**
     * Enables both focus modes before requesting focus so the field can take it.
     */
    public void focusEditText(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
    }

    /**
     * Builds and shows the password dialog. The dialog field is assigned at the end, before any
     * click or input can reach the listeners that dismiss it.
     */
    private void showPasswordDialog(final String money, String fee) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_input_pwd, null);
        ImageView ivClose = (ImageView) view.findViewById(R.id.iv_close);
        PayPsdInputView paypsdInputView = (PayPsdInputView) view.findViewById(R.id.ppiv);
        TextView tvPrice = (TextView) view.findViewById(R.id.tv_moeny);
        TextView tvPoundage = (TextView) view.findViewById(R.id.tv_poundage);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvPoundage.setText(getResources().getString(R.string.poundage)+fee+"元");
        // Shows the amount after an enlarged ¥ sign.
        SpannableUtils.builder().appendSized("¥", 40).append(money).into(tvPrice);

        paypsdInputView.setComparePassword(new PayPsdInputView.PasswordListener() {
            @Override
            public void onPasswordMismatch(String passWord1, String passWord2) {
            }

            @Override
            public void onInputComplete(String passWord) {
                // Only a full six-character entry is sent for verification. The dialog closes as
                // soon as the request is issued, not after its result arrives.
                if (6 == passWord.length()) {
                    ((CashOutContract.Presenter) presenter).validatePassword(passWord);
                    dialog.dismiss();
                }

            }

            @Override
            public void onInputLengthChanged(int index, String pwdStr) {
                Logger.logMessage("========" + index);
            }

            @Override
            public void onPasswordMatched(String passWord) {
            }
        });
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setContentView(view);
        dialog = builder.create();
        dialog.show();
    }
}
