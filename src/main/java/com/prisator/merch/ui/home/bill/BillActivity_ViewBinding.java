/*
 * Connects BillActivity's fields to the views in its layout and sends clicks on the four tab
 * containers to onViewClicked. The constructor calls the base binding first and then looks up each
 * required view by id, throwing if a view is missing or has the wrong type. The four click views
 * are kept in fields so that unbind can remove their listeners. unbind clears every field and
 * listener and may be called only once per binding.
 */
package com.prisator.merch.ui.home.bill;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisator.merch.R;
import com.prisator.merch.ui.base.BaseTitleActivity_ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class BillActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    private BillActivity target;

    /**
     * Kept only so that unbind can remove the click listeners from these views.
     */
    private View choose1View;
    private View choose2View;
    private View choose3View;
    private View choose4View;

    @UiThread
    public BillActivity_ViewBinding(BillActivity target, View source) {
        super(target, source);
        this.target = target;

        // findRequiredViewAsType throws with the quoted field name if the id is missing from the
        // layout or the view is not a TextView.
        target.tvTimeRange = Utils.findRequiredViewAsType(source, R.id.tv_time_range, "field 'tvTimeRange'", TextView.class);
        target.tvChoose1 = Utils.findRequiredViewAsType(source, R.id.tv_choose_1, "field 'tvChoose1'", TextView.class);
        // Looked up as a plain View first, because the same view serves both as a field and as a
        // click target.
        choose1View = Utils.findRequiredView(source, R.id.rl_choose_1, "field 'rlChoose1' and method 'onViewClicked'");
        target.rlChoose1 = Utils.castView(choose1View, R.id.rl_choose_1, "field 'rlChoose1'", RelativeLayout.class);
        // DebouncingOnClickListener drops repeated taps that come in quick succession, so one fast
        // double tap does not switch tabs twice.
        choose1View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvChoose2 = Utils.findRequiredViewAsType(source, R.id.tv_choose_2, "field 'tvChoose2'", TextView.class);
        choose2View = Utils.findRequiredView(source, R.id.rl_choose_2, "field 'rlChoose2' and method 'onViewClicked'");
        target.rlChoose2 = Utils.castView(choose2View, R.id.rl_choose_2, "field 'rlChoose2'", RelativeLayout.class);
        choose2View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvChoose3 = Utils.findRequiredViewAsType(source, R.id.tv_choose_3, "field 'tvChoose3'", TextView.class);
        choose3View = Utils.findRequiredView(source, R.id.rl_choose_3, "field 'rlChoose3' and method 'onViewClicked'");
        target.rlChoose3 = Utils.castView(choose3View, R.id.rl_choose_3, "field 'rlChoose3'", RelativeLayout.class);
        choose3View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvChoose4 = Utils.findRequiredViewAsType(source, R.id.tv_choose_4, "field 'tvChoose4'", TextView.class);
        choose4View = Utils.findRequiredView(source, R.id.rl_choose_4, "field 'rlChoose4' and method 'onViewClicked'");
        target.rlChoose4 = Utils.castView(choose4View, R.id.rl_choose_4, "field 'rlChoose4'", RelativeLayout.class);
        choose4View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvBillAmount = Utils.findRequiredViewAsType(source, R.id.tv_bill_amount, "field 'tvBillAmount'", TextView.class);
        target.tvBillAccount = Utils.findRequiredViewAsType(source, R.id.tv_bill_account, "field 'tvBillAccount'", TextView.class);
        target.llWithdrawalBalance = Utils.findRequiredViewAsType(source, R.id.ll_withdrawal_balance, "field 'llWithdrawalBalance'", LinearLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        BillActivity target = this.target;
        // A second unbind fails here because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The target reference is dropped first, and then every bound field is nulled, so the
        // activity no longer holds views after unbind.
        this.target = null;
        target.tvTimeRange = null;
        target.tvChoose1 = null;
        target.rlChoose1 = null;
        target.tvChoose2 = null;
        target.rlChoose2 = null;
        target.tvChoose3 = null;
        target.rlChoose3 = null;
        target.tvChoose4 = null;
        target.rlChoose4 = null;
        target.tvBillAmount = null;
        target.tvBillAccount = null;
        target.llWithdrawalBalance = null;
        target.refreshLayout = null;
        target.recyclerView = null;

        // Listeners are removed before the references are dropped, so a detached view cannot call
        // back into the activity.
        choose1View.setOnClickListener(null);
        choose1View = null;
        choose2View.setOnClickListener(null);
        choose2View = null;
        choose3View.setOnClickListener(null);
        choose3View = null;
        choose4View.setOnClickListener(null);
        choose4View = null;

        // The base binding is released last, after this class's own fields.
        super.unbind();
    }
}
