/*
 * Binds LoginActivity to its layout with no base binding class, so every view the activity uses is
 * found here. Seven fields are looked up and type-checked, iv_imgcode is also a click target, and
 * four more views are fetched only to carry click listeners to the shared onViewClicked. unbind
 * nulls the seven fields and detaches all five listeners, with no superclass unbind to call.
 */
package com.prisator.merch.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisator.merch.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Holding each clickable view here lets unbind detach listeners even from views the activity
   * keeps no field for.
   */
  private View imgCodeView;

  private View loginButtonView;

  private View lishuaLoginView;

  private View forgetPwdView;

  private View applyAccountView;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.ll_verfication_code = Utils.findRequiredViewAsType(source, R.id.ll_verfication_code, "field 'll_verfication_code'", LinearLayout.class);
    target.et_login_account = Utils.findRequiredViewAsType(source, R.id.et_login_account, "field 'et_login_account'", EditText.class);
    target.et_login_password = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'et_login_password'", EditText.class);
    target.et_verficate_code = Utils.findRequiredViewAsType(source, R.id.et_verficate_code, "field 'et_verficate_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_imgcode, "field 'iv_imgcode' and method 'onViewClicked'");
    target.iv_imgcode = Utils.castView(view, R.id.iv_imgcode, "field 'iv_imgcode'", ImageView.class);
    imgCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_login = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'll_login'", LinearLayout.class);
    // Looked up as a plain View with no cast, which matches the field's declared type.
    target.view_divide = Utils.findRequiredView(source, R.id.view_divide, "field 'view_divide'");
    // btn_login has no field in the activity, so it is looked up only to attach the listener, and
    // the error message names just the method.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
    loginButtonView = view;
    // DebouncingOnClickListener ignores a click that arrives right after an accepted one, which
    // keeps a double tap from calling the login handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_lishua_login, "method 'onViewClicked'");
    lishuaLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "method 'onViewClicked'");
    forgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_apply_account, "method 'onViewClicked'");
    applyAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_verfication_code = null;
    target.et_login_account = null;
    target.et_login_password = null;
    target.et_verficate_code = null;
    target.iv_imgcode = null;
    target.ll_login = null;
    target.view_divide = null;

    // Listeners are removed through the held views, since the activity's fields were nulled above.
    imgCodeView.setOnClickListener(null);
    imgCodeView = null;
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    lishuaLoginView.setOnClickListener(null);
    lishuaLoginView = null;
    forgetPwdView.setOnClickListener(null);
    forgetPwdView = null;
    applyAccountView.setOnClickListener(null);
    applyAccountView = null;
  }
}
