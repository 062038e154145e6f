/*
 * Connects SettleCardAuditResultActivity's five view fields and its click handler to views in the
 * given root, and releases them in unbind. The add-card and return-home views are each both a
 * field and a click source. Each is found once, cast, stored for unbinding, and given a listener
 * that forwards to onViewClicked. unbind may run only once; a second call throws.
 */
package com.prisator.merch.ui.account.settlement.result;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisator.merch.R;
import com.prisator.merch.ui.base.BaseTitleActivity_ViewBinding;

public class SettleCardAuditResultActivity_ViewBinding extends BaseTitleActivity_ViewBinding {

  private SettleCardAuditResultActivity target;

  private View addCardView;
  private View returnHomeView;

  @UiThread public SettleCardAuditResultActivity_ViewBinding(SettleCardAuditResultActivity target,
      View source) {
    super(target, source);
    this.target = target;

    target.mIvState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'mIvState'", ImageView.class);
    target.mTVState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTVState'", TextView.class);
    target.mTvDescip = Utils.findRequiredViewAsType(source, R.id.tv_descrip, "field 'mTvDescip'", TextView.class);
    View view;
    // findRequiredView throws if the id is missing. castView then throws if the view is not the
    // declared type, naming the field in the message.
    view = Utils.findRequiredView(source, R.id.addCard, "field 'mAddCard' and method 'onViewClicked'");
    target.mAddCard = Utils.castView(view, R.id.addCard, "field 'mAddCard'", Button.class);
    addCardView = view;
    // The debouncing wrapper ignores further clicks until the main thread has run a pass after the
    // first, which limits duplicate starts from rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_return_home, "field 'mTvReturnHOme' and method 'onViewClicked'");
    target.mTvReturnHOme = Utils.castView(view, R.id.tv_return_home, "field 'mTvReturnHOme'", TextView.class);
    returnHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override public void unbind() {
    SettleCardAuditResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvState = null;
    target.mTVState = null;
    target.mTvDescip = null;
    target.mAddCard = null;
    target.mTvReturnHOme = null;

    // Listeners are removed from the saved views so they no longer hold the activity after unbind.
    addCardView.setOnClickListener(null);
    addCardView = null;
    returnHomeView.setOnClickListener(null);
    returnHomeView = null;

    super.unbind();
  }
}
