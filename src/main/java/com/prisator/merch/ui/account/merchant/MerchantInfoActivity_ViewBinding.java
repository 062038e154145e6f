/*
 * Connects MerchantInfoActivity's annotated profile rows to the views of its layout and
 * disconnects them again. After the base binding has handled the title views, the constructor
 * finds each row by id and assigns it to the activity's field. unbind clears those fields and then
 * releases the base bindings, and it can run only once.
 */
package com.prisator.merch.ui.account.merchant;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.prisator.merch.R;
import com.prisator.merch.ui.base.BaseTitleActivity_ViewBinding;
import com.prisator.merch.widget.ItemTwoTvLayout;

public class MerchantInfoActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    private MerchantInfoActivity target;

    @UiThread
    public MerchantInfoActivity_ViewBinding(MerchantInfoActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws, naming the field in its message, when the id is missing or the view
        // is not an ItemTwoTvLayout, so layout errors surface at bind time.
        target.itemMerchantNo = Utils.findRequiredViewAsType(source, R.id.item_merchant_no, "field 'itemMerchantNo'", ItemTwoTvLayout.class);
        target.itemMerchantName = Utils.findRequiredViewAsType(source, R.id.item_merchant_name, "field 'itemMerchantName'", ItemTwoTvLayout.class);
        target.itemOperateClass = Utils.findRequiredViewAsType(source, R.id.item_operate_class, "field 'itemOperateClass'", ItemTwoTvLayout.class);
        target.itemLocationArea = Utils.findRequiredViewAsType(source, R.id.item_location_area, "field 'itemLocationArea'", ItemTwoTvLayout.class);
        target.itemDetailAddress = Utils.findRequiredViewAsType(source, R.id.item_detail_address, "field 'itemDetailAddress'", ItemTwoTvLayout.class);
        target.itemContact = Utils.findRequiredViewAsType(source, R.id.item_contact, "field 'itemContact'", ItemTwoTvLayout.class);
        target.itemContactPHone = Utils.findRequiredViewAsType(source, R.id.item_contact_phone, "field 'itemContactPHone'", ItemTwoTvLayout.class);
        target.itemEmail = Utils.findRequiredViewAsType(source, R.id.item_email, "field 'itemEmail'", ItemTwoTvLayout.class);
    }

    /**
     * Nulls every field set in the constructor so the activity stops holding its views.
     */
    @Override
    public void unbind() {
        MerchantInfoActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so any later call fails at the check above.
        this.target = null;

        target.itemMerchantNo = null;
        target.itemMerchantName = null;
        target.itemOperateClass = null;
        target.itemLocationArea = null;
        target.itemDetailAddress = null;
        target.itemContact = null;
        target.itemContactPHone = null;
        target.itemEmail = null;

        // The shared title views are released last, after this screen's own fields.
        super.unbind();
    }
}
