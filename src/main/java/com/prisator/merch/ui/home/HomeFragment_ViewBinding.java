/*
 * Assigns HomeFragment's view fields from the inflated layout. It sends taps on the day-bill area,
 * the message area and the new-order row to the fragment's single onClick. The three clickable
 * views are also kept here, so that unbind can remove their listeners after nulling every field.
 * There is no parent binding, so unbind does all the clearing itself, and a second call throws.
 */
package com.prisator.merch.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisator.merch.R;

/**
 * Binds the home tab's views and its three click targets.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View viewDayBill;

  private View viewMsg;

  private View viewNewOrder;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // One local is reused for each clickable view before it is stored in its own field.
    View view;
    target.tvDayAmount = Utils.findRequiredViewAsType(source, R.id.tv_day_amount, "field 'tvDayAmount'", TextView.class);
    target.tvDayCount = Utils.findRequiredViewAsType(source, R.id.tv_day_count, "field 'tvDayCount'", TextView.class);
    target.tvMsgCount = Utils.findRequiredViewAsType(source, R.id.tv_msg_count, "field 'tvMsgCount'", TextView.class);
    // The new-order row is both a field, whose visibility the fragment toggles, and a click
    // target, so it is kept twice.
    view = Utils.findRequiredView(source, R.id.ll_new_order, "field 'llNewOrder' and method 'onClick'");
    target.llNewOrder = view;
    viewNewOrder = view;
    // Each debouncing listener drops taps that come in quick succession, so a double tap does not
    // open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tvOrderAmount'", TextView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvAdvert = Utils.findRequiredViewAsType(source, R.id.tv_advert, "field 'tvAdvert'", TextView.class);
    // The day-bill and message areas are click targets only, so no fragment field is set for them.
    view = Utils.findRequiredView(source, R.id.ll_day_bill, "method 'onClick'");
    viewDayBill = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_msg, "method 'onClick'");
    viewMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // The target is cleared before anything else, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDayAmount = null;
    target.tvDayCount = null;
    target.tvMsgCount = null;
    target.llNewOrder = null;
    target.tvOrderAmount = null;
    target.tvOrderType = null;
    target.tvOrderTime = null;
    target.tvAdvert = null;

    // Removing the listeners releases their references to the fragment.
    viewDayBill.setOnClickListener(null);
    viewDayBill = null;
    viewMsg.setOnClickListener(null);
    viewMsg = null;
    viewNewOrder.setOnClickListener(null);
    viewNewOrder = null;
  }
}
