/*
 * Connects VerByIdActivity's two step panels, four input fields, and next and confirm buttons to
 * the layout, sending both button clicks to onViewClicked. The constructor sets every annotated
 * field with a required, type-checked lookup and keeps the two button views so their listeners can
 * be removed later. Unbind reverses all of this once and then releases the base title bindings.
 */
package com.prisator.merch.ui.account.safetysetting;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisator.merch.R;
import com.prisator.merch.ui.base.BaseTitleActivity_ViewBinding;

public class VerByIdActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private VerByIdActivity target;

  private View nextView;

  private View confirmView;

  @UiThread
  public VerByIdActivity_ViewBinding(final VerByIdActivity target, View source) {
    super(target, source);

    this.target = target;

    // Both step panels must be in the layout; initViews and onIdentityValidated switch their
    // visibility without null checks.
    target.ll_first_step = Utils.findRequiredViewAsType(source, R.id.ll_first_step, "field 'll_first_step'", LinearLayout.class);
    target.ll_second_step = Utils.findRequiredViewAsType(source, R.id.ll_second_step, "field 'll_second_step'", LinearLayout.class);
    // The password fields are looked up at bind time even though they are only visible in the
    // second step.
    target.et_new_crash_password = Utils.findRequiredViewAsType(source, R.id.et_new_crash_password, "field 'et_new_crash_password'", EditText.class);
    target.et_confirm_crash_password = Utils.findRequiredViewAsType(source, R.id.et_confirm_crash_password, "field 'et_confirm_crash_password'", EditText.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_idcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'et_idcard'", EditText.class);
    // The next button is not stored in an activity field; only this binding keeps it, so unbind
    // can detach its listener.
    nextView = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    // Debounced so repeated taps on next do not send several identity requests at once.
    nextView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    confirmView = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    // Confirm uses the same onViewClicked handler, which separates the two buttons by id.
    confirmView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    VerByIdActivity target = this.target;
    // A second unbind fails fast here because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields stops it from holding views from a layout that has been
    // torn down.
    target.ll_first_step = null;
    target.ll_second_step = null;
    target.et_new_crash_password = null;
    target.et_confirm_crash_password = null;
    target.et_name = null;
    target.et_idcard = null;

    // Listeners are detached so the button views no longer reference the activity through their
    // callbacks.
    nextView.setOnClickListener(null);
    nextView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;

    // Base bindings come last so the title bar stays bound until this class is done.
    super.unbind();
  }
}
