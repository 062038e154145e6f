/*
 * Connects VoiceSettingActivity's seven fields to their layout ids. Four of them, the three
 * entries and the help tip, also get debouncing click listeners that call onViewClicked. unbind
 * clears the fields, then uses its own view references to remove those listeners.
 */
package com.prisator.merch.ui.main.mine.voice;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisator.merch.R;
import com.prisator.merch.ui.base.BaseTitleActivity_ViewBinding;

public class VoiceSettingActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private VoiceSettingActivity target;

  private View viewWechatNoti;

  private View viewAppNoti;

  private View viewBoxNoti;

  private View viewTip0;

  @UiThread
  public VoiceSettingActivity_ViewBinding(final VoiceSettingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing. The description names the field and the click
    // method for that error.
    view = Utils.findRequiredView(source, R.id.tv_wechat_noti, "field 'tvWechatNoti' and method 'onViewClicked'");
    target.tvWechatNoti = Utils.castView(view, R.id.tv_wechat_noti, "field 'tvWechatNoti'", TextView.class);
    viewWechatNoti = view;
    // The forwarded click is routed to a screen by the view's id in onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_app_noti, "field 'tvAppNoti' and method 'onViewClicked'");
    target.tvAppNoti = Utils.castView(view, R.id.tv_app_noti, "field 'tvAppNoti'", TextView.class);
    viewAppNoti = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_box_noti, "field 'tvBoxNoti' and method 'onViewClicked'");
    target.tvBoxNoti = Utils.castView(view, R.id.tv_box_noti, "field 'tvBoxNoti'", TextView.class);
    viewBoxNoti = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The title layout and tvTip are bound in one step by findRequiredViewAsType, with no click
    // listener.
    target.titlelayout = Utils.findRequiredViewAsType(source, R.id.titlelayout, "field 'titlelayout'", RelativeLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_tip_0, "field 'tvTip0' and method 'onViewClicked'");
    target.tvTip0 = Utils.castView(view, R.id.tv_tip_0, "field 'tvTip0'", TextView.class);
    viewTip0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The tip row is only bound here and gets no click handling.
    target.llTip = Utils.findRequiredViewAsType(source, R.id.ll_tip, "field 'llTip'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VoiceSettingActivity target = this.target;
    // Calling unbind twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWechatNoti = null;
    target.tvAppNoti = null;
    target.tvBoxNoti = null;
    target.titlelayout = null;
    target.tvTip = null;
    target.tvTip0 = null;
    target.llTip = null;

    // Only the four views that received listeners need them removed.
    viewWechatNoti.setOnClickListener(null);
    viewWechatNoti = null;
    viewAppNoti.setOnClickListener(null);
    viewAppNoti = null;
    viewBoxNoti.setOnClickListener(null);
    viewBoxNoti = null;
    viewTip0.setOnClickListener(null);
    viewTip0 = null;

    super.unbind();
  }
}
