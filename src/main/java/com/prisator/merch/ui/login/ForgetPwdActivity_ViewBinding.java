/*
 * Binds four ForgetPwdActivity views: the code button and the next button are stored and each
 * forwards clicks to the shared onViewClicked, while the two text fields are only looked up and
 * type-checked. Every view is required, so a missing id or a wrong view type throws while binding.
 * unbind clears the activity fields, detaches both listeners, and lastly hands over to the base
 * binding for the title bar.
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

public class ForgetPwdActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private ForgetPwdActivity target;

  /**
   * Held apart from the activity field so unbind can still detach the listener after that field
   * has been nulled.
   */
  private View tvVerficateView;

  private View btnNextView;

  @UiThread
  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The local view is reused for each clickable lookup, so the listener is attached to the same
    // view that is stored in the field.
    view = Utils.findRequiredView(source, R.id.tv_get_verficatecode, "field 'tv_get_verficatecode' and method 'onViewClicked'");
    target.tv_get_verficatecode = Utils.castView(view, R.id.tv_get_verficatecode, "field 'tv_get_verficatecode'", TextView.class);
    tvVerficateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_phonenumber = Utils.findRequiredViewAsType(source, R.id.et_phonenumber, "field 'et_phonenumber'", EditText.class);
    target.et_verficate = Utils.findRequiredViewAsType(source, R.id.et_verficate, "field 'et_verficate'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onViewClicked'");
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPwdActivity target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_get_verficatecode = null;
    target.et_phonenumber = null;
    target.et_verficate = null;
    target.btn_next = null;

    tvVerficateView.setOnClickListener(null);
    tvVerficateView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;

    super.unbind();
  }
}
