/*
 * Binds one cash-out record per row under a month header that appears on the first row of each
 * month. For each item, bindRecord fills the month summary. It then picks a header and a row tag
 * by comparing the item's trans_month with the previous item's. It chooses a top, middle or bottom
 * card background from the row's layout position and fills the date, bank, amount and type icon.
 * Tapping the row container opens the detail screen for the item's order id, using the context
 * passed to the constructor.
 */
package com.prisator.merch.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prisator.merch.R;
import com.prisator.merch.bean.WithdrawListRpcBean;
import com.prisator.merch.ui.cashout.detail.CashOutDetailActivity;
import com.prisator.merch.util.AmountFormat;
import com.prisator.merch.util.DateUtils;
import com.prisator.merch.util.ResourceUtils;
import com.prisator.merch.util.SpannableUtils;

public class CashOutRecordAdapter extends BaseQuickAdapter<WithdrawListRpcBean.RowsBean.WithdrawListBean, BaseViewHolder> {
    /**
     * Used only to launch the detail screen from row clicks.
     */
    Context context;

    public CashOutRecordAdapter(Context context) {
        super(R.layout.adapter_cash_out_record);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawListRpcBean.RowsBean.WithdrawListBean item) {
        bindRecord(helper, item);
    }

    protected void bindRecord(BaseViewHolder holder, final WithdrawListRpcBean.RowsBean.WithdrawListBean item) {
        // A null item leaves the recycled row showing whatever it was last bound to.
        if (item == null)
            return;

        holder.itemView.setContentDescription("0000");
        holder.itemView.setTag(R.id.tag_1, item);
        // Replaces the dash in trans_month with the year character and appends the month
        // character, so a year-dash-month value becomes a Chinese year-month label; a null
        // trans_month throws here.
        holder.setText(R.id.tv_month, item.getTrans_month().replace("-", "年") + "月");
        // Builds the monthly summary sentence, with the record count and the total amount
        // (formatted from fen and followed by the yuan unit) drawn in the gold color.
        SpannableUtils
                .builder()
                .append("共")
                .appendColored("" + item.getTotal_trans_num(), ResourceUtils.getResources().getColor(R.color.common_tv_glod))
                .append("笔,总计：")
                .appendColored(AmountFormat.formatFen(item.getTotal_trans_amt()) + "元", ResourceUtils.getResources().getColor(R.color.common_tv_glod))
                .into(holder.getView(R.id.tv_month_money));

        // setGone with true shows the header. The first row always shows it, and later rows show
        // it only when their month differs from the previous item's, so an unsorted list would
        // repeat month headers.
        if (holder.getAdapterPosition() == 0) {
            holder.setGone(R.id.header_view, true);
            holder.itemView.setTag(1);
        } else {
            WithdrawListRpcBean.RowsBean.WithdrawListBean preItem = getItem(holder.getAdapterPosition() - 1);
            if (!item.getTrans_month().equals(preItem.getTrans_month())) {
                holder.setGone(R.id.header_view, true);
                holder.itemView.setTag(2);
            } else {
                holder.setGone(R.id.header_view, false);
                holder.itemView.setTag(3);
            }
        }

        int position = holder.getLayoutPosition();

        // Layout position counts header views, so the first data row sits at
        // getHeaderLayoutCount() and the last one just before the footers.
        if (position == getHeaderLayoutCount()) {
            //第一个
            holder.setBackgroundRes(R.id.my_bank_card_one_layout, R.mipmap.txjl_bg_middle_2);
            // With a single data row this first branch wins, so that row gets the middle
            // background rather than the bottom one.
            holder.setVisible(R.id.view_top, false);
        } else if (position == (getItemCount() - getFooterLayoutCount() - 1)) {
            //最后一个
            holder.setBackgroundRes(R.id.my_bank_card_one_layout, R.mipmap.txjl_bg_bottom_1);
            holder.setVisible(R.id.view_top, true);
        } else {
            //中间的
            holder.setBackgroundRes(R.id.my_bank_card_one_layout, R.mipmap.txjl_bg_middle_2);
            holder.setVisible(R.id.view_top, true);
        }

        // Only withdraw_type "0" gets the red icon; any other value, including null, gets the
        // green one.
        holder.setImageResource(R.id.iv_type, "0".equals(item.getWithdraw_type()) ? R.mipmap.txjl_icon_red : R.mipmap.txjl_icon_green);
        holder.setText(R.id.tv_date, DateUtils.formatWithPattern(item.getTrans_time(), "MM月dd日 HH:mm"));
        holder.setText(R.id.tv_bank_name, item.getBank_name() + "(" + item.getCard_tail() + ")");
        holder.setText(R.id.tv_money, "¥" + AmountFormat.formatFen(item.getAmount()));
        // The listener is replaced on every bind and captures this item, so a recycled row opens
        // the order it currently shows.
        holder.setOnClickListener(R.id.ll_container, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CashOutDetailActivity.start(context, item.getOrder_id());
            }
        });
    }
}
