/*
 * Binds AboutActivity's two text views to its layout on top of the title-bar binding. The views
 * are cleared again in unbind, which can run only once.
 */
package com.prisator.merch.ui.account.safetysetting.about;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.prisator.merch.R;
import com.prisator.merch.ui.base.BaseTitleActivity_ViewBinding;

/**
 * Binds the name and version views of AboutActivity.
 */
public class AboutActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private AboutActivity target;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    // The title bar is bound first by the parent binding, so back and right-hand clicks work on
    // this screen too.
    super(target, source);

    this.target = target;

    // A missing view throws, and the quoted field name is used in the error message.
    target.tvAppName = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'tvAppName'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAppName = null;
    target.tvVersion = null;

    // The parent unbind runs last and clears the title-bar views and listeners.
    super.unbind();
  }
}
