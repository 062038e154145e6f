/*
 * Connects ViewPayCodeActivity to its layout. The constructor binds six views and fails if any id
 * is missing or has another type. The edit and save buttons each get a debouncing listener that
 * calls the same onViewClicked, which tells them apart by view id. unbind nulls all six fields,
 * removes both listeners and then releases the base binding.
 */
package com.prisator.merch.ui.main.mine.paycode;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisator.merch.R;
import com.prisator.merch.ui.base.BaseTitleActivity_ViewBinding;

public class ViewPayCodeActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private ViewPayCodeActivity target;

  /**
   * The two button views are kept apart from the activity fields so their listeners can still be
   * removed after those fields are nulled.
   */
  private View viewBtnEdit;

  private View viewBtnSave;

  @UiThread
  public ViewPayCodeActivity_ViewBinding(final ViewPayCodeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tv_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
    target.iv_paycode = Utils.findRequiredViewAsType(source, R.id.iv_paycode, "field 'iv_paycode'", ImageView.class);
    // The local view is reused: it holds the edit button here and the save button from the next
    // assignment on.
    target.btn_edit = Utils.castView(view = Utils.findRequiredView(source, R.id.btn_edit, "field 'btn_edit' and method 'onViewClicked'"), R.id.btn_edit, "field 'btn_edit'", Button.class);
    viewBtnEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.btn_save = Utils.castView(view = Utils.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'onViewClicked'"), R.id.btn_save, "field 'btn_save'", Button.class);
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ll_qr_code = Utils.findRequiredViewAsType(source, R.id.ll_qr_code, "field 'll_qr_code'", LinearLayout.class);
    target.tv_device_sn = Utils.findRequiredViewAsType(source, R.id.tv_device_sn, "field 'tv_device_sn'", TextView.class);
  }

  @Override
  public void unbind() {
    ViewPayCodeActivity target = this.target;
    // A second unbind throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_shop_name = null;
    target.iv_paycode = null;
    target.btn_edit = null;
    target.btn_save = null;
    target.ll_qr_code = null;
    target.tv_device_sn = null;

    viewBtnEdit.setOnClickListener(null);
    viewBtnEdit = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;

    super.unbind();
  }
}
