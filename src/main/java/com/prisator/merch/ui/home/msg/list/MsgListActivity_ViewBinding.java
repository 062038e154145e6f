/*
 * Binds MsgListActivity's recycler view and refresh layout from the inflated layout, throwing if
 * either id is missing or has the wrong type, and sets both back to null on unbind. Calling unbind
 * twice throws an IllegalStateException. The parent class binds first and is cleared last.
 */
package com.prisator.merch.ui.home.msg.list;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.prisator.merch.R;
import com.prisator.merch.ui.base.BaseTitleActivity_ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MsgListActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private MsgListActivity target;

  @UiThread
  public MsgListActivity_ViewBinding(MsgListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MsgListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refreshLayout = null;

    super.unbind();
  }
}
