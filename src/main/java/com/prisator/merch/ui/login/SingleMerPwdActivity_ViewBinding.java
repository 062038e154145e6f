/*
 * Binds SingleMerPwdActivity's fields to views in a layout and sends the button's clicks to its
 * onViewClicked method. The constructor lets the base class bind its views first, then looks up
 * each view by ID. unbind undoes this: it clears the fields and the click listener, then lets the
 * base class unbind.
 */
package com.prisator.merch.ui.login;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisator.merch.R;
import com.prisator.merch.ui.base.BaseTitleActivity_ViewBinding;

public class SingleMerPwdActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private SingleMerPwdActivity target;

  /**
   * The button view is kept apart from target so unbind can still remove its listener after target
   * has been cleared.
   */
  private View btnEnsureView;

  @UiThread
  public SingleMerPwdActivity_ViewBinding(final SingleMerPwdActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the ID is absent from source or the view
    // has a different type.
    target.tv_merchant_num = Utils.findRequiredViewAsType(source, R.id.tv_merchant_num, "field 'tv_merchant_num'", TextView.class);
    target.et_password_new = Utils.findRequiredViewAsType(source, R.id.et_password_new, "field 'et_password_new'", EditText.class);
    target.et_password_ensure = Utils.findRequiredViewAsType(source, R.id.et_password_ensure, "field 'et_password_ensure'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_ensure, "field 'btn_ensure' and method 'onViewClicked'");
    target.btn_ensure = Utils.castView(view, R.id.btn_ensure, "field 'btn_ensure'", Button.class);
    btnEnsureView = view;
    // The debouncing listener drops clicks that arrive too soon after one it has just handled, so
    // a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SingleMerPwdActivity target = this.target;
    // target is set to null on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_merchant_num = null;
    target.et_password_new = null;
    target.et_password_ensure = null;
    target.btn_ensure = null;

    btnEnsureView.setOnClickListener(null);
    btnEnsureView = null;

    super.unbind();
  }
}
