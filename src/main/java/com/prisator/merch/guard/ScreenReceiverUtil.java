/*
 * Wraps a broadcast receiver, registered at runtime, that forwards screen-on, screen-off and
 * user-present broadcasts to a single ScreenStateListener. register replaces any earlier
 * registration. unregister removes it and does nothing when nothing is registered.
 */
package com.prisator.merch.guard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class ScreenReceiverUtil {


    private ScreenBroadcastReceiver receiver;
    //系统上下文，注册监听者用的
    private Context context;
    //锁屏状态监听者
    private ScreenStateListener listener;

    public ScreenReceiverUtil(Context context) {
        this.context = context;
    }

    public void register(ScreenStateListener listener) {
        // Dropping the previous receiver first keeps at most one registration per instance, so
        // calling register twice does not deliver each event twice.
        unregister();
        this.listener = listener;
        receiver = new ScreenBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        context.registerReceiver(receiver, filter);
    }

    public void unregister() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            // Clearing the field makes a second unregister a no-op instead of an
            // IllegalArgumentException from unregisterReceiver.
            receiver = null;
        }
    }

    public class ScreenBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reads the outer listener at delivery time, so it reflects the latest register call.
            // If register was given null, every event is ignored.
            String action = intent.getAction();
            //监听锁屏状态
            if (listener == null) return;
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                listener.onScreenOn();
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                listener.onScreenOff();
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                listener.onUserPresent();
            }

        }
    }

    public interface ScreenStateListener {
        void onScreenOn();

        void onScreenOff();

        void onUserPresent();
    }
}
