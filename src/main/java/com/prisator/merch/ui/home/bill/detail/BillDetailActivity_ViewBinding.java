/*
 * Binds each view field of BillDetailActivity to the view with the matching id under source, and
 * clears those fields again on unbind. The constructor runs the base title binding first, then
 * looks up each view with findRequiredViewAsType, which fails when the id is missing or the view
 * has another type. unbind may run only once, because it nulls the stored activity and a second
 * call finds it gone.
 */
package com.prisator.merch.ui.home.bill.detail;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.prisator.merch.R;
import com.prisator.merch.ui.base.BaseTitleActivity_ViewBinding;

public class BillDetailActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  /**
   * Kept so unbind can reach the fields; null once unbind has run, which marks the bindings as
   * cleared.
   */
  private BillDetailActivity activity;

  @UiThread
  public BillDetailActivity_ViewBinding(BillDetailActivity activity, View source) {
    // The base class binds its own views first, before this class's fields are set.
    super(activity, source);

    this.activity = activity;

    // The quoted field name is only used to describe the field if the lookup fails.
    activity.titlelayout = Utils.findRequiredViewAsType(source, R.id.titlelayout, "field 'titlelayout'", RelativeLayout.class);
    activity.tvBillStatus = Utils.findRequiredViewAsType(source, R.id.tv_bill_status, "field 'tvBillStatus'", TextView.class);
    activity.tvAmountDeal = Utils.findRequiredViewAsType(source, R.id.tv_amount_deal, "field 'tvAmountDeal'", TextView.class);
    activity.tvAmountDiscounts = Utils.findRequiredViewAsType(source, R.id.tv_amount_discounts, "field 'tvAmountDiscounts'", TextView.class);
    activity.tvBillFee = Utils.findRequiredViewAsType(source, R.id.tv_bill_fee, "field 'tvBillFee'", TextView.class);
    activity.tvBillType = Utils.findRequiredViewAsType(source, R.id.tv_bill_type, "field 'tvBillType'", TextView.class);
    activity.tvMerchantNum = Utils.findRequiredViewAsType(source, R.id.tv_merchant_num, "field 'tvMerchantNum'", TextView.class);
    activity.tvMerchantName = Utils.findRequiredViewAsType(source, R.id.tv_merchant_name, "field 'tvMerchantName'", TextView.class);
    activity.tvTerminalNum = Utils.findRequiredViewAsType(source, R.id.tv_terminal_num, "field 'tvTerminalNum'", TextView.class);
    activity.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    activity.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    activity.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    activity.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
  }

  @Override
  public void unbind() {
    BillDetailActivity activity = this.activity;
    // A second unbind throws instead of nulling the fields twice.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.titlelayout = null;
    activity.tvBillStatus = null;
    activity.tvAmountDeal = null;
    activity.tvAmountDiscounts = null;
    activity.tvBillFee = null;
    activity.tvBillType = null;
    activity.tvMerchantNum = null;
    activity.tvMerchantName = null;
    activity.tvTerminalNum = null;
    activity.tvTime = null;
    activity.tvPayType = null;
    activity.tvOrderNum = null;
    activity.tvNote = null;

    // The base bindings are released last, after this class's own fields.
    super.unbind();
  }
}
