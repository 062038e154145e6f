/*
 * Fills one list row per account entry. The "C" flag chooses the sign and the colour, and the
 * amount is formatted from fen.
 */
package com.prisator.merch.ui.account.paymentdetails;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prisator.merch.R;
import com.prisator.merch.bean.BillDetailRpcResponse;
import com.prisator.merch.util.AmountFormat;
import com.prisator.merch.util.DateUtils;

/**
 * One account entry per row: what it was, when, and the amount, "+" for income and "-" for
 * spending. Amounts are in fen.
 */
public class PaymentDetailsAdapter extends BaseQuickAdapter<BillDetailRpcResponse.RowsBean, BaseViewHolder> {

    public PaymentDetailsAdapter() {
        super(R.layout.item_payment_details);
    }

    @Override
    protected void convert(BaseViewHolder helper, BillDetailRpcResponse.RowsBean item) {
        // Any flag other than "C", null included, counts as spending and gets "-".
        boolean income = "C".equals(item.getDebitCreditFlag());
        helper.setText(R.id.tv_name, item.getBusiSubName());
        helper.setText(R.id.tv_time, DateUtils.formatDateTime(item.getTransTime()));
        // A null amount is shown as 0. For example, a "C" row with no amount shows "+" followed by
        // formatFen(0).
        helper.setText(R.id.tv_amount, (income ? "+" : "-") + AmountFormat.formatFen(item.getAccountAmt() == null ? 0d : item.getAccountAmt()));
        // Income uses the gold colour and spending uses black, both read from the adapter's
        // context.
        helper.setTextColor(R.id.tv_amount, mContext.getResources().getColor(income ? R.color.common_tv_glod : R.color.common_tv_black));
    }
}
