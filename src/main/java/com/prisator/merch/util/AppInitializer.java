/*
 * Holds the application Context and sets up app-wide services at startup. Loading the class
 * registers default header and footer builders with SmartRefreshLayout, so refresh layouts made
 * afterwards get the classic header and footer. init must run before the version getters, because
 * they dereference the stored context. init installs the log adapter, creates the account and
 * image directories, and then switches the server environment.
 */
package com.prisator.merch.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.prisator.merch.R;
import com.prisator.merch.config.ServerConfig;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

public class AppInitializer {
    static {

        // Runs for each layout that takes the default header; it also sets that layout's primary
        // colors before returning a classic header.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator() {
            @Override
            public com.scwang.smart.refresh.layout.api.RefreshHeader createRefreshHeader(Context context, com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.transparent, R.color.common_tv_gray);//全局设置主题颜色
                return new ClassicsHeader(context);
            }
        });

        SmartRefreshLayout.setDefaultRefreshFooterCreator(new com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator() {
            @Override
            public com.scwang.smart.refresh.layout.api.RefreshFooter createRefreshFooter(Context context, com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
                return new ClassicsFooter(context).setDrawableSize(20.0F).setAccentColorId(R.color.common_tv_gray);
            }
        });
    }


    private static Context context;

    public static Context getContext() {
        return context;
    }

    public static void init(Context appContext) {
        context = appContext;

        com.orhanobut.logger.PrettyFormatStrategy config = com.orhanobut.logger.PrettyFormatStrategy.newBuilder().showThreadInfo(false).build();
        com.orhanobut.logger.Logger.addLogAdapter(new com.orhanobut.logger.AndroidLogAdapter(config));

        // The directories are created from the ServerConfig paths as they stand before
        // switchEnvironment runs.
        initDependencies();

        ServerConfig.switchEnvironment();
    }

    /**
     * Returns 0 when the package lookup fails; the error goes to Logger, which prints only while
     * enabled.
     */
    public static int getVersionCode() {
        PackageManager packageManager = null;
        String packageName = null;
        PackageInfo packageInfo = null;
        int versionCode = 0;
        packageName = context.getPackageName();
        try {
            packageManager = context.getPackageManager();
            packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_CONFIGURATIONS);
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            Logger.logError(e.toString());
        }
        return versionCode;
    }

    /**
     * Empty string when the package is not found.
     */
    public static String getVersionName() {
        String versionName = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
        }

        return versionName;
    }

    public static String getPlatformInfo() {
        PlatformInfo platformInfo = PlatformInfo.getInstance();
        return platformInfo.getInfo();
    }

    public static void initDependencies() {
        FileUtils.ensureDir(ServerConfig.merchAccountDir);
        FileUtils.ensureDir(ServerConfig.imageDir);
    }

    public static String getManufacturer() {
        // The manufacturer in lower case, or an empty string when the system reports none.
        return DeviceInfo.getManufacturer() != null ? DeviceInfo.getManufacturer().toLowerCase() : "";
    }
}
