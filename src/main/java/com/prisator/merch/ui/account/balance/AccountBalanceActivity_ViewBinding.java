/*
 * Binds AccountBalanceActivity's two balance text views into its fields and routes taps on the two
 * cash-out entries to onViewClicked through debouncing listeners. unbind clears the activity's
 * fields, detaches both listeners and then delegates to the base title binding; a second unbind
 * throws.
 */
package com.prisator.merch.ui.account.balance;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisator.merch.R;
import com.prisator.merch.ui.base.BaseTitleActivity_ViewBinding;

public class AccountBalanceActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private AccountBalanceActivity target;

  private View cashOutRecordView;

  private View cashOutView;

  @UiThread
  public AccountBalanceActivity_ViewBinding(AccountBalanceActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType also checks the view's class. A layout with a non-TextView at this id
    // fails here, and the message names the field.
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvFreezeBalance = Utils.findRequiredViewAsType(source, R.id.tv_freeze_balance, "field 'tvFreezeBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cash_out_record, "method 'onViewClicked'");
    cashOutRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cash_out, "method 'onViewClicked'");
    cashOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AccountBalanceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are nulled so it no longer holds these views after unbind.
    target.tvBalance = null;
    target.tvFreezeBalance = null;

    cashOutRecordView.setOnClickListener(null);
    cashOutRecordView = null;
    cashOutView.setOnClickListener(null);
    cashOutView = null;

    super.unbind();
  }
}
