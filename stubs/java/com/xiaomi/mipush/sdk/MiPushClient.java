// Stand-in for the Xiaomi MiPush SDK (com.xiaomi.mipush.sdk), which is not served by Maven Central.
// No Xiaomi push service can be reached, so registration is kept on the device: registerPush makes
// and keeps a local registration id, setAlias records the alias (held until registered), and each
// result is broadcast to the app's PushMessageReceiver as the SDK would deliver it.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Collections;
import java.util.UUID;

public abstract class MiPushClient {

    public static final String COMMAND_REGISTER = "register";
    public static final String COMMAND_SET_ALIAS = "set-alias";

    private static final String PREFS = "mipush_stand_in";
    private static final String KEY_APP_ID = "app_id";
    private static final String KEY_REG_ID = "reg_id";
    private static final String KEY_ALIAS = "alias";
    private static final String KEY_PENDING_ALIAS = "pending_alias";
    private static final String KEY_PAUSED = "paused";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * The appKey is ignored, and the registration id is made and kept on the device. The SDK gets
     * that id from Xiaomi's service, asynchronously.
     */
    public static void registerPush(Context context, String appId, String appKey) {
        SharedPreferences sp = prefs(context);
        String regId = sp.getString(KEY_REG_ID, null);
        if (regId == null) {
            regId = UUID.randomUUID().toString().replace("-", "");
        }
        sp.edit().putString(KEY_APP_ID, appId).putString(KEY_REG_ID, regId).apply();
        deliverCommand(context, COMMAND_REGISTER, regId, null);
        String pendingAlias = sp.getString(KEY_PENDING_ALIAS, null);
        if (pendingAlias != null) {
            sp.edit().remove(KEY_PENDING_ALIAS).apply();
            setAlias(context, pendingAlias, null);
        }
    }

    public static void setAlias(Context context, String alias, String category) {
        if (TextUtils.isEmpty(alias)) {
            return;
        }
        SharedPreferences sp = prefs(context);
        if (sp.getString(KEY_REG_ID, null) == null) {
            sp.edit().putString(KEY_PENDING_ALIAS, alias).apply();
            return;
        }
        sp.edit().putString(KEY_ALIAS, alias).apply();
        deliverCommand(context, COMMAND_SET_ALIAS, alias, category);
    }

    /**
     * This only stores a flag and ignores the category, while the SDK's pausePush stops the
     * delivery of pushes.
     */
    public static void pausePush(Context context, String category) {
        prefs(context).edit().putBoolean(KEY_PAUSED, true).apply();
    }

    public static void resumePush(Context context, String category) {
        prefs(context).edit().putBoolean(KEY_PAUSED, false).apply();
    }

    public static void unregisterPush(Context context) {
        prefs(context).edit().remove(KEY_REG_ID).remove(KEY_ALIAS).remove(KEY_PENDING_ALIAS).apply();
    }

    private static void deliverCommand(Context context, String command, String argument, String category) {
        MiPushCommandMessage message = new MiPushCommandMessage();
        message.setCommand(command);
        message.setCommandArguments(Collections.singletonList(argument));
        // Every command is reported as a success here, while the SDK can report a non-zero result
        // code with a reason.
        message.setResultCode(ErrorCode.SUCCESS);
        message.setCategory(category);
        Intent intent = new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(PushMessageReceiver.KEY_COMMAND, message);
        context.sendBroadcast(intent);
    }
}
