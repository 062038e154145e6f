/*
 * Binds the Quota1Fragment view fields to the views of an inflated layout and clears them again.
 * The constructor looks up each id in the source view and casts it to the field's type, and unbind
 * sets every field back to null. The fragment's methods that touch these fields, such as
 * fillViews, only work between these two calls.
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
 * Implements ButterKnife's Unbinder, so the holder of this object ends the binding by calling
 * unbind.
 */
public class Quota1Fragment_ViewBinding implements Unbinder {
  /**
   * Non-null exactly while the bindings are live. It serves as the marker that makes a second
   * unbind fail.
   */
  private Quota1Fragment target;

  @UiThread
  public Quota1Fragment_ViewBinding(Quota1Fragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from the layout or the view has another
    // type. The quoted field name appears in that error message.
    target.mTabModule1 = Utils.findRequiredViewAsType(source, R.id.moudle1, "field 'mTabModule1'", TableLayout.class);
    target.mTabMOdule2Ll = Utils.findRequiredViewAsType(source, R.id.module2_ll_more, "field 'mTabMOdule2Ll'", LinearLayout.class);
    target.mMagDebitCard = Utils.findRequiredViewAsType(source, R.id.moudle1_mag_debit_card, "field 'mMagDebitCard'", ItemThreeTvLayout.class);
    target.mMagCreditCard = Utils.findRequiredViewAsType(source, R.id.moudle1_mag_credit_card, "field 'mMagCreditCard'", ItemThreeTvLayout.class);
    target.mIcDebitCard = Utils.findRequiredViewAsType(source, R.id.moudle1_ic_debit_card, "field 'mIcDebitCard'", ItemThreeTvLayout.class);
    target.mIcCreditCard = Utils.findRequiredViewAsType(source, R.id.moudle1_ic_credit_card, "field 'mIcCreditCard'", ItemThreeTvLayout.class);
    target.mMoudle2TitleTv = Utils.findRequiredViewAsType(source, R.id.module2_title_tv, "field 'mMoudle2TitleTv'", TextView.class);
    target.mMoudle2Item1 = Utils.findRequiredViewAsType(source, R.id.moudle2_item1, "field 'mMoudle2Item1'", ItemThreeTvLayout.class);
    target.mMoudle2Item2 = Utils.findRequiredViewAsType(source, R.id.moudle2_item2, "field 'mMoudle2Item2'", ItemThreeTvLayout.class);
    target.mMoudle3Tv = Utils.findRequiredViewAsType(source, R.id.module3_tv, "field 'mMoudle3Tv'", TextView.class);
    target.mMoudle4Tv = Utils.findRequiredViewAsType(source, R.id.module4_tv, "field 'mMoudle4Tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied and cleared before the fields are reset, so a repeated call hits the
    // check below and throws IllegalStateException.
    Quota1Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops references to the destroyed view tree.
    target.mTabModule1 = null;
    target.mTabMOdule2Ll = null;
    target.mMagDebitCard = null;
    target.mMagCreditCard = null;
    target.mIcDebitCard = null;
    target.mIcCreditCard = null;
    target.mMoudle2TitleTv = null;
    target.mMoudle2Item1 = null;
    target.mMoudle2Item2 = null;
    target.mMoudle3Tv = null;
    target.mMoudle4Tv = null;
  }
}
