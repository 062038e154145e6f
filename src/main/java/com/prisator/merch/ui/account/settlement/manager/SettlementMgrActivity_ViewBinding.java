/*
 * Binds SettlementMgrActivity's RecyclerView and add button from the given root view and sends
 * add-button clicks to onViewClicked through a debouncing listener; unbind releases both views and
 * the listener.
 */
package com.prisator.merch.ui.account.settlement.manager;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisator.merch.R;
import com.prisator.merch.ui.base.BaseTitleActivity_ViewBinding;

public class SettlementMgrActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private SettlementMgrActivity target;

  private View viewAddCard;

  @UiThread
  public SettlementMgrActivity_ViewBinding(final SettlementMgrActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Fails with the quoted field description if the id is missing or the view is not a
    // RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.addCard, "field 'addCard' and method 'onViewClicked'");
    target.addCard = Utils.castView(view, R.id.addCard, "field 'addCard'", Button.class);
    viewAddCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SettlementMgrActivity target = this.target;
    // target is set to null on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.addCard = null;

    // The listener is removed before the reference is dropped, so the button no longer calls back
    // into the activity.
    viewAddCard.setOnClickListener(null);
    viewAddCard = null;

    super.unbind();
  }
}
