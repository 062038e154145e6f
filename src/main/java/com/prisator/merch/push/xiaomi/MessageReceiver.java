/*
 * Handles Xiaomi push callbacks. Content from pass-through messages and arrived notifications is
 * posted on the EventBus as a VoiceEvent, and a tapped notification opens the bill detail screen
 * for the order named in its JSON content. Command results track registration: a successful
 * register stores the registration ID as the application's pushToken, and a later successful
 * set-alias posts UpdateUserParams carrying that token. When the SDK asks for runtime permissions,
 * PermissionActivity is started to request them. The register must succeed before the alias for
 * the posted token to be the Xiaomi ID.
 */
package com.prisator.merch.push.xiaomi;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.prisator.merch.application.PrisaTorApplication;
import com.prisator.merch.bean.BillListResponse;
import com.prisator.merch.bean.UpdateUserParams;
import com.prisator.merch.net.JsonUtil;
import com.prisator.merch.ui.home.bill.detail.BillDetailActivity;
import com.prisator.merch.util.AppInitializer;
import com.prisator.merch.util.Logger;
import com.prisator.voice.push.VoiceEvent;
import com.prisator.voice.push.VoiceMessage;
import com.xiaomi.mipush.sdk.ErrorCode;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

// 集成小米推送,定义接收类
public class MessageReceiver extends PushMessageReceiver {

    /**
     * Set from the first command argument on a successful register; onCommandResult also copies it
     * to the application's pushToken.
     */
    private String mRegId;
    private String mAlias;
    private String mAccount;
    private String mStartTime;
    private String mEndTime;
    private String mTopic;

    @Override
    //小米推送透传消息
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        Logger.logMessage("push xiaomi onReceivePassThroughMessage "+ message.getContent());
        VoiceEvent event = new VoiceEvent();
        // The raw content string is passed on unparsed, the same as for an arrived notification
        // below.
        event.setContent(message.getContent());
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }

    @Override
    //小米推送用户点击
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        try {
            Logger.logMessage("push xiaomi onNotificationMessageClicked "+ message.toString());
            // If parsing throws or yields null, the exception is caught below and only printed, so
            // no screen opens.
            VoiceMessage msg= JsonUtil.fromJson(message.getContent(), VoiceMessage.class);
            Intent detailIntent=new Intent(context, BillDetailActivity.class);
            // Needed because the context here belongs to a receiver, not an Activity, so the
            // activity must be given a task of its own.
            detailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Only order_id is set, so the ListBean passed under the key data carries just the
            // order ID.
            BillListResponse.RowsBean.ListBean listBean=new BillListResponse.RowsBean.ListBean();
            listBean.setOrder_id(msg.getOrder_id());
            detailIntent.putExtra("data",listBean);
            context.startActivity(detailIntent);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    //小米推送通知到达消息
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        Logger.logMessage("push xiaomi onNotificationMessageArrived "+ message.toString());
        VoiceEvent event = new VoiceEvent();
        // Arrival triggers the same VoiceEvent as a pass-through message, so subscribers see each
        // notification when it arrives, whether or not it is tapped.
        event.setContent(message.getContent());
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }

    @Override
    //小米推送命令结果
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        Logger.logMessage("push xiaomi onCommandResult "+ message.toString());
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // Arguments may be null or too short; missing positions come out as null instead of
        // throwing.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        if (MiPushClient.COMMAND_REGISTER.equals(command)) {
            if (message.getResultCode() == ErrorCode.SUCCESS) {
                // A successful register replaces the application's pushToken with the Xiaomi
                // registration ID, the same field the Huawei receiver fills from its token.
                mRegId = cmdArg1;
                ((PrisaTorApplication) PrisaTorApplication.getAppContext()).pushToken = mRegId;
            }
        } else if (MiPushClient.COMMAND_SET_ALIAS.equals(command))
        {
            if (message.getResultCode() == ErrorCode.SUCCESS)
            {
                mAlias = cmdArg1;
                // Reads pushToken at this moment, so if no register has succeeded yet, the posted
                // token is whatever the field held before, possibly null.
                UpdateUserParams userParams = new UpdateUserParams(AppInitializer.getManufacturer(), ((PrisaTorApplication) PrisaTorApplication.getAppContext()).pushToken);
                org.greenrobot.eventbus.EventBus.getDefault().post(userParams);
            }
        }

    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        Logger.logMessage("push xiaomi onReceiveRegisterResult "+ message.toString());
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        // This callback only records and logs the ID; the application's pushToken is updated in
        // onCommandResult.
        if (MiPushClient.COMMAND_REGISTER.equals(command)) {
            if (message.getResultCode() == ErrorCode.SUCCESS) {
                mRegId = cmdArg1;
                Logger.logMessage("push xiaomi onReceiveRegisterResult mRegId=" +mRegId);
            } else {
                Logger.logMessage("push xiaomi fail");
            }
        } else {
            message.getReason();
        }
    }

    @Override
    public void onRequirePermissions(Context context, String[] permissions) {
        super.onRequirePermissions(context, permissions);
        Logger.logMessage("push xiaomi onRequirePermissions "+ arrayToString(permissions));
        // Runtime permission requests exist only from Android 6.0, and only when the app also
        // targets that level; below that, nothing is started.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context.getApplicationInfo().targetSdkVersion >=Build.VERSION_CODES.M){
            Intent intent = new Intent();
            intent.putExtra("permissions", permissions);
            // Addresses PermissionActivity by class name inside this app's own package, so the
            // Intent resolves to that activity alone.
            intent.setComponent (new ComponentName(context.getPackageName(), PermissionActivity.class.getCanonicalName()));
            // NEW_TASK is required to start an activity from a non-Activity context; excluding it
            // from recents keeps the short-lived permission screen out of the task list.
            intent.addFlags(Intent. FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            context.startActivity(intent);
        }
    }

    @SuppressLint("SimpleDateFormat")
    private static String getSimpleDate() {
        // hh is the 12-hour field and there is no AM/PM marker, so 14:05:09 on March 2 prints as
        // 03-02 02:05:09.
        SimpleDateFormat hourMinuteFormat = new SimpleDateFormat("MM-dd hh:mm:ss");
        return hourMinuteFormat.format(new Date());
    }
    
    public String arrayToString(String[] args){
    	// Starts with a space and appends each entry followed by a space, so {"a","b"} yields " a
    	// b "; a null array throws.
    	String str = " ";
    	for(int i=0; i<args.length; i++){
    	str+=args[i]+" ";
    	}
    	return str;
    }
}
