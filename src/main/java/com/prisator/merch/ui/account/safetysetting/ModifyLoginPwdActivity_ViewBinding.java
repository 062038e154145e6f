package com.prisator.merch.ui.account.safetysetting;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisator.merch.R;
import com.prisator.merch.ui.base.BaseTitleActivity_ViewBinding;

/**
 * Binds the three password fields of ModifyLoginPwdActivity and sends clicks on the finish button
 * to its onViewClicked. unbind clears the fields and the listener, and it may run only once.
 */
public class ModifyLoginPwdActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private ModifyLoginPwdActivity target;

  /**
   * The finish button has no field in the activity, so this binding keeps the only reference used
   * to detach its listener.
   */
  private View finishView;

  @UiThread
  public ModifyLoginPwdActivity_ViewBinding(final ModifyLoginPwdActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each call finds the view and checks its type in one step, throwing when the id is missing or
    // the view is not an EditText.
    target.et_password_old = Utils.findRequiredViewAsType(source, R.id.et_password_old, "field 'et_password_old'", EditText.class);
    target.et_password_new = Utils.findRequiredViewAsType(source, R.id.et_password_new, "field 'et_password_new'", EditText.class);
    target.et_password_again = Utils.findRequiredViewAsType(source, R.id.et_password_again, "field 'et_password_again'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_finish, "method 'onViewClicked'");
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyLoginPwdActivity target = this.target;
    // The guard makes a second unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_password_old = null;
    target.et_password_new = null;
    target.et_password_again = null;

    finishView.setOnClickListener(null);
    finishView = null;

    super.unbind();
  }
}
