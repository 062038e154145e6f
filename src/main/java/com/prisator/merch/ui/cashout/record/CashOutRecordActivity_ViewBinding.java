/*
 * Connects the record activity's view fields to its layout. The constructor looks up each field by
 * id in the source view, and unbind later nulls them all. The base class binding handles its own
 * fields through the super calls: first when binding, last when unbinding.
 */
package com.prisator.merch.ui.cashout.record;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.prisator.merch.R;
import com.prisator.merch.ui.base.BaseTitleActivity_ViewBinding;
import com.prisator.merch.widget.TitleDateSelectLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CashOutRecordActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  /**
   * Set only between binding and unbind. Null afterwards, which marks the bindings as cleared.
   */
  private CashOutRecordActivity target;

  @UiThread
  public CashOutRecordActivity_ViewBinding(CashOutRecordActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent or the view has the wrong class. The quoted field
    // name appears in that error.
    target.titlelayout = Utils.findRequiredViewAsType(source, R.id.titlelayout, "field 'titlelayout'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tdsl = Utils.findRequiredViewAsType(source, R.id.tdsl, "field 'tdsl'", TitleDateSelectLayout.class);
    // headerView is a plain View, so it is looked up without a class check.
    target.headerView = Utils.findRequiredView(source, R.id.header_view, "field 'headerView'");
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.tvMmonthMoney = Utils.findRequiredViewAsType(source, R.id.tv_month_money, "field 'tvMmonthMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    CashOutRecordActivity target = this.target;
    // A second unbind fails here. The target is nulled first, so every later call trips this
    // guard.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlelayout = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.tdsl = null;
    target.headerView = null;
    target.tvMonth = null;
    target.tvMmonthMoney = null;

    // The base class releases its own bindings after this class's fields are cleared.
    super.unbind();
  }
}
