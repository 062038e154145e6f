/*
 * Keeps one half of a two-service pair alive. The service runs in the foreground with a
 * notification, binds StepService with BIND_IMPORTANT, and on disconnect starts and binds it
 * again. onBind returns a binder so that StepService can bind back in the same way.
 */
package com.prisator.merch.guard;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

/**
 * The other half of StepService, run in its own process (":guard"): each binds the other, and when
 * the binding breaks (the other process was killed) starts and binds it again.
 */
public class GuardService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        //以前台服务方式运行
        Notification notification;
        // From Android 8 a foreground notification needs a channel, so one is created first.
        // Creating a channel that already exists is a no-op, so repeated starts are harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("com.prisator.merch.channelid.guard",
                    "com.prisator.merch.channel.guard", NotificationManager.IMPORTANCE_HIGH);
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.createNotificationChannel(channel);
            }
            Notification.Builder builder = new Notification.Builder(getApplicationContext(), "com.prisator.merch.channelid.guard");
            notification = builder.build();
        } else {
            notification = new Notification();
        }
        // startForeground uses notification id 1.
        startForeground(1, notification);
        //绑定StepService，建立连接
        bindService(new Intent(this, StepService.class), connection, Context.BIND_IMPORTANT);
        // START_STICKY asks the system to recreate the service after its process is killed.
        // onStartCommand then runs again and binds StepService again.
        return START_STICKY;
    }

    private ServiceConnection connection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d("test", "GuardService:建立链接");
        }

        //本地服务断开，重新启动本地服务
        @Override
        public void onServiceDisconnected(ComponentName name) {
            // StepService is started before it is bound, so it keeps running as a started service
            // even if this binding is later dropped.
            startService(new Intent(GuardService.this, StepService.class));
            // The same connection object is reused, so the next disconnect runs this callback
            // again.
            bindService(new Intent(GuardService.this, StepService.class), connection, Context.BIND_IMPORTANT);
        }
    };

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Each bind returns a new instance of the ProcessConnection stub. The anonymous body adds
        // nothing to it.
        return new ProcessConnection.ProcessConnectionStub() {

        };
    }
}
