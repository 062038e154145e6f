package com.prisator.merch.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens the system pages where the user lets the app start by itself (Huawei) and run without
 * the power saver (Xiaomi). Where that page is missing, the app's own details page opens.
 */
public class GuardSettings {

    //华为：启动管理
    public static void openAutoStart(Context context) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.huawei.systemmanager",
                "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"));
        start(context, intent);
    }

    //小米：神隐模式(省电策略)
    public static void openPowerSaving(Context context) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.miui.powerkeeper",
                "com.miui.powerkeeper.ui.HiddenAppsConfigActivity"));
        // Extras that name this app to the MIUI page; package_label is the app's display label.
        intent.putExtra("package_name", context.getPackageName());
        intent.putExtra("package_label", context.getApplicationInfo().loadLabel(context.getPackageManager()));
        start(context, intent);
    }

    private static void start(Context context, Intent intent) {
        // When this device has no such component, this app's system details page opens instead.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.getPackageName(), null));
        }
        // context may be an application context, which needs NEW_TASK to start an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
