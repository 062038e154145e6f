/*
 * Foreground service that keeps a binding to GuardService and, each time that binding connects,
 * makes sure PushService is running. When the GuardService connection drops, it starts and rebinds
 * that service. Its own binder is an empty ProcessConnection stub, so a peer can bind to it the
 * same way. Each start command repeats both the foreground promotion and the bind.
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

import com.prisator.merch.service.PushService;

public class StepService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        //以前台服务方式运行
        Notification notification;
        // Android 8.0 and later need a notification channel for a foreground notification, while
        // older releases accept a bare Notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("com.prisator.merch.channelid.step",
                    "com.prisator.merch.channel.step", NotificationManager.IMPORTANCE_HIGH);
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.createNotificationChannel(channel);
            }
            Notification.Builder builder = new Notification.Builder(getApplicationContext(), "com.prisator.merch.channelid.step");
            notification = builder.build();
        } else {
            notification = new Notification();
        }
        // A fixed id of 1 means repeated start commands reuse the same notification instead of
        // adding new ones.
        startForeground(1, notification);
        //绑定GuardService，建立连接
        bindService(new Intent(this, GuardService.class), connection, Context.BIND_IMPORTANT);
        // START_STICKY lets the system recreate the service after killing it, which runs this
        // method again and restores the binding.
        return START_STICKY;
    }

    private ServiceConnection connection = new ServiceConnection() {

        //与远程服务建立连接后，确保PushService在运行
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d("test", "StepService:建立链接");
            // The check matches by class-name string, so this string must be kept equal to
            // PushService's fully qualified name.
            if (!ServiceUtils.isServiceRunning(StepService.this, "com.prisator.merch.service.PushService")) {
                Intent pushIntent = new Intent(StepService.this, PushService.class);
                startService(pushIntent);
            }
        }

        //远程服务断开，重新启动远程服务
        @Override
        public void onServiceDisconnected(ComponentName name) {
            // onServiceDisconnected fires when the hosting process dies. Starting the service
            // explicitly brings it back, and the following bind reuses this same connection
            // object.
            startService(new Intent(StepService.this, GuardService.class));
            //关联远程服务
            bindService(new Intent(StepService.this, GuardService.class), connection, Context.BIND_IMPORTANT);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinds the connection that onStartCommand made.
        unbindService(connection);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Each bind returns a new empty stub with no calls, so the binding peer gains only a
        // connection whose loss it can detect.
        return new ProcessConnection.ProcessConnectionStub() {

        };
    }
}
