// Stand-in for the Huawei HMS push agent (HMSAgent kit + HMS SDK), which is not served by Maven
// Central. The app's receiver base class: hands the HMS push broadcasts to the callbacks as the SDK
// does. Action REGISTRATION carries the token (extra "device_token", UTF-8 bytes) and "belongId";
// RECEIVE a pass-through message (extra "msg_data", UTF-8 bytes); CLICK an opened notification
// (extras "pushNotifyId", "pushMsg"); PUSH_STATE the connection state (extra "push_state").
package com.huawei.hms.support.api.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.nio.charset.StandardCharsets;

public abstract class PushReceiver extends BroadcastReceiver {

    public static final String ACTION_REGISTRATION = "com.huawei.android.push.intent.REGISTRATION";
    public static final String ACTION_RECEIVE = "com.huawei.android.push.intent.RECEIVE";
    public static final String ACTION_CLICK = "com.huawei.android.push.intent.CLICK";
    public static final String ACTION_PUSH_STATE = "com.huawei.intent.action.PUSH_STATE";

    public enum Event {
        NOTIFICATION_OPENED, NOTIFICATION_CLICK_BTN, PLUGINRSP
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
        switch (intent.getAction()) {
            case ACTION_REGISTRATION:
                byte[] token = intent.getByteArrayExtra("device_token");
                onToken(context, token == null ? "" : new String(token, StandardCharsets.UTF_8), extras);
                break;
            case ACTION_RECEIVE:
                byte[] msg = intent.getByteArrayExtra("msg_data");
                if (msg != null) {
                    onPushMsg(context, msg, extras);
                }
                break;
            case ACTION_CLICK:
                onEvent(context, Event.NOTIFICATION_OPENED, extras);
                break;
            case ACTION_PUSH_STATE:
                onPushState(context, intent.getBooleanExtra("push_state", false));
                break;
            default:
                break;
        }
    }

    public void onToken(Context context, String token, Bundle extras) {
    }

    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        return false;
    }

    public void onEvent(Context context, Event event, Bundle extras) {
    }

    public void onPushState(Context context, boolean pushState) {
    }
}
