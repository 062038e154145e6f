/*
 * Looks up the guide pager and the indicator container by id in the source view and assigns them
 * to the splash activity. It fails if either view is absent or of the wrong type. unbind nulls
 * both fields and may run only once.
 */
package com.prisator.merch.ui.start;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisator.merch.R;

/**
 * There is no base binding to chain to, so this class implements Unbinder directly. The CallSuper
 * mark on unbind asks any subclass to call it.
 */
public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;

        target.guide_viewpager = Utils.findRequiredViewAsType(source, R.id.guide_viewpager, "field 'guide_viewpager'", ViewPager.class);
        target.ll_indicator = Utils.findRequiredViewAsType(source, R.id.ll_indicator, "field 'll_indicator'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SplashActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any second unbind throw at the null check.
        this.target = null;

        target.guide_viewpager = null;
        target.ll_indicator = null;
    }
}
