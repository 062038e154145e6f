/*
 * Assigns this screen's four views from the inflated layout and clears them again on unbind. It
 * does this on top of the bindings of the base title screen.
 */
package com.prisator.merch.ui.account.paymentdetails;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.prisator.merch.R;
import com.prisator.merch.ui.base.BaseTitleActivity_ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds the totals, the refresh layout and the list of PaymentDetailsActivity.
 */
public class PaymentDetailsActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private PaymentDetailsActivity target;

  @UiThread
  public PaymentDetailsActivity_ViewBinding(PaymentDetailsActivity target, View source) {
    // The base class binds the title bar's views first.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // field name goes into that error message.
    target.tvIncomeTotal = Utils.findRequiredViewAsType(source, R.id.tv_income_total, "field 'tvIncomeTotal'", TextView.class);
    target.tvSpendingTotal = Utils.findRequiredViewAsType(source, R.id.tv_spending_total, "field 'tvSpendingTotal'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PaymentDetailsActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the binding no longer holds the activity.
    this.target = null;

    target.tvIncomeTotal = null;
    target.tvSpendingTotal = null;
    target.refreshLayout = null;
    target.recyclerView = null;

    // The base class clears its own views after this subclass has cleared its fields.
    super.unbind();
  }
}
