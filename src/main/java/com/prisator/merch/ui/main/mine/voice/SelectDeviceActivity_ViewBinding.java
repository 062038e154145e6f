/*
 * Looks up the check box cb_all and the RecyclerView rv_device in the given root view and stores
 * them in the activity's fields, after the base class has bound its own views; unbind clears them
 * again before the base class unbinds.
 */
package com.prisator.merch.ui.main.mine.voice;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import butterknife.internal.Utils;

import com.prisator.merch.R;
import com.prisator.merch.ui.base.BaseTitleActivity_ViewBinding;

/**
 * Binds the switch for all terminals and the terminal list.
 */
public class SelectDeviceActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  /**
   * Held only until unbind sets it to null, which is how a second unbind call is detected and
   * rejected.
   */
  private SelectDeviceActivity target;

  @UiThread
  public SelectDeviceActivity_ViewBinding(SelectDeviceActivity target, View source) {
    super(target, source);

    this.target = target;

    target.cbAll = Utils.findRequiredViewAsType(source, R.id.cb_all, "field 'cbAll'", CheckBox.class);
    target.rvDevice = Utils.findRequiredViewAsType(source, R.id.rv_device, "field 'rvDevice'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectDeviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbAll = null;
    target.rvDevice = null;

    super.unbind();
  }
}
