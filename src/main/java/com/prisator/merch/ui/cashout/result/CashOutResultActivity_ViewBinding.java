/*
 * Connects CashOutResultActivity's view fields to its inflated layout and routes taps on the
 * finish button to onViewClicked. The parent binding runs first in the constructor and its unbind
 * runs last, so this class only deals with its own fields. It keeps the target and the finish view
 * so that unbind can null the fields and detach the listener. A second unbind throws.
 */
package com.prisator.merch.ui.cashout.result;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisator.merch.R;
import com.prisator.merch.ui.base.BaseTitleActivity_ViewBinding;
import com.prisator.merch.widget.ItemTwoTvLayout;

/**
 * Binds the result views and the finish button of CashOutResultActivity.
 */
public class CashOutResultActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private CashOutResultActivity target;

  private View finishView;

  @UiThread
  public CashOutResultActivity_ViewBinding(final CashOutResultActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view has another type, so a
    // layout change breaks as soon as the screen binds.
    target.ivResult = Utils.findRequiredViewAsType(source, R.id.iv_result, "field 'ivResult'", ImageView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.itemCashOutAmount = Utils.findRequiredViewAsType(source, R.id.item_cash_out_amount, "field 'itemCashOutAmount'", ItemTwoTvLayout.class);
    target.itemCashOutBank = Utils.findRequiredViewAsType(source, R.id.item_cash_out_bank, "field 'itemCashOutBank'", ItemTwoTvLayout.class);
    target.itemBalance = Utils.findRequiredViewAsType(source, R.id.item_balance, "field 'itemBalance'", ItemTwoTvLayout.class);
    View view = Utils.findRequiredView(source, R.id.tv_finish, "method 'onViewClicked'");
    finishView = view;
    // The debouncing listener drops taps that come in quick succession, so a double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CashOutResultActivity target = this.target;
    // The target is cleared first, so a second unbind fails here instead of nulling fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivResult = null;
    target.tvResult = null;
    target.tvMsg = null;
    target.itemCashOutAmount = null;
    target.itemCashOutBank = null;
    target.itemBalance = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    finishView.setOnClickListener(null);
    finishView = null;

    super.unbind();
  }
}
