/*
 * Binds settlement bank cards by first resetting every mark on the row, then showing the marks
 * that fit the card's check and master flags. The row shows the bank name and the last four
 * characters of the card number. Delete and update taps go to the OnCardActionListener given at
 * construction; if that listener is null, taps do nothing.
 */
package com.prisator.merch.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prisator.merch.R;
import com.prisator.merch.bean.SettleCardResponse;

public class SettleCardAdapter extends BaseQuickAdapter<SettleCardResponse.RowsBean, BaseViewHolder> {
    private OnCardActionListener listener;

    public SettleCardAdapter(OnCardActionListener listener) {
        super(R.layout.adapter_settle_card);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final SettleCardResponse.RowsBean item) {
        bindCard(helper, item);
    }

    protected void bindCard(BaseViewHolder holder, final SettleCardResponse.RowsBean item) {
        if (item == null) {
            return;
        }
        ImageView iv_jsk_main = holder.getView(R.id.iv_jsk_main);
        LinearLayout ll_jsk_side = holder.getView(R.id.ll_jsk_side);
        RelativeLayout my_bank_card_one_layout = holder.getView(R.id.my_bank_card_one_layout);
        TextView tv_jsk_state = holder.getView(R.id.tv_jsk_state);

        // Every optional mark, the selected state and the main/vice icon are cleared first, so a
        // recycled row doesn't keep them from a previous card.
        iv_jsk_main.setVisibility(View.GONE);
        ll_jsk_side.setVisibility(View.GONE);
        tv_jsk_state.setVisibility(View.GONE);
        my_bank_card_one_layout.setSelected(false);
        holder.setBackgroundRes(R.id.jsk_is_main, 0);

        holder.setText(R.id.jsk_bank_name, item.getBankName());
        // For a card number "6222001234" (length 10) this shows substring(6), which is "1234".
        // Numbers shorter than four characters are shown whole, and a null number throws.
        if (item.getCardno().length() - 4 >= 0) {
            holder.setText(R.id.jsk_card_no, item.getCardno().substring(item.getCardno().length() - 4));
        } else {
            holder.setText(R.id.jsk_card_no, item.getCardno());
        }

        // Only isCheck "0" reaches the main/vice branch. There, isMaster "1" shows the main icon
        // and selects the card, and any other value shows the side panel with the vice icon.
        // isCheck "1" shows the state text, and any other value keeps the cleared state.
        if ("0".equals(item.getIsCheck())) {//审核通过
            if ("1".equals(item.getIsMaster())) {//主卡
                iv_jsk_main.setVisibility(View.VISIBLE);
                my_bank_card_one_layout.setSelected(true);
                holder.setBackgroundRes(R.id.jsk_is_main, R.drawable.jszhgl_icon_main);
            } else {
                my_bank_card_one_layout.setSelected(false);
                ll_jsk_side.setVisibility(View.VISIBLE);
                holder.setBackgroundRes(R.id.jsk_is_main, R.drawable.jszhgl_icon_vice);
            }
        } else if ("1".equals(item.getIsCheck())) {//待审核
            tv_jsk_state.setVisibility(View.VISIBLE);
            // mContext is the context held by BaseQuickAdapter itself, not a field of this class.
            tv_jsk_state.setText(mContext.getResources().getString(R.string.auding));
        }

        // Both listeners are set anew on each bind and capture this item, so a recycled row
        // reports the card it now shows.
        holder.getView(R.id.jsk_is_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDelete(item);
                }
            }
        });

        holder.getView(R.id.jsk_is_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onUpdate(item);
                }
            }
        });
    }

    public interface OnCardActionListener {
        void onDelete(SettleCardResponse.RowsBean item);

        void onUpdate(SettleCardResponse.RowsBean item);
    }
}
