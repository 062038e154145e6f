/*
 * Shows a list of merchant entries, each with its number and name, and lets the user mark one of
 * them as chosen. A click on a row records that row's position, redraws every row so only the
 * chosen one keeps its check icon, and passes the position to the listener given through
 * setListener. The selection is held only in this adapter and starts at -1, which matches no row.
 */
package com.prisator.merch.ui.login.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisator.merch.R;
import com.prisator.merch.bean.UsersBean;
import com.prisator.merch.callback.IntCallback;

import java.util.List;

public class ChooseMerchantAdapter extends RecyclerView.Adapter<ChooseMerchantAdapter.MerchantViewHolder> {
    private Context context;
    private List<UsersBean.UserBean> users;
    /**
     * -1 means no row is chosen; onBindViewHolder compares this with each position, so at most one
     * row shows the icon.
     */
    private int selectedPosition = -1;
    private IntCallback listener;

    public ChooseMerchantAdapter(Context context, List<UsersBean.UserBean> users) {
        this.context = context;
        this.users = users;
    }

    @NonNull
    @Override
    public MerchantViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_choose_merchant, parent, false);
        final MerchantViewHolder holder = new MerchantViewHolder(view);
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time rather than when the holder is created,
                // because a holder is reused for different rows as the list scrolls.
                selectedPosition = holder.getAdapterPosition();
                holder.checkedIcon.setVisibility(View.VISIBLE);
                // Rebinding every row is what hides the icon on the previously chosen row; the
                // line above only affects this holder, and the rebind then shows the icon here
                // again.
                notifyDataSetChanged();
                if (listener != null) {
                    // The listener gets the index into users, for example 2 when the third
                    // merchant is clicked.
                    listener.onResult(selectedPosition);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MerchantViewHolder holder, int position) {
        UsersBean.UserBean bean = users.get(position);
        holder.merchantNum.setText(bean.getMerch_no());
        holder.merchantName.setText(bean.getMerch_name());
        // Both branches are needed because a recycled holder keeps the icon visibility from the
        // row it showed before.
        if (selectedPosition == position) {
            holder.checkedIcon.setVisibility(View.VISIBLE);
        } else {
            holder.checkedIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    public void setListener(IntCallback listener) {
        this.listener = listener;
    }

    static class MerchantViewHolder extends RecyclerView.ViewHolder {
        TextView merchantNum;
        TextView merchantName;
        ImageView checkedIcon;
        RelativeLayout container;

        public MerchantViewHolder(View itemView) {
            super(itemView);
            merchantNum = itemView.findViewById(R.id.tv_mercho_num);
            merchantName = itemView.findViewById(R.id.tv_merch_name);
            checkedIcon = itemView.findViewById(R.id.iv_choosed);
            container = itemView.findViewById(R.id.rl_choose_merchant);
        }
    }
}
