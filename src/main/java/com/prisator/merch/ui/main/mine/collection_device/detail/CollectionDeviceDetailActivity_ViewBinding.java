/*
 * Binds the terminal detail screen's layout views to the activity's fields and wires its two
 * clickable rows to onViewClicked. Each view is looked up by id in the source view, cast to
 * ItemTwoTvLayout and assigned; a missing view or a wrong type stops binding with an error naming
 * the field. unbind reverses this: it clears the fields, detaches the click listeners, then lets
 * the base class unbind its own views. A second call to unbind throws.
 */
package com.prisator.merch.ui.main.mine.collection_device.detail;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisator.merch.R;
import com.prisator.merch.ui.base.BaseTitleActivity_ViewBinding;
import com.prisator.merch.widget.ItemTwoTvLayout;

public class CollectionDeviceDetailActivity_ViewBinding extends BaseTitleActivity_ViewBinding {

    /**
     * Doubles as the bound marker: unbind sets it to null, so a later call can tell the bindings
     * are gone.
     */
    private CollectionDeviceDetailActivity target;

    /**
     * The clickable views are kept here so unbind can still remove their listeners after the
     * activity's fields are cleared.
     */
    private View couponNumberView;
    private View merchantNameView;

    @UiThread
    public CollectionDeviceDetailActivity_ViewBinding(final CollectionDeviceDetailActivity target,
                                                      View source) {
        // The base class binds the shared title views before this screen's own views.
        super(target, source);
        this.target = target;
        target.itemDeviceType = Utils.findRequiredViewAsType(source, R.id.item_device_type,
                "field 'itemDeviceType'", ItemTwoTvLayout.class);
        target.itemPosUnitType = Utils.findRequiredViewAsType(source, R.id.item_pos_unit_type,
                "field 'itemPosUnitType'", ItemTwoTvLayout.class);
        target.itemPosFuselage = Utils.findRequiredViewAsType(source, R.id.item_pos_fuselage,
                "field 'itemPosFuselage'", ItemTwoTvLayout.class);
        target.itemTerminalNum = Utils.findRequiredViewAsType(source, R.id.item_terminal_num,
                "field 'itemTerminalNum'", ItemTwoTvLayout.class);
        // Looked up and cast in two steps because the same view is needed both for the field and
        // for the click listener.
        View view = Utils.findRequiredView(source, R.id.item_print_coupon_number,
                "field 'itemPrintCouponNumber' and method 'onViewClicked'");
        target.itemPrintCouponNumber = Utils.castView(view, R.id.item_print_coupon_number,
                "field 'itemPrintCouponNumber'", ItemTwoTvLayout.class);
        couponNumberView = view;
        // The debouncing listener filters rapid repeat taps, so one double tap does not run
        // onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_print_merchant_name,
                "field 'itemPrintMerchantName' and method 'onViewClicked'");
        target.itemPrintMerchantName = Utils.castView(view, R.id.item_print_merchant_name,
                "field 'itemPrintMerchantName'", ItemTwoTvLayout.class);
        merchantNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.itemState = Utils.findRequiredViewAsType(source, R.id.item_state, "field 'itemState'",
                ItemTwoTvLayout.class);
    }

    @Override
    public void unbind() {
        CollectionDeviceDetailActivity target = this.target;
        // Throws on a repeated unbind instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so a call that fails partway still counts as unbound.
        this.target = null;

        target.itemDeviceType = null;
        target.itemPosUnitType = null;
        target.itemPosFuselage = null;
        target.itemTerminalNum = null;
        target.itemPrintCouponNumber = null;
        target.itemPrintMerchantName = null;
        target.itemState = null;

        // Removing the listeners drops their reference to the activity, so the views no longer
        // keep it alive.
        couponNumberView.setOnClickListener(null);
        couponNumberView = null;
        merchantNameView.setOnClickListener(null);
        merchantNameView = null;

        // The base class is unbound last, after this screen's own fields and listeners.
        super.unbind();
    }
}
