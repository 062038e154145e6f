/*
 * Connects PayCodeActivity to its layout. The right-hand title text gets a debouncing click
 * listener that calls onViewClicked, and the recycler view and empty-state layout are bound as
 * plain fields. Every lookup fails if the id is missing or the view has another type, and unbind
 * nulls the fields and removes the listener.
 */
package com.prisator.merch.ui.main.mine.paycode;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisator.merch.R;
import com.prisator.merch.ui.base.BaseTitleActivity_ViewBinding;

public class PayCodeActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private PayCodeActivity target;

  /**
   * Only the clickable view is kept here, because unbind has no listener to detach from the other
   * two.
   */
  private View viewTvRight;

  @UiThread
  public PayCodeActivity_ViewBinding(final PayCodeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tv_right = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onViewClicked'"), R.id.tv_right, "field 'tv_right'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.mRecyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PayCodeActivity target = this.target;
    // The null check makes a repeated unbind throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_right = null;
    target.mRecyclerview = null;
    target.llEmpty = null;

    viewTvRight.setOnClickListener(null);
    viewTvRight = null;

    super.unbind();
  }
}
