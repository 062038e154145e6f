/*
 * Routes push setup to HMS or MiPush by comparing AppInitializer.getManufacturer() with
 * UrlConfig.huaweiBrand and UrlConfig.xiaomiBrand. On any other manufacturer every method does
 * nothing. init prepares the SDK at startup, registerPush turns on message receipt or binds the
 * user, connect reattaches, and unregisterPush turns receipt off again. Each HMS result arrives in
 * an asynchronous handler and is only logged.
 */
package com.prisator.merch.push;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.push.handler.EnableReceiveNormalMsgHandler;
import com.huawei.android.hms.agent.push.handler.EnableReceiveNotifyMsgHandler;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;
import com.prisator.merch.config.UrlConfig;
import com.prisator.merch.application.PrisaTorApplication;
import com.prisator.merch.session.UserSession;
import com.prisator.merch.util.AppInitializer;
import com.prisator.merch.util.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

public class PushManager {

    /**
     * HMS is initialised in every process, but MiPush registers only when isMainProcess is true,
     * so extra app processes do not register a second time.
     */
    public static void init() {
        if (AppInitializer.getManufacturer().equals(UrlConfig.huaweiBrand)) {
            HMSAgent.init((Application) PrisaTorApplication.getAppContext());
        } else if (AppInitializer.getManufacturer().equals(UrlConfig.xiaomiBrand)&&isMainProcess()) {
            MiPushClient.registerPush(PrisaTorApplication.getAppContext(), "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
            reserved();

        }

    }


    /**
     * On HMS, enables both notification and pass-through messages and requests a token. On MiPush,
     * sets the alias to the session's user id so messages can target that user, which assumes a
     * user is already in UserSession.
     */
    public static void registerPush(Context context) {
        if (AppInitializer.getManufacturer().equals(UrlConfig.huaweiBrand)) {
            HMSAgent.Push.enableReceiveNotifyMsg(true, new EnableReceiveNotifyMsgHandler() {
                @Override
                public void onResult(int resultCode) {
                    Logger.logMessage("push huawei enableReceiveNotifyMsg true "+resultCode);
                }
            });

            HMSAgent.Push.enableReceiveNormalMsg(true, new EnableReceiveNormalMsgHandler() {
                @Override
                public void onResult(int resultCode) {
                    Logger.logMessage("push huawei enableReceiveNormalMsg true "+resultCode);
                }
            });
            // This handler receives only a status code; the token value is not available here.
            HMSAgent.Push.getToken(new GetTokenHandler() {
                @Override
                public void onResult(int resultCode) {
                    Logger.logMessage("push huawei getToken"+resultCode);
                }
            });
        } else if (AppInitializer.getManufacturer().equals(UrlConfig.xiaomiBrand)) {
            MiPushClient.setAlias(context, UserSession.getInstance().getUserId(), null);

        }
    }

    /**
     * On HMS the context is cast to Activity, so callers must pass an Activity or get a
     * ClassCastException. On MiPush the argument is unused and the application context resumes
     * push.
     */
    public static void connect(Context context) {
        if (AppInitializer.getManufacturer().equals(UrlConfig.huaweiBrand)) {
            HMSAgent.connect((Activity) context, new ConnectHandler() {
                @Override
                public void onConnect(int rst) {
                    Logger.logMessage("push huawei connect成功");
                }
            });
        } else if (AppInitializer.getManufacturer().equals(UrlConfig.xiaomiBrand)) {
            MiPushClient.resumePush(PrisaTorApplication.getAppContext(), null);
        }
    }


    /**
     * On HMS, disables both message kinds without any token or connection call. On MiPush, pauses
     * push and then unregisters, so receiving again needs the registration done in init.
     */
    public static void unregisterPush() {
        if (AppInitializer.getManufacturer().equals(UrlConfig.huaweiBrand)) {
            HMSAgent.Push.enableReceiveNotifyMsg(false, new EnableReceiveNotifyMsgHandler() {
                @Override
                public void onResult(int resultCode) {
                    Logger.logMessage("push huawei enableReceiveNotifyMsg false "+resultCode);
                }
            });

            HMSAgent.Push.enableReceiveNormalMsg(false, new EnableReceiveNormalMsgHandler() {
                @Override
                public void onResult(int resultCode) {
                    Logger.logMessage("push huawei enableReceiveNormalMsg false "+resultCode);
                }
            });
        } else if (AppInitializer.getManufacturer().equals(UrlConfig.xiaomiBrand)) {
            MiPushClient.pausePush(PrisaTorApplication.getAppContext(), null);
            MiPushClient.unregisterPush(PrisaTorApplication.getAppContext());
        }
    }

    /**
     * 判断当前进程是否为应用主进程.
     */
    private static boolean isMainProcess() {
        ActivityManager am = ((ActivityManager) PrisaTorApplication.getAppContext().getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = PrisaTorApplication.getAppContext().getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    private static void reserved(){

    }
}
