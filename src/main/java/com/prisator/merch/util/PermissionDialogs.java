/*
 * Shows the user a dialog when the camera or storage permission is missing. Each dialog has a
 * cancel button that only closes it, and a confirm button that opens the system app-details
 * settings page for this package, where the user can grant the permission. The two methods differ
 * only in their message text.
 */
package com.prisator.merch.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.prisator.merch.widget.CustomDialog;

public class PermissionDialogs {

    /**
     * 显示相机和存储权限缺失提示，并且提供取消按钮和打开设置按钮
     */
    public static void showCameraPermissionTip(final Context context) {
        // Builds the dialog with the title "温馨提示" (a friendly reminder), a message saying the
        // feature needs camera and storage access, and the buttons 取消 (cancel) and 确定 (OK).
        new CustomDialog.Builder(context)
                .setTitle("温馨提示")
                .setMessage("示例应用需要相机和存储权限，才能开启该功能，请在“设置-应用管理-示例应用-权限管理“中开启权限")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the context
                        // passed in is not an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // A "package:" URI naming this app makes
                        // ACTION_APPLICATION_DETAILS_SETTINGS open this app's own details page.
                        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                        intent.setData(uri);
                        context.startActivity(intent);
                        dialog.cancel();
                    }
                })
                .create()
                .show();
    }


    /**
     * 显示存储权限缺失提示，并且提供取消按钮和打开设置按钮
     */
    public static void showStoragePermissionTip(final Context context) {
        // Works the same way as showCameraPermissionTip, but the message names only the storage
        // permission.
        new CustomDialog.Builder(context)
                .setTitle("温馨提示")
                .setMessage("示例应用无法获取存储权限，请在“设置-应用管理-示例应用-权限管理“中开启存储权限")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                        intent.setData(uri);
                        context.startActivity(intent);
                        dialog.cancel();
                    }
                })
                .create()
                .show();
    }
}
