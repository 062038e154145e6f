/*
 * Connects HelpCenterActivity to its layout. The constructor looks up the contact-service text
 * view, stores it in the activity's field and routes its clicks to onViewClicked; unbind undoes
 * both steps.
 */
package com.prisator.merch.ui.main.mine.helpcenter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisator.merch.R;
import com.prisator.merch.ui.base.BaseTitleActivity_ViewBinding;

public class HelpCenterActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private HelpCenterActivity target;

  /**
   * Kept apart from the activity's field so that unbind can still remove the click listener after
   * that field has been nulled.
   */
  private View viewTvContactService;

  @UiThread
  public HelpCenterActivity_ViewBinding(final HelpCenterActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tv_contact_service = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_contact_service, "field 'tv_contact_service' and method 'onViewClicked'"), R.id.tv_contact_service, "field 'tv_contact_service'", TextView.class);
    viewTvContactService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    HelpCenterActivity target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_contact_service = null;

    viewTvContactService.setOnClickListener(null);
    viewTvContactService = null;

    super.unbind();
  }
}
