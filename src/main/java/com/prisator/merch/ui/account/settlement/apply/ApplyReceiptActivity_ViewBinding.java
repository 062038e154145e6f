/*
 * Binds ApplyReceiptActivity's two text views from the given root view and attaches click
 * listeners that both call onViewClicked. Each view is also kept in a field so unbind can detach
 * its listener. unbind clears the activity's fields and listeners, then lets the base binding
 * release its own views.
 */
package com.prisator.merch.ui.account.settlement.apply;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisator.merch.R;
import com.prisator.merch.ui.base.BaseTitleActivity_ViewBinding;

public class ApplyReceiptActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private ApplyReceiptActivity target;

  private View viewTvApplyPrivate;

  private View viewTvApplyPublic;

  @UiThread
  public ApplyReceiptActivity_ViewBinding(final ApplyReceiptActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails with this description if the layout lacks the id; castView then
    // checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_apply_private, "field 'tvApplyPrivate' and method 'onViewClicked'");
    target.tvApplyPrivate = Utils.castView(view, R.id.tv_apply_private, "field 'tvApplyPrivate'", TextView.class);
    viewTvApplyPrivate = view;
    // DebouncingOnClickListener drops repeat clicks that come in quick succession, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_apply_public, "field 'tvApplyPublic' and method 'onViewClicked'");
    target.tvApplyPublic = Utils.castView(view, R.id.tv_apply_public, "field 'tvApplyPublic'", TextView.class);
    viewTvApplyPublic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ApplyReceiptActivity target = this.target;
    // target is set to null just below, so a second unbind fails here instead of touching cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvApplyPrivate = null;
    target.tvApplyPublic = null;

    viewTvApplyPrivate.setOnClickListener(null);
    viewTvApplyPrivate = null;
    viewTvApplyPublic.setOnClickListener(null);
    viewTvApplyPublic = null;

    // The base binding is released last, after this class has dropped its own references.
    super.unbind();
  }
}
