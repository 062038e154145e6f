/*
 * Connects SafetySettingActivity's phone text view and its four clickable rows and buttons to the
 * layout, sending each click to onViewClicked. The constructor finds each required view and
 * attaches a debounced listener in turn, keeping each view so unbind can detach it. Unbind nulls
 * the activity's field, detaches all four listeners, then releases the base title bindings.
 */
package com.prisator.merch.ui.account.safetysetting;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisator.merch.R;
import com.prisator.merch.ui.base.BaseTitleActivity_ViewBinding;

public class SafetySettingActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private SafetySettingActivity target;

  private View logoutView;

  private View modifyPhoneView;

  private View modifyLoginView;

  private View modifyCrashView;

  @UiThread
  public SafetySettingActivity_ViewBinding(final SafetySettingActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws at bind time if the layout lacks tv_phone or it is not a TextView.
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    // All four listeners call the same onViewClicked, which tells the clicks apart by view id, so
    // every id here must also appear in that method's switch.
    logoutView = Utils.findRequiredView(source, R.id.btn_loginout, "method 'onViewClicked'");
    // Debounced so a double tap on logout cannot send two logout requests.
    logoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    modifyPhoneView = Utils.findRequiredView(source, R.id.ll_modify_phone, "method 'onViewClicked'");
    modifyPhoneView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    modifyLoginView = Utils.findRequiredView(source, R.id.ll_modify_login, "method 'onViewClicked'");
    modifyLoginView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    modifyCrashView = Utils.findRequiredView(source, R.id.ll_modify_crash, "method 'onViewClicked'");
    modifyCrashView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SafetySettingActivity target = this.target;
    // Guards against a second unbind; target is cleared immediately after, so any later call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_phone = null;

    // Each stored view has its listener removed before the reference is dropped, so no listener
    // keeps holding the activity.
    logoutView.setOnClickListener(null);
    logoutView = null;
    modifyPhoneView.setOnClickListener(null);
    modifyPhoneView = null;
    modifyLoginView.setOnClickListener(null);
    modifyLoginView = null;
    modifyCrashView.setOnClickListener(null);
    modifyCrashView = null;

    // Base bindings are released only after this class's own views.
    super.unbind();
  }
}
