/*
 * Connects MainActivity's two radio buttons to its fields and forwards their check changes to
 * selectHome and selectMine. The constructor finds each view by id, failing if it is missing or is
 * not a RadioButton, and keeps the views so unbind can detach the listeners later. unbind may be
 * called only once; a second call throws because the target has already been cleared.
 */
package com.prisator.merch.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisator.merch.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View rbHomeView;
  private View rbMineView;

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rb_home, "field 'rbHome' and method 'selectHome'");
    target.rbHome = Utils.castView(view, R.id.rb_home, "field 'rbHome'", RadioButton.class);
    // Kept only so unbind can remove the listener from this view.
    rbHomeView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.selectHome(isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_mine, "field 'rbMine' and method 'selectMine'");
    target.rbMine = Utils.castView(view, R.id.rb_mine, "field 'rbMine'", RadioButton.class);
    rbMineView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.selectMine(isChecked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbHome = null;
    target.rbMine = null;

    ((CompoundButton) rbHomeView).setOnCheckedChangeListener(null);
    rbHomeView = null;
    ((CompoundButton) rbMineView).setOnCheckedChangeListener(null);
    rbMineView = null;
  }
}
