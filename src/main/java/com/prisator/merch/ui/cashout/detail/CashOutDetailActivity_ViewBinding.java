/*
 * Connects the detail activity's view fields to its layout. The constructor looks up each field by
 * id in the source view and assigns it, and unbind later clears them all. The base class binding
 * handles its own fields through the super calls: first when binding, last when unbinding.
 */
package com.prisator.merch.ui.cashout.detail;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.prisator.merch.R;
import com.prisator.merch.ui.base.BaseTitleActivity_ViewBinding;
import com.prisator.merch.widget.ItemTwoTvLayout;

public class CashOutDetailActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  /**
   * Set only between binding and unbind. Null afterwards, which marks the bindings as cleared.
   */
  private CashOutDetailActivity target;

  @UiThread
  public CashOutDetailActivity_ViewBinding(CashOutDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view is not of the
    // given class. The quoted field name appears in that error message.
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.itemCurrentState = Utils.findRequiredViewAsType(source, R.id.item_current_state, "field 'itemCurrentState'", ItemTwoTvLayout.class);
    target.itemCashOutAmount = Utils.findRequiredViewAsType(source, R.id.item_cash_out_amount, "field 'itemCashOutAmount'", ItemTwoTvLayout.class);
    target.itemCashOutPoundage = Utils.findRequiredViewAsType(source, R.id.item_cash_out_poundage, "field 'itemCashOutPoundage'", ItemTwoTvLayout.class);
    target.itemCashOutDate = Utils.findRequiredViewAsType(source, R.id.item_cash_out_date, "field 'itemCashOutDate'", ItemTwoTvLayout.class);
    target.itemAccountingDate = Utils.findRequiredViewAsType(source, R.id.item_accounting_date, "field 'itemAccountingDate'", ItemTwoTvLayout.class);
    target.itemCashOutBank = Utils.findRequiredViewAsType(source, R.id.item_cash_out_bank, "field 'itemCashOutBank'", ItemTwoTvLayout.class);
    target.itemCashOutOdd = Utils.findRequiredViewAsType(source, R.id.item_cash_out_odd, "field 'itemCashOutOdd'", ItemTwoTvLayout.class);
  }

  @Override
  public void unbind() {
    CashOutDetailActivity target = this.target;
    // A second unbind fails here. The target is nulled before the fields, so every later call
    // trips this guard.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBankName = null;
    target.tvMoney = null;
    target.itemCurrentState = null;
    target.itemCashOutAmount = null;
    target.itemCashOutPoundage = null;
    target.itemCashOutDate = null;
    target.itemAccountingDate = null;
    target.itemCashOutBank = null;
    target.itemCashOutOdd = null;

    // The base class releases its own bindings after this class's fields are cleared.
    super.unbind();
  }
}
