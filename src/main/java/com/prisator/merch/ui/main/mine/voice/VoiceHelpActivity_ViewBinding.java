/*
 * Connects VoiceHelpActivity's three LinearLayout rows to their layout ids and sends their clicks
 * to onViewClicked through debouncing listeners. The constructor fills the activity's fields and
 * keeps its own reference to each view. unbind uses those references to remove the listeners after
 * clearing the activity fields.
 */
package com.prisator.merch.ui.main.mine.voice;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisator.merch.R;
import com.prisator.merch.ui.base.BaseTitleActivity_ViewBinding;

public class VoiceHelpActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private VoiceHelpActivity target;

  private View viewAutoStart;

  private View viewAutoPowerSaving;

  private View viewFloat;

  @UiThread
  public VoiceHelpActivity_ViewBinding(final VoiceHelpActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source. The description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.ll_auto_start, "field 'llAutoStart' and method 'onViewClicked'");
    target.llAutoStart = Utils.castView(view, R.id.ll_auto_start, "field 'llAutoStart'", LinearLayout.class);
    viewAutoStart = view;
    // Debouncing listener that forwards to onViewClicked and filters out rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_auto_power_saving, "field 'llAutoPowerSaving' and method 'onViewClicked'");
    target.llAutoPowerSaving = Utils.castView(view, R.id.ll_auto_power_saving, "field 'llAutoPowerSaving'", LinearLayout.class);
    viewAutoPowerSaving = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_float, "field 'llFloat' and method 'onViewClicked'");
    target.llFloat = Utils.castView(view, R.id.ll_float, "field 'llFloat'", LinearLayout.class);
    viewFloat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    VoiceHelpActivity target = this.target;
    // Calling unbind twice fails here rather than touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llAutoStart = null;
    target.llAutoPowerSaving = null;
    target.llFloat = null;

    // Removing the listeners drops the views' references to the activity.
    viewAutoStart.setOnClickListener(null);
    viewAutoStart = null;
    viewAutoPowerSaving.setOnClickListener(null);
    viewAutoPowerSaving = null;
    viewFloat.setOnClickListener(null);
    viewFloat = null;

    super.unbind();
  }
}
