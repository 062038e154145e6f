/*
 * Help screen listing shortcuts to system settings pages. The auto-start and power-saving rows are
 * shown only when the device manufacturer equals a configured brand constant. The overlay row is
 * shown on Android 6.0 and later while drawing over other apps is still denied. Each click opens
 * the matching settings page. Returning from the overlay page schedules a check, half a second
 * later, that logs the permission state.
 */
package com.prisator.merch.ui.main.mine.voice;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.prisator.merch.R;
import com.prisator.merch.config.UrlConfig;
import com.prisator.merch.ui.base.BaseTitleActivity;
import com.prisator.merch.util.AppInitializer;
import com.prisator.merch.util.Logger;
import com.prisator.merch.util.GuardSettings;

public class VoiceHelpActivity extends BaseTitleActivity<VoiceHelpContract.HelpPresenter> implements VoiceHelpContract.HelpView {

    @BindView(R.id.ll_auto_start)
    LinearLayout llAutoStart;
    @BindView(R.id.ll_auto_power_saving)
    LinearLayout llAutoPowerSaving;
    @BindView(R.id.ll_float)
    LinearLayout llFloat;

    public static void start(Context context) {
        Intent intent = new Intent(context, VoiceHelpActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected VoiceHelpContract.HelpPresenter createPresenter() {
        return new VoiceHelpPresenterImpl(this);
    }

    @Override
    public void onViewDetached() {

    }

    @Override
    public void initViews() {
        // The match uses exact equals, so any other spelling or case leaves the row as the layout
        // set it. This code only ever makes rows visible and never hides them.
        if (AppInitializer.getManufacturer().equals(UrlConfig.huaweiBrand)) {
            llAutoStart.setVisibility(View.VISIBLE);
        }
        if (AppInitializer.getManufacturer().equals(UrlConfig.xiaomiBrand)) {
            llAutoPowerSaving.setVisibility(View.VISIBLE);
        }
        //6.0以上增加悬浮窗权限设置
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            llFloat.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_voice_help;
    }

    @Override
    public int getTitleRes() {
        return R.string.voice_help;
    }


    /**
     * Each row opens a different settings page. The two vendor rows go through GuardSettings.
     */
    @OnClick({R.id.ll_auto_start, R.id.ll_auto_power_saving, R.id.ll_float})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_auto_start:
                GuardSettings.openAutoStart(this); //自启动
                break;
            case R.id.ll_auto_power_saving:
                GuardSettings.openPowerSaving(this); //自动省电策略
                break;
            case R.id.ll_float:
                //6.0以上授予悬浮窗权限
                Intent intent = new Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                // The package: URI limits the system overlay screen to this app rather than
                // listing every app.
                intent.setData(Uri.parse("package:" + getPackageName()));
                // Request code 100 is how onActivityResult recognises the return from this screen.
                startActivityForResult(intent, 100);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Created on the first result and reused after that.
     */
    Handler handler;

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //查看权限是否打开
        if (handler == null) {
            // Bound to the main looper, so the delayed check runs on the UI thread.
            handler = new Handler(Looper.getMainLooper());
        }

        //延迟后再查询权限状态
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Both blocks act only for request code 100 on API 23 and later. For any other
                    // result the runnable does nothing.
                    if (requestCode == 100) {
                        //6.0悬浮窗权限
                        Logger.logErrorPair("PermissionRequest", "open = " + Settings.canDrawOverlays(VoiceHelpActivity.this));
                    }
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (requestCode == 100) {
                        // Also reads the raw AppOps mode of the overlay operation for this uid and
                        // package. checkOpNoThrow returns a mode value instead of throwing, and
                        // that value is logged next to the canDrawOverlays result.
                        AppOpsManager ops = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
                        int mode = ops.checkOpNoThrow("android:system_alert_window", android.os.Process.myUid(),
                                getPackageName());
                        Logger.logErrorPair("PermissionRequest", "mode = " + mode);
                    }
                }
            }
        }, 500);


    }
}
