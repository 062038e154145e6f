/*
 * Connects OldCrashPwdVerActivity's three password fields and its confirm button to the inflated
 * layout, sending confirm clicks to the activity's onViewClicked. The constructor fills the fields
 * after the base title bindings are set up, and unbind reverses this. Unbind may run only once.
 */
package com.prisator.merch.ui.account.safetysetting;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisator.merch.R;
import com.prisator.merch.ui.base.BaseTitleActivity_ViewBinding;

public class OldCrashPwdVerActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private OldCrashPwdVerActivity target;

  private View confirmView;

  @UiThread
  public OldCrashPwdVerActivity_ViewBinding(final OldCrashPwdVerActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws if the id is missing or has the wrong widget type, so a layout
    // change surfaces at bind time rather than as a later null field.
    target.et_crash_password_old = Utils.findRequiredViewAsType(source, R.id.et_crash_password_old, "field 'et_crash_password_old'", EditText.class);
    target.et_new_crash_password = Utils.findRequiredViewAsType(source, R.id.et_new_crash_password, "field 'et_new_crash_password'", EditText.class);
    target.et_confirm_crash_password = Utils.findRequiredViewAsType(source, R.id.et_confirm_crash_password, "field 'et_confirm_crash_password'", EditText.class);
    confirmView = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    // The debouncing listener drops rapid repeat taps, so one press cannot send two confirm
    // actions.
    confirmView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    OldCrashPwdVerActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of silently nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_crash_password_old = null;
    target.et_new_crash_password = null;
    target.et_confirm_crash_password = null;

    // Detaching the listener drops its reference to the activity so the button cannot keep it
    // alive.
    confirmView.setOnClickListener(null);
    confirmView = null;

    // The base title bindings are released last, after this class's own fields.
    super.unbind();
  }
}
