/*
 * Binds the six layout_quota1 views that Quota3Fragment fills or hides. It declares no click
 * listeners, so unbind only clears the fields, and a second unbind throws instead of clearing them
 * twice.
 */
package com.prisator.merch.ui.account.tradequota.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisator.merch.R;
import com.prisator.merch.widget.ItemThreeTvLayout;

/**
 * Binds the views of layout_quota1 that the withdrawal page fills or hides.
 */
public class Quota3Fragment_ViewBinding implements Unbinder {
  private Quota3Fragment target;

  @UiThread
  public Quota3Fragment_ViewBinding(Quota3Fragment target, View source) {
    // The target is kept only so that unbind can clear its fields.
    this.target = target;

    // Each lookup is required: a missing id throws, naming the quoted field in the message.
    target.mTabModule1 = Utils.findRequiredViewAsType(source, R.id.moudle1, "field 'mTabModule1'", TableLayout.class);
    target.mTabMOdule2Ll = Utils.findRequiredViewAsType(source, R.id.module2_ll_more, "field 'mTabMOdule2Ll'", LinearLayout.class);
    target.mMoudle2TitleTv = Utils.findRequiredViewAsType(source, R.id.module2_title_tv, "field 'mMoudle2TitleTv'", TextView.class);
    target.mMoudle2Item1 = Utils.findRequiredViewAsType(source, R.id.moudle2_item1, "field 'mMoudle2Item1'", ItemThreeTvLayout.class);
    target.mMoudle3Tv = Utils.findRequiredViewAsType(source, R.id.module3_tv, "field 'mMoudle3Tv'", TextView.class);
    target.mMoudle4Tv = Utils.findRequiredViewAsType(source, R.id.module4_tv, "field 'mMoudle4Tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Quota3Fragment target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared so the fragment holds no views after its view is destroyed.
    target.mTabModule1 = null;
    target.mTabMOdule2Ll = null;
    target.mMoudle2TitleTv = null;
    target.mMoudle2Item1 = null;
    target.mMoudle3Tv = null;
    target.mMoudle4Tv = null;
  }
}
