/*
 * Shows the app name and its version name under the shared title bar, with no presenter and no
 * requests. The views are filled in initViews, which the base class runs after binding.
 */
package com.prisator.merch.ui.account.safetysetting.about;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.prisator.merch.R;
import com.prisator.merch.ui.base.BasePresenter;
import com.prisator.merch.ui.base.BaseTitleActivity;
import com.prisator.merch.util.AppInitializer;

/**
 * 关于: the app's name and version.
 */
public class AboutActivity extends BaseTitleActivity {

    @BindView(R.id.tv_app_name)
    TextView tvAppName;
    @BindView(R.id.tv_version)
    TextView tvVersion;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AboutActivity.class));
    }

    @Override
    protected BasePresenter createPresenter() {
        // There is no presenter; the base class checks for null before unsubscribing on destroy.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public int getTitleRes() {
        return R.string.about;
    }

    @Override
    public void initViews() {
        tvAppName.setText(R.string.app_name);
        // The version name is read at run time and formatted into the about_version string.
        tvVersion.setText(getString(R.string.about_version, AppInitializer.getVersionName()));
    }

    @Override
    public void onViewDetached() {

    }
}
