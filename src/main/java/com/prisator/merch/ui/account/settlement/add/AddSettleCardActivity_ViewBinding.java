/*
 * Binds AddSettleCardActivity's net-in info views, card fields and three clickable views on top of
 * the title-bar binding. Each clickable view is looked up once, cast to its field type, kept in
 * its own field and given a debouncing listener that forwards to onViewClicked. unbind clears the
 * fields, removes the three listeners and finally lets the parent clear the title bar, and it
 * throws if it is called a second time.
 */
package com.prisator.merch.ui.account.settlement.add;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisator.merch.R;
import com.prisator.merch.ui.base.BaseTitleActivity_ViewBinding;

/**
 * Binds the net-in info, the card fields and the three click views of AddSettleCardActivity.
 */
public class AddSettleCardActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private AddSettleCardActivity target;

  private View viewTvBankName;

  private View viewIvCardPic;

  private View viewBtnSubmit;

  @UiThread
  public AddSettleCardActivity_ViewBinding(final AddSettleCardActivity target, View source) {
    super(target, source);

    this.target = target;

    // One local is reused for each clickable view, because each is needed both as a field and as
    // the target of a listener.
    View view;
    target.tvMerchName = Utils.findRequiredViewAsType(source, R.id.tv_merch_name, "field 'tvMerchName'", TextView.class);
    target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'tvAccountName'", TextView.class);
    target.tvAccountType = Utils.findRequiredViewAsType(source, R.id.tv_account_type, "field 'tvAccountType'", TextView.class);
    target.etCardNo = Utils.findRequiredViewAsType(source, R.id.et_card_no, "field 'etCardNo'", EditText.class);
    target.cbMaster = Utils.findRequiredViewAsType(source, R.id.cb_master, "field 'cbMaster'", CheckBox.class);
    // The description names both the field and the method, so a missing view reports both in the
    // error.
    view = Utils.findRequiredView(source, R.id.tv_bank_name, "field 'tvBankName' and method 'onViewClicked'");
    target.tvBankName = Utils.castView(view, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    // The view is kept apart from the field so its listener can still be removed in unbind after
    // the field is cleared.
    viewTvBankName = view;
    // The debouncing listener ignores repeated taps in quick succession, so one double tap does
    // not start two bank queries or two submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_card_pic, "field 'ivCardPic' and method 'onViewClicked'");
    target.ivCardPic = Utils.castView(view, R.id.iv_card_pic, "field 'ivCardPic'", ImageView.class);
    viewIvCardPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddSettleCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMerchName = null;
    target.tvAccountName = null;
    target.tvAccountType = null;
    target.etCardNo = null;
    target.tvBankName = null;
    target.ivCardPic = null;
    target.cbMaster = null;
    target.btnSubmit = null;

    // The listeners are removed so the views no longer hold a reference back to the finished
    // activity.
    viewTvBankName.setOnClickListener(null);
    viewTvBankName = null;
    viewIvCardPic.setOnClickListener(null);
    viewIvCardPic = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;

    // The parent unbind runs last and clears the title-bar views and their listeners.
    super.unbind();
  }
}
