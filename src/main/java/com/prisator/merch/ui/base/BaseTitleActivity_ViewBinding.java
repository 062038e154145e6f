/*
 * Binds the shared title bar of every titled screen: back finishes the screen, and the right-hand
 * text calls toRight, which does nothing unless a screen overrides it. Screen bindings extend this
 * class, call it first in their constructors and call its unbind last. unbind removes both
 * listeners and clears the fields, and a second unbind throws.
 */
package com.prisator.merch.ui.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisator.merch.R;

/**
 * Binds the shared title bar: back finishes the screen, the right-hand text calls toRight.
 */
public class BaseTitleActivity_ViewBinding implements Unbinder {
  private BaseTitleActivity target;

  private View backView;

  private View rightView;

  @UiThread
  public BaseTitleActivity_ViewBinding(final BaseTitleActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    // The clickable views are kept in their own fields so their listeners can be removed in
    // unbind.
    backView = target.ivBack;
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Back only finishes the screen; nothing else happens before it closes.
        target.finish();
      }
    });
    rightView = target.tvRight;
    rightView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // toRight is empty in the base screen, so the right-hand text has an effect only where a
        // screen overrides it.
        target.toRight();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseTitleActivity target = this.target;
    // A second unbind throws instead of clearing the bar again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The listeners are removed before the fields are cleared, so the views keep no reference back
    // to the closed screen.
    backView.setOnClickListener(null);
    backView = null;
    rightView.setOnClickListener(null);
    rightView = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
  }
}
