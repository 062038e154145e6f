/*
 * Receives JPush results for tag, tag-check, alias and mobile-number operations. It logs each
 * JPushMessage through Logger and then hands it to the matching superclass method.
 */
package com.prisator.merch.push;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.prisator.merch.util.Logger;

public class MyJPushMessageReceiver  extends JPushMessageReceiver {

    /**
     * Each override logs before delegating, so the base JPushMessageReceiver's default handling
     * still runs for every result. Any other callbacks keep the superclass behaviour unchanged.
     */
    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        Logger.logMessage("jpush onTagOperatorResult"+jPushMessage.toString());
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        Logger.logMessage("jpush onCheckTagOperatorResult"+jPushMessage.toString());
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        Logger.logMessage("jpush onAliasOperatorResult"+jPushMessage.toString());
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        Logger.logMessage("jpush onMobileNumberOperatorResult"+jPushMessage.toString());
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }
}
