/*
 * Launch screen that starts the splash presenter only once the base permission activity reports a
 * grant. The presenter later calls navigateToLogin or navigateToMain. Each of these finishes this
 * activity, so back does not return to it. The class also handles page changes for a three-page
 * guide pager, swapping indicator images as pages are selected, and connects push when the view
 * detaches.
 */
package com.prisator.merch.ui.start;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.prisator.merch.R;
import com.prisator.merch.push.PushManager;
import com.prisator.merch.ui.base.BasePresenter;
import com.prisator.merch.ui.base.PermissionActivity;
import com.prisator.merch.ui.login.LoginActivity;
import com.prisator.merch.ui.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends PermissionActivity implements ViewPager.OnPageChangeListener,
        SplashContract.View {

    @BindView(R.id.guide_viewpager) ViewPager guide_viewpager;
    @BindView(R.id.ll_indicator)
    LinearLayout ll_indicator;
    private boolean firstVisit = true;
    private List<View> pageViews = new ArrayList<>();
    /**
     * updateIndicator dereferences every slot, so each slot must hold an ImageView before any page
     * is selected.
     */
    private ImageView[] indicators = new ImageView[3];
    /**
     * There is one layout per indicator slot, in page order.
     */
    private int[] guideLayouts = {R.layout.guide1_layout, R.layout.guide2_layout, R.layout.guide3_layout};

    @Override
    protected BasePresenter createPresenter() {
        return createSplashPresenter();
    }

    protected SplashContract.Presenter createSplashPresenter(){
        return new SplashPresenter(this);
    }

    @Override
    public void navigateToLogin() {
        startActivity(new Intent(this, LoginActivity.class));
        // Finishing removes the splash screen from the back stack.
        this.finish();
    }

    @Override
    public void navigateToMain() {
        startActivity(new Intent(this, MainActivity.class));
        this.finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.guide_splash;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void onViewDetached() {
        // Push is connected from the detach hook, with this activity as the context.
        PushManager.connect(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onPermissionGranted(int requestCode) {
       ((SplashContract.Presenter) presenter).start();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        updateIndicator(position);
    }

    /**
     * For example, selecting page 1 gives slot 1 the circle image and slots 0 and 2 the other
     * image.
     */
    private void updateIndicator(int selectedIdx) {
        for (int i = 0; i < indicators.length; i++) {
            if (selectedIdx == i) {
                indicators[i].setImageResource(R.drawable.szsh_icon_circle);
            } else {
                indicators[i].setImageResource(R.drawable.sk_number);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
