// Stand-in for the Xiaomi MiPush SDK (com.xiaomi.mipush.sdk), which is not served by Maven Central.
// The app's receiver base class. The SDK's own extras are private, so this stand-in defines its own:
// an intent with action RECEIVE_MESSAGE carries a MiPushCommandMessage (KEY_COMMAND), a MiPushMessage
// (KEY_MESSAGE; a clicked notification when isNotified, else pass-through) or the permissions the
// SDK needs (KEY_PERMISSIONS); action MESSAGE_ARRIVED carries a notification that arrived.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    public static final String ACTION_MESSAGE_ARRIVED = "com.xiaomi.mipush.MESSAGE_ARRIVED";

    public static final String KEY_MESSAGE = "key_message";
    public static final String KEY_COMMAND = "key_command";
    public static final String KEY_PERMISSIONS = "key_permissions";

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        if (ACTION_MESSAGE_ARRIVED.equals(intent.getAction())) {
            Object message = intent.getSerializableExtra(KEY_MESSAGE);
            if (message instanceof MiPushMessage) {
                onNotificationMessageArrived(context, (MiPushMessage) message);
            }
            return;
        }
        if (!ACTION_RECEIVE_MESSAGE.equals(intent.getAction())) {
            return;
        }
        Object command = intent.getSerializableExtra(KEY_COMMAND);
        Object message = intent.getSerializableExtra(KEY_MESSAGE);
        String[] permissions = intent.getStringArrayExtra(KEY_PERMISSIONS);
        if (command instanceof MiPushCommandMessage) {
            MiPushCommandMessage commandMessage = (MiPushCommandMessage) command;
            onCommandResult(context, commandMessage);
            if (MiPushClient.COMMAND_REGISTER.equals(commandMessage.getCommand())) {
                onReceiveRegisterResult(context, commandMessage);
            }
        } else if (message instanceof MiPushMessage) {
            MiPushMessage pushMessage = (MiPushMessage) message;
            if (pushMessage.isNotified()) {
                onNotificationMessageClicked(context, pushMessage);
            } else {
                onReceivePassThroughMessage(context, pushMessage);
            }
        } else if (permissions != null) {
            onRequirePermissions(context, permissions);
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }

    public void onRequirePermissions(Context context, String[] permissions) {
    }
}
