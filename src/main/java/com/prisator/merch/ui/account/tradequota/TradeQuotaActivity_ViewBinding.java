/*
 * Finds the radio group and view pager of a TradeQuotaActivity in the given root and assigns them
 * to its fields, throwing if either id is missing or has another type. unbind clears both fields
 * and then the base bindings. A second call throws because the target has already been set to
 * null.
 */
package com.prisator.merch.ui.account.tradequota;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.internal.Utils;

import com.prisator.merch.R;
import com.prisator.merch.ui.base.BaseTitleActivity_ViewBinding;

public class TradeQuotaActivity_ViewBinding extends BaseTitleActivity_ViewBinding {

    private TradeQuotaActivity target;

    @UiThread public TradeQuotaActivity_ViewBinding(TradeQuotaActivity target, View source) {
        super(target, source);
        this.target = target;

        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    }

    @Override public void unbind() {
        TradeQuotaActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRadioGroup = null;
        target.mViewPager = null;

        super.unbind();
    }
}
