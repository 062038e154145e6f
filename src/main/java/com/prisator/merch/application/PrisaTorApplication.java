/*
 * The application stores itself as a static context, then initializes helpers in a fixed order:
 * the app initializer, crash reporting, the repository, and finally push.
 */
package com.prisator.merch.application;

import android.content.Context;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.prisator.merch.databases.Repository;
import com.prisator.merch.push.PushManager;
import com.prisator.merch.util.AppInitializer;
import com.prisator.merch.util.CrashReportHelper;

public class PrisaTorApplication extends MultiDexApplication {
    /**
     * Null until onCreate runs; after that, getAppContext returns this application instance.
     */
    private static Context appContext;

    /**
     * Public mutable push state, starting as an empty token and a zero count.
     */
    public String pushToken="";
    public int pushMessageCount=0;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("app","PrisaTorApplication onCreate");
        appContext = this;
        initSdks();
    }

    private void initSdks() {
        AppInitializer.init(this);
        CrashReportHelper.init(this);
        Repository.getInstance().init(this);

        PushManager.init();
    }

    public static Context getAppContext() {
        return appContext;
    }
}
