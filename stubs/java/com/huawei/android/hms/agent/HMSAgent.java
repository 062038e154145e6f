// Stand-in for the Huawei HMS push agent (HMSAgent kit + HMS SDK), which is not served by Maven
// Central. Plain stand-in: the HMS core service is not on the device, so
// every call reports a failure code to its handler (on the main thread): HMSAGENT_NO_INIT before
// init(), SERVICE_MISSING after it; no token is ever delivered.
package com.huawei.android.hms.agent;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.push.handler.EnableReceiveNormalMsgHandler;
import com.huawei.android.hms.agent.push.handler.EnableReceiveNotifyMsgHandler;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;

public final class HMSAgent {

    public static final class AgentResultCode {
        public static final int HMSAGENT_SUCCESS = 0;
        public static final int HMSAGENT_NO_INIT = -1000;
        /** com.huawei.hms.api.ConnectionResult.SERVICE_MISSING: HMS core is not installed. */
        public static final int SERVICE_MISSING = 1;

        private AgentResultCode() {
        }
    }

    private static volatile boolean initialized;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private HMSAgent() {
    }

    public static boolean init(Application app) {
        initialized = app != null;
        return initialized;
    }

    public static void connect(Activity activity, final ConnectHandler callback) {
        final int rst = resultCode();
        if (callback != null) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    callback.onConnect(rst);
                }
            });
        }
    }

    private static int resultCode() {
        return initialized ? AgentResultCode.SERVICE_MISSING : AgentResultCode.HMSAGENT_NO_INIT;
    }

    public static final class Push {

        private Push() {
        }

        /**
         * enable is ignored here; the HMS agent switches notification messages on or off with it.
         */
        public static void enableReceiveNotifyMsg(boolean enable, final EnableReceiveNotifyMsgHandler handler) {
            final int rst = resultCode();
            if (handler != null) {
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        handler.onResult(rst);
                    }
                });
            }
        }

        /**
         * enable is ignored here too; the agent switches pass-through messages with it.
         */
        public static void enableReceiveNormalMsg(boolean enable, final EnableReceiveNormalMsgHandler handler) {
            final int rst = resultCode();
            if (handler != null) {
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        handler.onResult(rst);
                    }
                });
            }
        }

        public static void getToken(final GetTokenHandler handler) {
            final int rst = resultCode();
            if (handler != null) {
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        handler.onResult(rst);
                    }
                });
            }
        }
    }
}
