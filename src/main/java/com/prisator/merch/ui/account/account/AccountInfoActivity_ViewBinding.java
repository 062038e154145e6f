/*
 * Connects the account-management layout to AccountInfoActivity. On construction it looks up seven
 * buttons, keeps a reference to each and installs a click listener that forwards the tap to the
 * activity's onViewClicked, which picks the action by view id. unbind reverses this by removing
 * every listener and dropping the references, then lets the base title binding release its own
 * views. Each instance is bound once and can be unbound only once.
 */
package com.prisator.merch.ui.account.account;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisator.merch.R;
import com.prisator.merch.ui.base.BaseTitleActivity_ViewBinding;

public class AccountInfoActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  /**
   * Nulled by unbind and checked there to detect a second call.
   */
  private AccountInfoActivity target;

  /**
   * Each button is kept in its own field only so unbind can detach its listener later.
   */
  private View merchantInfoView;

  private View settlementAccountView;

  private View tradeQuotaView;

  private View feeInfoView;

  private View safetySetView;

  private View checkAgreementContractView;

  private View aboutView;

  @UiThread
  public AccountInfoActivity_ViewBinding(AccountInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails with an error that includes this description if the layout lacks the
    // id. A removed or renamed button is therefore caught when the screen binds, not when it is
    // tapped.
    view = Utils.findRequiredView(source, R.id.btn_merchant_info, "method 'onViewClicked'");
    merchantInfoView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the current
    // one, so a double tap cannot start the same screen twice. The listener captures the
    // constructor parameter target, not the field.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_settlement_account, "method 'onViewClicked'");
    settlementAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_trade_quota, "method 'onViewClicked'");
    tradeQuotaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fee_info, "method 'onViewClicked'");
    feeInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_safety_set, "method 'onViewClicked'");
    safetySetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_check_agreement_contract, "method 'onViewClicked'");
    checkAgreementContractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_about, "method 'onViewClicked'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AccountInfoActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    merchantInfoView.setOnClickListener(null);
    merchantInfoView = null;
    settlementAccountView.setOnClickListener(null);
    settlementAccountView = null;
    tradeQuotaView.setOnClickListener(null);
    tradeQuotaView = null;
    feeInfoView.setOnClickListener(null);
    feeInfoView = null;
    safetySetView.setOnClickListener(null);
    safetySetView = null;
    checkAgreementContractView.setOnClickListener(null);
    checkAgreementContractView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;

    // Runs last, so this screen's listeners are removed before the base title views are released.
    super.unbind();
  }
}
