/*
 * Connects MineFragment to its inflated layout. The constructor looks up each required view by id,
 * stores it in the fragment's fields, and attaches listeners that forward grid item clicks to
 * onItemClick and taps on the balance row, header and copy button to onClick. The four clickable
 * views are also kept here, so unbind can detach their listeners after clearing the fragment's
 * fields.
 */
package com.prisator.merch.ui.main.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisator.merch.R;
import com.prisator.merch.ui.main.mine.FunctionList.FunctionGridView;
import com.prisator.merch.widget.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  private View viewFunctionGv;

  private View viewAccountBalance;

  private View viewMoudle1;

  private View viewCopy;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the quoted text names the
    // field and method for the error message. castView then checks that the view is a
    // FunctionGridView.
    view = Utils.findRequiredView(source, R.id.module3_gv, "field 'mFunctionGv' and method 'onItemClick'");
    target.mFunctionGv = Utils.castView(view, R.id.module3_gv, "field 'mFunctionGv'", FunctionGridView.class);
    // Kept so unbind can clear the item click listener on the same view it was set on.
    viewFunctionGv = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.onItemClick(parent, itemView, position, id);
      }
    });
    target.mCircleImageView = Utils.findRequiredViewAsType(source, R.id.main_feishua_pic, "field 'mCircleImageView'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvShopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'mTvShopName'", TextView.class);
    target.mTvMerchantNo = Utils.findRequiredViewAsType(source, R.id.tv_merchant_no, "field 'mTvMerchantNo'", TextView.class);
    target.mTvLoginAccount = Utils.findRequiredViewAsType(source, R.id.tv_login_account, "field 'mTvLoginAccount'", TextView.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_account_balance, "field 'rlAccountBalance' and method 'onClick'");
    target.rlAccountBalance = Utils.castView(view, R.id.rl_account_balance, "field 'rlAccountBalance'", RelativeLayout.class);
    viewAccountBalance = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a rapid double
    // tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // moudle1 and btn_copy have no fragment field. They are bound only for their click handler and
    // held here so unbind can remove it.
    view = Utils.findRequiredView(source, R.id.moudle1, "method 'onClick'");
    viewMoudle1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_copy, "method 'onClick'");
    viewCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears the fragment's view fields first, then removes each listener so the views stop calling
   * into the fragment. A second call finds target null and throws, so unbind must run only once
   * per binding.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFunctionGv = null;
    target.mCircleImageView = null;
    target.mTvName = null;
    target.mTvShopName = null;
    target.mTvMerchantNo = null;
    target.mTvLoginAccount = null;
    target.mTvBalance = null;
    target.rlAccountBalance = null;

    ((AdapterView<?>) viewFunctionGv).setOnItemClickListener(null);
    viewFunctionGv = null;
    viewAccountBalance.setOnClickListener(null);
    viewAccountBalance = null;
    viewMoudle1.setOnClickListener(null);
    viewMoudle1 = null;
    viewCopy.setOnClickListener(null);
    viewCopy = null;
  }
}
