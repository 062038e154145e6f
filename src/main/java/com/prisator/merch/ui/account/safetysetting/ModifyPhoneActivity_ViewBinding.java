package com.prisator.merch.ui.account.safetysetting;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisator.merch.R;
import com.prisator.merch.ui.base.BaseTitleActivity_ViewBinding;

/**
 * Binds the eight views of ModifyPhoneActivity to its fields and sends clicks on four of them to
 * its single onViewClicked. The four clickable views are also kept here so unbind can detach their
 * listeners after the activity fields are cleared. unbind works only once, and the base title
 * binding is set up first and released last.
 */
public class ModifyPhoneActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private ModifyPhoneActivity target;

  /**
   * getCodeView, newCodeView, nextView and finishView match the four ids listed on onViewClicked.
   * Views that are only displayed or typed into are not kept here.
   */
  private View getCodeView;

  private View newCodeView;

  private View nextView;

  private View finishView;

  @UiThread
  public ModifyPhoneActivity_ViewBinding(final ModifyPhoneActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Views without a click binding are found and type-checked in one call.
    target.tv_phonenumber = Utils.findRequiredViewAsType(source, R.id.tv_phonenumber, "field 'tv_phonenumber'", TextView.class);
    // A clickable view is found once, then cast into the activity field and given its listener.
    // The description names both uses for the exception message.
    view = Utils.findRequiredView(source, R.id.tv_get_versioncode, "field 'tv_get_versioncode' and method 'onViewClicked'");
    target.tv_get_versioncode = Utils.castView(view, R.id.tv_get_versioncode, "field 'tv_get_versioncode'", TextView.class);
    getCodeView = view;
    // The debouncing listener drops a rapid second tap, so one double tap does not send two code
    // requests or two submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new_vercode, "field 'tv_new_vercode' and method 'onViewClicked'");
    target.tv_new_vercode = Utils.castView(view, R.id.tv_new_vercode, "field 'tv_new_vercode'", TextView.class);
    newCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The code field is shared by both steps, so it is bound once and used in both.
    target.et_verficate = Utils.findRequiredViewAsType(source, R.id.et_verficate, "field 'et_verficate'", EditText.class);
    target.tv_phone_info = Utils.findRequiredViewAsType(source, R.id.tv_phone_info, "field 'tv_phone_info'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onViewClicked'");
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", Button.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.et_phonenumber = Utils.findRequiredViewAsType(source, R.id.et_phonenumber, "field 'et_phonenumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btn_finish' and method 'onViewClicked'");
    target.btn_finish = Utils.castView(view, R.id.btn_finish, "field 'btn_finish'", Button.class);
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyPhoneActivity target = this.target;
    // A second unbind throws here, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_phonenumber = null;
    target.tv_get_versioncode = null;
    target.tv_new_vercode = null;
    target.et_verficate = null;
    target.tv_phone_info = null;
    target.btn_next = null;
    target.et_phonenumber = null;
    target.btn_finish = null;

    // Listeners are removed through the kept views, because the activity fields for these views
    // were set to null just above.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    newCodeView.setOnClickListener(null);
    newCodeView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    finishView.setOnClickListener(null);
    finishView = null;

    // The base bindings are released last, reversing the order used in the constructor.
    super.unbind();
  }
}
