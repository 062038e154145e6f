/*
 * Receives Huawei push callbacks and turns each one into Intents for PushListener objects, plus
 * app-wide side effects. A new token is stored in the application's pushToken field and posted on
 * the EventBus as UpdateUserParams. Pass-through messages are decoded and posted as VoiceEvent,
 * and a counter on the application clears the app's notifications every 30 messages. Listener
 * delivery goes through one static list guarded by one lock, so all receiver instances reach the
 * same listeners.
 */
package com.prisator.merch.push.huawei;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.huawei.hms.support.api.push.PushReceiver;
import com.prisator.merch.application.PrisaTorApplication;
import com.prisator.merch.bean.UpdateUserParams;
import com.prisator.merch.util.AppInitializer;
import com.prisator.merch.util.Logger;
import com.prisator.voice.push.VoiceEvent;

import java.util.ArrayList;
import java.util.List;

//集成华为推送,定义接收类
public class HuaweiPushRevicer extends PushReceiver {
    /**
     * Static, so it is shared by every receiver instance; it is iterated while holding lock, so
     * any code that changes it should hold the same lock.
     */
    private static List<PushListener> listeners = new ArrayList<>();
    private static final Object lock = new Object();

    //华为推送获取token
    @Override
    public void onToken(Context context, String token, Bundle bundle) {
        String belongId = bundle.getString("belongId");
        Intent intent = new Intent();
        intent.setAction("action.updateToken");
        intent.putExtra("action.updateToken", token);
        notifyListeners(intent);

        Intent logIntent = new Intent();
        logIntent.setAction("action.updateUI");
        logIntent.putExtra("log", "belongId is:" + belongId + " Token is:" + token);
        notifyListeners(logIntent);
        Logger.logMessage("push huawei token=" +token);
        ((PrisaTorApplication) PrisaTorApplication.getAppContext()).pushToken = token;
        // The token goes out twice: listeners get it under action.updateToken, and EventBus
        // subscribers get it with the manufacturer name inside UpdateUserParams.
        UpdateUserParams userParams = new UpdateUserParams(AppInitializer.getManufacturer(), token);
        org.greenrobot.eventbus.EventBus.getDefault().post(userParams);
    }

    //华为推送接收透传消息
    @Override
    public boolean onPushMsg(Context context, byte[] msgBytes, Bundle extras) {
        try {
            //CP可以自己解析消息内容，然后做相应的处理
            String content = new String(msgBytes, "UTF-8");
            Intent intent = new Intent();
            intent.setAction("action.updateUI");
            intent.putExtra("log", "Receive a push pass message with the message:" + content);
            notifyListeners(intent);
            Logger.logMessage("push huawei onPushMsg=" +content);
            VoiceEvent event = new VoiceEvent();
            event.setContent(content);
            org.greenrobot.eventbus.EventBus.getDefault().post(event);
            ((PrisaTorApplication) PrisaTorApplication.getAppContext()).pushMessageCount++;
            // The counter lives on the application object, so it carries over between receiver
            // instances; on the 30th message since the last reset, all of the app's notifications
            // are cancelled and the count starts again from 0.
            if(((PrisaTorApplication) PrisaTorApplication.getAppContext()).pushMessageCount>=30){
                NotificationManager manager =(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                manager.cancelAll();
                ((PrisaTorApplication) PrisaTorApplication.getAppContext()).pushMessageCount=0;
            }
        } catch (Exception e) {
            // Any failure in the try, including an unsupported charset, is only reported to
            // listeners as a log line; the method still returns false below.
            Intent intent = new Intent();
            intent.setAction("action.updateUI");
            intent.putExtra("log", "Receive push pass message, exception:" + e.getMessage());
            notifyListeners(intent);
        }
        //此处返回false，代表CP没有正常处理该消息，需要Push SDK继续处理
        return false;
    }
    @Override
    //华为推送接收推送事件
    public void onEvent(Context context, Event event, Bundle extras) {
        Logger.logErrorPair("push huawei onEvent=" +event,this.toString());
        Intent intent = new Intent();
        intent.setAction("action.updateUI");
        int notifyId = 0;
        // Only an opened notification or a tapped button carries a notification to dismiss;
        // pushNotifyId defaults to 0, and 0 is treated as absent, so no cancel call is made.
        if (Event.NOTIFICATION_OPENED.equals(event) || Event.NOTIFICATION_CLICK_BTN.equals(event)) {
            notifyId = extras.getInt("pushNotifyId", 0);
            if (0 != notifyId) {
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                manager.cancel(notifyId);
            }
        }
        String content = "Received event,notifyId:" + notifyId + " msg:"
                + extras.getString("pushMsg");
        intent.putExtra("log", content);
        notifyListeners(intent);
        // Called after the app's own handling so the SDK's default event processing still runs.
        super.onEvent(context, event, extras);

    }

    @Override
    public void onPushState(Context context, boolean pushState) {
        Intent intent = new Intent();
        intent.setAction("action.updateUI");
        intent.putExtra("log","The Push connection status is:" + pushState);
        notifyListeners(intent);
    }

    private static void notifyListeners(Intent data) {
        // Holding lock for the whole loop means listeners are called one after another, and a
        // listener that blocks holds up any other thread that notifies.
        synchronized (lock) {
            for (PushListener listener : listeners) {
                if (listener != null) {
                    listener.onUpdate(data);
                }
            }
        }
    }

    /**
     * Receives each Intent this receiver builds: action.updateToken carries the token under the
     * same key, and action.updateUI carries a text line under log.
     */
    public interface PushListener {
        public void onUpdate(Intent data);
    }
}
