/*
 * Two-level list adapter for bills: each outer row is one date with its count and total, and it
 * holds an inner list of that date's transactions. convert sets the outer row's header and builds
 * a new child adapter over the row's list on every bind. The child adapter styles each transaction
 * by its position and status and opens the detail screen when tapped. bindAmount picks the amount
 * colour and strike-through from the status code.
 */
package com.prisator.merch.ui.home.bill;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prisator.merch.R;
import com.prisator.merch.bean.BillListResponse;
import com.prisator.merch.ui.home.bill.detail.BillDetailActivity;
import com.prisator.merch.util.AmountFormat;
import com.prisator.merch.util.DateUtils;

import java.util.List;

public class BillAdapter extends BaseQuickAdapter<BillListResponse.RowsBean, BaseViewHolder> {

    /**
     * Used for string and colour resources in the outer rows and in bindAmount.
     */
    private Context context;

    public BillAdapter(Context context, int layoutResId, List<BillListResponse.RowsBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, BillListResponse.RowsBean item) {
        // Only the very first row has no top gap; every later row gets 15 dp above its header.
        if (holder.getAdapterPosition() == 0) {
            holder.getView(R.id.ll_head).setPadding(0, 0, 0, 0);
        } else {
            holder.getView(R.id.ll_head).setPadding(0, com.scwang.smart.refresh.layout.util.SmartUtil.dp2px(15), 0, 0);
        }
        holder.setText(R.id.tv_date, item.getTransTime() + "");
        // The bill_total string receives the row's count and its formatted total amount as two
        // arguments.
        String msg = context.getString(R.string.bill_total, item.getCount() + "", AmountFormat.formatFen(Double.valueOf(item.getTotalAmt())) + "");
        holder.setText(R.id.tv_total, msg);

        RecyclerView recyclerView = holder.getView(R.id.rec_child);
        // The inner list does not scroll on its own, so its items move with the outer list.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // A fresh child adapter is created on each bind, so a recycled row always shows the
        // current item's list.
        recyclerView.setAdapter(new BillChildAdapter(R.layout.item_bill_child, item.getList()));
    }

    public class BillChildAdapter extends BaseQuickAdapter<BillListResponse.RowsBean.ListBean, BaseViewHolder> {

        public BillChildAdapter(int layoutResId, List<BillListResponse.RowsBean.ListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, BillListResponse.RowsBean.ListBean item) {
            // The last item gets the bottom background and no divider, so each date's group closes
            // visually; all other items get the middle background and a divider.
            int size = getItemCount();
            if (holder.getAdapterPosition() == size - 1) {
                holder.setBackgroundRes(R.id.ll_container, R.drawable.zd_bg_white_bottom);
                holder.setVisible(R.id.line, false);
            } else {
                holder.setBackgroundRes(R.id.ll_container, R.drawable.zd_bg_white_middle);
                holder.setVisible(R.id.line, true);
            }

            holder.setImageResource(R.id.iv_icon, item.getPayTypeDrawableId());

            holder.setText(R.id.tv_status, item.getResult());
            // Status "3" greys the status text; every other status uses black.
            if ("3".equals(item.getStatus())) {
                holder.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.common_tv_gray));
            } else {
                holder.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.common_tv_black));
            }
            holder.setText(R.id.tv_date, DateUtils.formatDateTime(item.getTrans_time()));
            bindAmount(holder.getView(R.id.tv_amount), item);
            holder.setOnClickListener(R.id.ll_container, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tap opens the detail screen with this transaction item.
                    BillDetailActivity.startWithBean(mContext, item);
                }
            });
        }
    }

    public String bindAmount(TextView tvAmount, BillListResponse.RowsBean.ListBean item) {
        // The strike-through flag is cleared first because text views are reused; without this, a
        // row that once showed status 3 or 7 would keep its line.
        tvAmount.getPaint().setFlags(tvAmount.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        // Statuses 1, 3 and 7 are grey, 0, 2 and 5 are green, and 4 and 6 are red; 3 and 7 are
        // also struck through. Any other status leaves the amount blank.
        if ("1".equals(item.getStatus())) {
            tvAmount.setText(AmountFormat.formatFen(Double.valueOf(item.getAmount())) + "元");
            tvAmount.setTextColor(context.getResources().getColor(R.color.common_tv_gray));
        } else if ("2".equals(item.getStatus())) {
            tvAmount.setText(AmountFormat.formatFen(Double.valueOf(item.getAmount())) + "元");
            tvAmount.setTextColor(context.getResources().getColor(R.color.common_tv_green));
        } else if ("3".equals(item.getStatus())) {
            tvAmount.setText(AmountFormat.formatFen(Double.valueOf(item.getAmount())) + "元");
            tvAmount.setTextColor(context.getResources().getColor(R.color.common_tv_gray));
            tvAmount.getPaint().setFlags(tvAmount.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else if ("4".equals(item.getStatus())) {
            tvAmount.setText(AmountFormat.formatFen(Double.valueOf(item.getAmount())) + "元");
            tvAmount.setTextColor(context.getResources().getColor(R.color.common_tv_red));
        } else if ("5".equals(item.getStatus())) {
            tvAmount.setText(AmountFormat.formatFen(Double.valueOf(item.getAmount())) + "元");
            tvAmount.setTextColor(context.getResources().getColor(R.color.common_tv_green));
        } else if ("6".equals(item.getStatus())) {
            tvAmount.setText(AmountFormat.formatFen(Double.valueOf(item.getAmount())) + "元");
            tvAmount.setTextColor(context.getResources().getColor(R.color.common_tv_red));
        } else if ("7".equals(item.getStatus())) {
            tvAmount.setText(AmountFormat.formatFen(Double.valueOf(item.getAmount())) + "元");
            tvAmount.setTextColor(context.getResources().getColor(R.color.common_tv_gray));
            tvAmount.getPaint().setFlags(tvAmount.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else if ("0".equals(item.getStatus())) {
            tvAmount.setText(AmountFormat.formatFen(Double.valueOf(item.getAmount())) + "元");
            tvAmount.setTextColor(context.getResources().getColor(R.color.common_tv_green));
        } else {
            tvAmount.setText("");
        }
        // The result is always an empty string; the work is done on the passed TextView.
        return "";
    }

}
