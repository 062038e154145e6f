/*
 * Starts crash reporting from the application context with a strategy built here. The strategy
 * turns uploading off in any process whose name is known and differs from the package name. It
 * stamps reports with versionName.versionCode and attaches the same fixed key/value pair and byte
 * payload to every crash.
 */
package com.prisator.merch.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 异常报告助手类
 */
public class CrashReportHelper {


    /**
     * A null context throws at once; otherwise only its application context is passed on to the
     * crash reporter.
     */
    public static void init(Context ctx) {
        if (ctx == null) {
            throw new RuntimeException("初始化Context不能传入为空");
        }

        Context context = ctx.getApplicationContext();

        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", true, buildUserStrategy(context));
    }

    private static CrashReport.UserStrategy buildUserStrategy(Context context) {
        String packageName = context.getPackageName();
        String processName = readProcessName(android.os.Process.myPid());

        // 在主进程设置信息
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // A process name that cannot be read counts as the main process, so uploading stays on.
        if (processName == null || processName.equals(packageName)) {
            // 若不是主进程,可以设置为false
            strategy.setUploadProcess(true);
        } else {
            strategy.setUploadProcess(false);
        }

        // For example, versionName 1.2.0 and versionCode 15 give 1.2.0.15.
        strategy.setAppVersion(getVersionName(context) + "." + getVersionCode(context));

        // 设置崩溃回调
        strategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback() {

            @Override
            public Map<String, String> onCrashHandleStart(int crashType, String errorType,
                                                          String errorMessage, String errorStack) {
                // The same single pair for every crash, whatever its type or message.
                LinkedHashMap<String, String> map = new LinkedHashMap<>();
                map.put("Key", "Value");
                return map;
            }

            @Override
            public byte[] onCrashHandleStart2GetExtraDatas(int crashType, String errorType,
                                                           String errorMessage, String errorStack) {
                try {
                    return "Extra data.".getBytes("UTF-8");
                } catch (Exception e) {
                    return null;
                }
            }

        });

        return strategy;
    }

    /**
     * Reads the first line of /proc/<pid>/cmdline, where the name is followed by NUL padding; trim
     * removes it because NUL sorts below a space. Any failure prints a trace and returns null, and
     * the reader is closed in either case.
     */
    private static String readProcessName(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Returns 0 when the package lookup fails; getVersionName returns an empty string in the same
     * way.
     */
    private static int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionCode;
    }

    private static String getVersionName(Context context) {
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionName;
    }
}
