/*
 * Binds ChooseMerActivity's confirm button and merchant list: the button is stored and its clicks
 * are routed to onViewClicked, the RecyclerView is looked up and type-checked, and unbind nulls
 * both fields and detaches the listener before the base binding releases its own views.
 */
package com.prisator.merch.ui.login;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisator.merch.R;
import com.prisator.merch.ui.base.BaseTitleActivity_ViewBinding;

public class ChooseMerActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private ChooseMerActivity target;

  private View btnConfirmView;

  @UiThread
  public ChooseMerActivity_ViewBinding(final ChooseMerActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'onViewClicked'");
    target.btn_confirm = Utils.castView(view, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Throws while binding if the id is missing or the view found is not a RecyclerView.
    target.merchant_recyclerview = Utils.findRequiredViewAsType(source, R.id.merchant_recyclerview, "field 'merchant_recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChooseMerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_confirm = null;
    target.merchant_recyclerview = null;

    // The listener is removed from the held view because the activity's button field has already
    // been nulled above.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;

    super.unbind();
  }
}
