/*
 * Shows pay codes in a RecyclerView, one row per QrDetailBean. The list is held by reference, and
 * setItems replaces it and redraws every row. A null list from either the constructor or setItems
 * becomes an empty one, so getItemCount returns 0 instead of failing. Each bind gives the row its
 * own click listener that opens ViewPayCodeActivity with that row's bean.
 */
package com.prisator.merch.ui.main.mine.paycode.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prisator.merch.R;
import com.prisator.merch.bean.QrDetailBean;
import com.prisator.merch.ui.main.mine.paycode.ViewPayCodeActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per pay code: its name and device number; tapping a row opens the code.
 */
public class PayCodeAdapter extends RecyclerView.Adapter<PayCodeAdapter.PayCodeHolder> {

    private Context context;
    private List<QrDetailBean> items;

    public PayCodeAdapter(Context context, List<QrDetailBean> items) {
        this.context = context;
        // A null list becomes an empty one, so getItemCount and onBindViewHolder can use items
        // without checks.
        this.items = items == null ? new ArrayList<QrDetailBean>() : items;
    }

    public void setItems(List<QrDetailBean> items) {
        this.items = items == null ? new ArrayList<QrDetailBean>() : items;
        // Redraws all rows, because the old and new lists are not compared.
        notifyDataSetChanged();
    }

    @Override
    public PayCodeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_paycode, parent, false);
        return new PayCodeHolder(view);
    }

    @Override
    public void onBindViewHolder(PayCodeHolder holder, int position) {
        // item is final so that the click listener below can capture it.
        final QrDetailBean item = items.get(position);
        holder.tvName.setText(item.getShop_name());
        // The device number is shown after a prefix; for example, 123 shows as "No.123".
        holder.tvDeviceSn.setText("No." + item.getDevice_sn());
        // A new listener is set on each bind and replaces the one from the view's previous row, so
        // a recycled view opens its current item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewPayCodeActivity.start(context, item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class PayCodeHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvDeviceSn;

        PayCodeHolder(View itemView) {
            super(itemView);
            // The two lookups are done once per holder, not on every bind.
            tvName = itemView.findViewById(R.id.tv_paycode_name);
            tvDeviceSn = itemView.findViewById(R.id.tv_device_sn);
        }
    }
}
