/*
 * Binds the device detail screen's layout views to fields on DeviceDetailActivity and routes taps
 * on the two clickable rows to its onViewClicked method. The constructor looks up each view by id
 * and fails with the given description if a required view is missing or has the wrong type. unbind
 * reverses this: it nulls every field, detaches the row listeners and then lets the base binding
 * clear its own views.
 */
package com.prisator.merch.ui.main.mine.collection_device.device;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisator.merch.R;
import com.prisator.merch.ui.base.BaseTitleActivity_ViewBinding;

public class DeviceDetailActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    private DeviceDetailActivity target;

    /**
     * Kept so that unbind can remove the click listeners after the target's fields have been
     * nulled.
     */
    private View llMerchantNameView;
    private View llPrintPagesView;

    @UiThread
    public DeviceDetailActivity_ViewBinding(final DeviceDetailActivity target, View source) {
        super(target, source);

        this.target = target;


        // The description names both the field and the method, so the error raised for a missing
        // view says what needed it.
        View ll_merchant_name = Utils.findRequiredView(source, R.id.ll_merchant_name, "field 'll_merchant_name' and method 'onViewClicked'");
        target.ll_merchant_name = Utils.castView(ll_merchant_name, R.id.ll_merchant_name, "field 'll_merchant_name'", LinearLayout.class);
        llMerchantNameView = ll_merchant_name;
        // DebouncingOnClickListener drops clicks that arrive right after an accepted one, so a
        // double tap triggers only one action.
        ll_merchant_name.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View ll_print_pages = Utils.findRequiredView(source, R.id.ll_print_pages, "field 'll_print_pages' and method 'onViewClicked'");
        target.ll_print_pages = Utils.castView(ll_print_pages, R.id.ll_print_pages, "field 'll_print_pages'", LinearLayout.class);
        llPrintPagesView = ll_print_pages;
        ll_print_pages.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.tv_machine_type = Utils.findRequiredViewAsType(source, R.id.tv_machine_type, "field 'tv_machine_type'", TextView.class);
        target.tv_machine_model = Utils.findRequiredViewAsType(source, R.id.tv_machine_model, "field 'tv_machine_model'", TextView.class);
        target.tv_pos_no = Utils.findRequiredViewAsType(source, R.id.tv_pos_no, "field 'tv_pos_no'", TextView.class);
        target.tv_terminal_num = Utils.findRequiredViewAsType(source, R.id.tv_terminal_num, "field 'tv_terminal_num'", TextView.class);
        target.tv_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
        target.tv_print_pages = Utils.findRequiredViewAsType(source, R.id.tv_print_pages, "field 'tv_print_pages'", TextView.class);
        target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    }

    @Override
    public void unbind() {
        DeviceDetailActivity target = this.target;
        // A second call to unbind fails fast instead of touching fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_merchant_name = null;
        target.ll_print_pages = null;
        target.tv_machine_type = null;
        target.tv_machine_model = null;
        target.tv_pos_no = null;
        target.tv_terminal_num = null;
        target.tv_shop_name = null;
        target.tv_print_pages = null;
        target.tv_status = null;

        llMerchantNameView.setOnClickListener(null);
        llMerchantNameView = null;
        llPrintPagesView.setOnClickListener(null);
        llPrintPagesView = null;

        // The base binding is cleared last, after this class has released its own references.
        super.unbind();
    }
}
