/*
 * Binds the shop name input and the next button of ModifyShopNameActivity by id and sends button
 * taps to its onViewClicked method. unbind nulls both fields, detaches the listener and then
 * clears the base binding.
 */
package com.prisator.merch.ui.main.mine.collection_device.device;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisator.merch.R;
import com.prisator.merch.ui.base.BaseTitleActivity_ViewBinding;

public class ModifyShopNameActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    private ModifyShopNameActivity target;

    /**
     * Kept so that unbind can detach the listener after the activity's button field has been
     * nulled.
     */
    private View btnNextView;

    @UiThread
    public ModifyShopNameActivity_ViewBinding(final ModifyShopNameActivity target, View source) {
        super(target, source);


        this.target = target;


        target.et_shop_name = Utils.findRequiredViewAsType(source, R.id.et_shop_name, "field 'et_shop_name'", EditText.class);

        View btn_next = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onViewClicked'");
        target.btn_next = Utils.castView(btn_next, R.id.btn_next, "field 'btn_next'", Button.class);
        btnNextView = btn_next;
        // The debouncing listener ignores a tap that follows an accepted one too closely, so one
        // press sends one update.
        btn_next.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });


    }

    @Override
    public void unbind() {
        ModifyShopNameActivity target = this.target;
        // Calling unbind twice throws an exception rather than acting on state that is already
        // cleared.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.et_shop_name = null;
        target.btn_next = null;

        btnNextView.setOnClickListener(null);
        btnNextView = null;

        super.unbind();
    }
}
