/*
 * Connects VerByPhoneActivity's phone label, code link, code field, step panels, password fields
 * and buttons to the layout. The code link and the next button are stored both as activity fields
 * and as clickable views, so each is found once, cast, and given a debounced listener that
 * forwards to onViewClicked. The confirm button is only stored here for its click. Unbind runs
 * once: it nulls the activity fields, detaches all three listeners, then releases the base title
 * bindings.
 */
package com.prisator.merch.ui.account.safetysetting;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisator.merch.R;
import com.prisator.merch.ui.base.BaseTitleActivity_ViewBinding;

public class VerByPhoneActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private VerByPhoneActivity target;

  private View getCodeView;

  private View nextView;

  private View confirmView;

  @UiThread
  public VerByPhoneActivity_ViewBinding(final VerByPhoneActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tv_phonenumber = Utils.findRequiredViewAsType(source, R.id.tv_phonenumber, "field 'tv_phonenumber'", TextView.class);
    // One local reference is reused so that a view needed both as a field and as a click source is
    // looked up only once.
    View view;
    // The description names both roles, so a missing id reports that the field and the click
    // handler both depend on it.
    view = Utils.findRequiredView(source, R.id.tv_get_versioncode, "field 'tv_get_versioncode' and method 'onViewClicked'");
    // castView throws if the found view is not a TextView, catching a layout change at bind time.
    target.tv_get_versioncode = Utils.castView(view, R.id.tv_get_versioncode, "field 'tv_get_versioncode'", TextView.class);
    // Kept separately from the activity's field so unbind can still detach the listener after that
    // field is nulled.
    getCodeView = view;
    // Debounced so rapid taps cannot send several code requests before the countdown disables the
    // link.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.et_verficate = Utils.findRequiredViewAsType(source, R.id.et_verficate, "field 'et_verficate'", EditText.class);
    target.ll_first_step = Utils.findRequiredViewAsType(source, R.id.ll_first_step, "field 'll_first_step'", LinearLayout.class);
    target.ll_second_step = Utils.findRequiredViewAsType(source, R.id.ll_second_step, "field 'll_second_step'", LinearLayout.class);
    target.et_new_crash_password = Utils.findRequiredViewAsType(source, R.id.et_new_crash_password, "field 'et_new_crash_password'", EditText.class);
    target.et_confirm_crash_password = Utils.findRequiredViewAsType(source, R.id.et_confirm_crash_password, "field 'et_confirm_crash_password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onViewClicked'");
    // The next button needs a field because the countdown timer's onFinish calls setEnabled on it.
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", Button.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Confirm has no activity field; this binding holds the only reference used to detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    VerByPhoneActivity target = this.target;
    // target is nulled on the first call, so a repeat unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eight activity view fields are cleared so the activity holds no views after unbind.
    target.tv_phonenumber = null;
    target.tv_get_versioncode = null;
    target.et_verficate = null;
    target.ll_first_step = null;
    target.ll_second_step = null;
    target.et_new_crash_password = null;
    target.et_confirm_crash_password = null;
    target.btn_next = null;

    // All three click listeners are detached before their references are dropped, so none keeps
    // the activity reachable.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;

    // The base bindings are released only after this class has cleared everything of its own.
    super.unbind();
  }
}
