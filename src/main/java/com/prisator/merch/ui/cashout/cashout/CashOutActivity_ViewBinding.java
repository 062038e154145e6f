/*
 * Connects CashOutActivity's layout to its fields and click handler. The constructor looks up the
 * bank name, amount input and available-amount views by id. It routes clicks on the bank name,
 * cash-out-all and submit views through debouncing listeners to onViewClicked. unbind reverses
 * this, clearing the fields and listeners, and may be called only once.
 */
package com.prisator.merch.ui.cashout.cashout;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisator.merch.R;
import com.prisator.merch.ui.base.BaseTitleActivity_ViewBinding;

public class CashOutActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private CashOutActivity target;

  private View bankNameView;
  private View cashOutAllView;
  private View submitView;

  @UiThread
  public CashOutActivity_ViewBinding(final CashOutActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The bank name view is both a bound field and a click source, so it is looked up once and
    // used for both.
    view = Utils.findRequiredView(source, R.id.tv_bank_name, "field 'tvBankName' and method 'onViewClicked'");
    target.tvBankName = Utils.castView(view, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    bankNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtCashOut = Utils.findRequiredViewAsType(source, R.id.edt_cash_out, "field 'edtCashOut'", EditText.class);
    target.tvEnableCashOut = Utils.findRequiredViewAsType(source, R.id.tv_enable_cash_out, "field 'tvEnableCashOut'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cash_out_all, "method 'onViewClicked'");
    cashOutAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CashOutActivity target = this.target;
    // A second unbind finds the target already nulled and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBankName = null;
    target.edtCashOut = null;
    target.tvEnableCashOut = null;

    bankNameView.setOnClickListener(null);
    bankNameView = null;
    cashOutAllView.setOnClickListener(null);
    cashOutAllView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    // The parent's bindings are released after this class's own.
    super.unbind();
  }
}
