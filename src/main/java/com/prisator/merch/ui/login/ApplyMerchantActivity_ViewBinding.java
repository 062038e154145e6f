/*
 * Connects ApplyMerchantActivity to its inflated view tree: the constructor looks up btn_apply,
 * stores it in the activity's field and forwards its clicks to onViewClicked, while unbind undoes
 * each step in turn and then lets the base binding release the title-bar views.
 */
package com.prisator.merch.ui.login;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisator.merch.R;
import com.prisator.merch.ui.base.BaseTitleActivity_ViewBinding;

public class ApplyMerchantActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private ApplyMerchantActivity target;

  private View btnApplyView;

  @UiThread
  public ApplyMerchantActivity_ViewBinding(final ApplyMerchantActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if the layout has no btn_apply view, so a layout that drops this id fails while
    // binding rather than on the first click.
    view = Utils.findRequiredView(source, R.id.btn_apply, "field 'btn_apply' and method 'onViewClicked'");
    target.btn_apply = Utils.castView(view, R.id.btn_apply, "field 'btn_apply'", Button.class);
    btnApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ApplyMerchantActivity target = this.target;
    // Clearing target first makes a second unbind throw here instead of touching already-released
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_apply = null;

    btnApplyView.setOnClickListener(null);
    btnApplyView = null;

    super.unbind();
  }
}
