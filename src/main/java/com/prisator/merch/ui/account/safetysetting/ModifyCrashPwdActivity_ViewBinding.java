package com.prisator.merch.ui.account.safetysetting;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisator.merch.R;
import com.prisator.merch.ui.base.BaseTitleActivity_ViewBinding;

/**
 * Finds the three verification rows of ModifyCrashPwdActivity, stores them in its fields, and
 * sends clicks on each to its onViewClicked. The constructor needs the inflated layout, because
 * each lookup throws when the id is absent. unbind reverses the work once: it clears the activity
 * fields, detaches the listeners and then lets the base binding clear its own views.
 */
public class ModifyCrashPwdActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ModifyCrashPwdActivity target;

  /**
   * The raw views are kept so unbind can still remove their listeners after the activity's fields
   * have been cleared.
   */
  private View oldPasswordView;

  private View phoneView;

  private View idCardView;

  @UiThread
  public ModifyCrashPwdActivity_ViewBinding(final ModifyCrashPwdActivity target, View source) {
    // The base title binding runs first and binds its own views before this class binds the rows.
    super(target, source);

    this.target = target;

    View view;
    // The description string goes into the exception message thrown when the id is missing from
    // the layout.
    view = Utils.findRequiredView(source, R.id.ll_confirm_by_oldpassword, "field 'll_confirm_by_oldpassword' and method 'onViewClicked'");
    target.ll_confirm_by_oldpassword = Utils.castView(view, R.id.ll_confirm_by_oldpassword, "field 'll_confirm_by_oldpassword'", LinearLayout.class);
    oldPasswordView = view;
    // The debouncing listener ignores a rapid second tap, so a double tap does not open the same
    // verification screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_confirm_by_phone, "field 'll_confirm_by_phone' and method 'onViewClicked'");
    target.ll_confirm_by_phone = Utils.castView(view, R.id.ll_confirm_by_phone, "field 'll_confirm_by_phone'", LinearLayout.class);
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_confirm_by_idcard, "field 'll_confirm_by_idcard' and method 'onViewClicked'");
    target.ll_confirm_by_idcard = Utils.castView(view, R.id.ll_confirm_by_idcard, "field 'll_confirm_by_idcard'", LinearLayout.class);
    idCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyCrashPwdActivity target = this.target;
    // A second unbind throws here instead of acting on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_confirm_by_oldpassword = null;
    target.ll_confirm_by_phone = null;
    target.ll_confirm_by_idcard = null;

    // Each listener is removed before its view reference is dropped, so the views no longer point
    // at listeners that hold the activity.
    oldPasswordView.setOnClickListener(null);
    oldPasswordView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    idCardView.setOnClickListener(null);
    idCardView = null;

    // The base views are cleared last, after this class has released its own.
    super.unbind();
  }
}
