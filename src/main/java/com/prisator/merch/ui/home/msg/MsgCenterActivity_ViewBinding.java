/*
 * Connects MsgCenterActivity's annotated fields to the views in its inflated layout and routes
 * clicks on both rows to onViewClicked. unbind reverses all of this. The constructor looks views
 * up in the given source, so that layout must already exist, and unbind may run only once. The two
 * clickable views are also kept in this object's own fields so their listeners can be removed on
 * unbind.
 */
package com.prisator.merch.ui.home.msg;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisator.merch.R;
import com.prisator.merch.ui.base.BaseTitleActivity_ViewBinding;

public class MsgCenterActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private MsgCenterActivity target;

  private View viewMsgNoti;

  private View viewCustomerService;

  @UiThread
  public MsgCenterActivity_ViewBinding(final MsgCenterActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A required lookup throws an error that names the field if the id is absent or the view has
    // the wrong type.
    target.tvMsgCount = Utils.findRequiredViewAsType(source, R.id.tv_msg_count, "field 'tvMsgCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_msg_noti, "field 'llMsgNoti' and method 'onViewClicked'");
    target.llMsgNoti = Utils.castView(view, R.id.ll_msg_noti, "field 'llMsgNoti'", LinearLayout.class);
    viewMsgNoti = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not open the list
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_customer_service, "field 'llCustomerService' and method 'onViewClicked'");
    target.llCustomerService = Utils.castView(view, R.id.ll_customer_service, "field 'llCustomerService'", LinearLayout.class);
    viewCustomerService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MsgCenterActivity target = this.target;
    // A second unbind throws instead of silently repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMsgCount = null;
    target.llMsgNoti = null;
    target.llCustomerService = null;

    // Removing the listeners stops the views from holding the activity through their click
    // callbacks.
    viewMsgNoti.setOnClickListener(null);
    viewMsgNoti = null;
    viewCustomerService.setOnClickListener(null);
    viewCustomerService = null;

    // Base-class bindings are cleared last, after this class's own fields.
    super.unbind();
  }
}
