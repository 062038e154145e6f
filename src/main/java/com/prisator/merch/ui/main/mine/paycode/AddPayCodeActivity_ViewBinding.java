/*
 * Connects AddPayCodeActivity to its layout. The constructor finds the name field and the next
 * button and fails if either is absent or of another type. Button clicks go through a debouncing
 * listener to onViewClicked, and unbind clears all of it.
 */
package com.prisator.merch.ui.main.mine.paycode;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisator.merch.R;
import com.prisator.merch.ui.base.BaseTitleActivity_ViewBinding;

public class AddPayCodeActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private AddPayCodeActivity target;

  /**
   * Held so that unbind can detach the listener after target.btn_next has been nulled.
   */
  private View viewBtnNext;

  @UiThread
  public AddPayCodeActivity_ViewBinding(final AddPayCodeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.et_paycode_name = Utils.findRequiredViewAsType(source, R.id.et_paycode_name, "field 'et_paycode_name'", EditText.class);
    target.btn_next = Utils.castView(view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onViewClicked'"), R.id.btn_next, "field 'btn_next'", Button.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddPayCodeActivity target = this.target;
    // Guards against unbinding twice, because target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_paycode_name = null;
    target.btn_next = null;

    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;

    // The base binding is released last, after this class has cleared its own fields.
    super.unbind();
  }
}
