/*
 * Butter Knife binding that, after the base title bindings, assigns the list and refresh layout of
 * CollectionDeviceActivity, and clears them on unbind. This class binds no clicks. The row actions
 * are wired in code by the activity.
 */
package com.prisator.merch.ui.main.mine.collection_device.device;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.prisator.merch.R;
import com.prisator.merch.ui.base.BaseTitleActivity_ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CollectionDeviceActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private CollectionDeviceActivity target;

  @UiThread
  public CollectionDeviceActivity_ViewBinding(CollectionDeviceActivity target, View source) {
    super(target, source);

    this.target = target;

    // Required lookups throw, naming the field, if the layout lacks the id.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CollectionDeviceActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;

    super.unbind();
  }
}
