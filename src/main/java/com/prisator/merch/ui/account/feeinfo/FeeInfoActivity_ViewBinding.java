/*
 * Connects FeeInfoActivity's annotated fields to the views of its layout and disconnects them
 * again. The constructor lets the base binding handle the title views, then looks up each fee row
 * by its id and stores it in the matching field of the activity. unbind clears the same fields,
 * and it may run only once per binding object.
 */
package com.prisator.merch.ui.account.feeinfo;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.prisator.merch.R;
import com.prisator.merch.ui.base.BaseTitleActivity_ViewBinding;
import com.prisator.merch.widget.ItemTwoTvLayout;

public class FeeInfoActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    private FeeInfoActivity target;

    @UiThread
    public FeeInfoActivity_ViewBinding(FeeInfoActivity target, View source) {
        // The base binding runs first, so the views shared by all titled screens are bound before
        // this screen's own rows.
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws when the id is missing from the layout or the view has
        // another type. The quoted field name goes into that error message, so a mismatch between
        // layout and field fails at bind time rather than later with a NullPointerException.
        target.mItemTerritoryDebitCard = Utils.findRequiredViewAsType(source, R.id.item_territory_debit_card, "field 'mItemTerritoryDebitCard'", ItemTwoTvLayout.class);
        target.mItemTerritoryCreditCard = Utils.findRequiredViewAsType(source, R.id.item_territory_credit_card, "field 'mItemTerritoryCreditCard'", ItemTwoTvLayout.class);
        target.mItemAbordUnipayCard = Utils.findRequiredViewAsType(source, R.id.item_abord_unipay_card, "field 'mItemAbordUnipayCard'", ItemTwoTvLayout.class);
        target.mItemCloudFlashover = Utils.findRequiredViewAsType(source, R.id.item_cloud_flashover, "field 'mItemCloudFlashover'", ItemTwoTvLayout.class);
        target.mItemUniipayQrcode = Utils.findRequiredViewAsType(source, R.id.item_unipay_qrcode, "field 'mItemUniipayQrcode'", ItemTwoTvLayout.class);
        target.mItemWeixinPay = Utils.findRequiredViewAsType(source, R.id.item_weixin_pay, "field 'mItemWeixinPay'", ItemTwoTvLayout.class);
        target.mItemAliPay = Utils.findRequiredViewAsType(source, R.id.item_ali_pay, "field 'mItemAliPay'", ItemTwoTvLayout.class);
        target.mItemDoc = Utils.findRequiredViewAsType(source, R.id.item_doc, "field 'mItemDoc'", ItemTwoTvLayout.class);
        target.mItemEdc = Utils.findRequiredViewAsType(source, R.id.item_edc, "field 'mItemEdc'", ItemTwoTvLayout.class);
        target.mWidthdrawTv = Utils.findRequiredViewAsType(source, R.id.widhdraw_tv, "field 'mWidthdrawTv'", TextView.class);
    }

    /**
     * Clears every field assigned in the constructor so the activity no longer holds its views.
     */
    @Override
    public void unbind() {
        FeeInfoActivity target = this.target;
        if (target == null) {
            // A second unbind is rejected, since the fields were already cleared and the base
            // bindings were already released.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields means a repeated call fails at the check above, even
        // if something later in this method throws.
        this.target = null;

        target.mItemTerritoryDebitCard = null;
        target.mItemTerritoryCreditCard = null;
        target.mItemAbordUnipayCard = null;
        target.mItemCloudFlashover = null;
        target.mItemUniipayQrcode = null;
        target.mItemWeixinPay = null;
        target.mItemAliPay = null;
        target.mItemDoc = null;
        target.mItemEdc = null;
        target.mWidthdrawTv = null;

        // The base class's views are released last, after this screen's own fields.
        super.unbind();
    }
}
