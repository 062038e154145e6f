/*
 * Butter Knife binding for ApplyRevokeTermActivity. After the base title bindings, the constructor
 * finds each annotated view by id, casts it and stores it in the activity fields. Clicks on the
 * reason field and the confirm button are routed to onViewClicked through debouncing listeners.
 * unbind reverses all of this and may run only once.
 */
package com.prisator.merch.ui.main.mine.collection_device.device;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisator.merch.R;
import com.prisator.merch.ui.base.BaseTitleActivity_ViewBinding;

public class ApplyRevokeTermActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private ApplyRevokeTermActivity target;

  /**
   * Kept so unbind can detach the click listener from the reason field.
   */
  private View revokeReasonView;

  /**
   * Kept so unbind can detach the click listener from the confirm button.
   */
  private View ensureView;

  @UiThread
  public ApplyRevokeTermActivity_ViewBinding(final ApplyRevokeTermActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    View view;
    // A single lookup serves both the field and the click binding, and it throws, naming both, if
    // the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.tv_revoke_reason, "field 'tv_revoke_reason' and method 'onViewClicked'");
    target.tv_revoke_reason = Utils.castView(view, R.id.tv_revoke_reason, "field 'tv_revoke_reason'", TextView.class);
    revokeReasonView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap
    // triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_revoke_person = Utils.findRequiredViewAsType(source, R.id.tv_revoke_person, "field 'tv_revoke_person'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.et_other_reason = Utils.findRequiredViewAsType(source, R.id.et_other_reason, "field 'et_other_reason'", EditText.class);
    // The confirm button has no field; it is found only to attach its listener.
    view = Utils.findRequiredView(source, R.id.btn_ensure, "method 'onViewClicked'");
    ensureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ApplyRevokeTermActivity target = this.target;
    // Because target is cleared on the first call, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_remark = null;
    target.tv_revoke_reason = null;
    target.tv_revoke_person = null;
    target.tv_phone = null;
    target.et_other_reason = null;

    // The listeners are removed so the views no longer hold callbacks that reference the activity.
    revokeReasonView.setOnClickListener(null);
    revokeReasonView = null;
    ensureView.setOnClickListener(null);
    ensureView = null;

    // The base title bindings are cleared last, after this class's own fields.
    super.unbind();
  }
}
