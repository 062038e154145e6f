/*
 * Service that loops the silent raw audio resource from creation until it is destroyed, and asks
 * to be started again after being killed or destroyed. onCreate prepares the player and each
 * onStartCommand starts playback on a new thread. onDestroy stops and releases the player and then
 * starts the service again.
 */
package com.prisator.merch.guard;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.prisator.merch.R;
import com.prisator.merch.util.Logger;

/**
 * @描述 播放无声音乐服务
 */
public class PlayerMusicService extends Service {
    private static final String TAG = PlayerMusicService.class.getSimpleName();
    private MediaPlayer mediaPlayer;

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.logErrorPair(TAG, TAG + "---->guard  onCreate,启动服务");
        //初始化音乐资源
        mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.silent);
        //设置循环播放
        mediaPlayer.setLooping(true);

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                startMusic();
            }
        }).start();
        // START_STICKY asks the system to recreate the service after the process is killed.
        return START_STICKY;
    }

    /**
     * start can be called directly because MediaPlayer.create returns a player that is already
     * prepared, and looping was switched on in onCreate.
     */
    private void startMusic() {
        if (mediaPlayer != null) {
            Logger.logErrorPair(TAG, "guard 启动后台播放音乐");
            mediaPlayer.start();
        }
    }

    private void stopMusic() {
        if (mediaPlayer != null) {
            Logger.logErrorPair(TAG, "guard 关闭后台播放音乐");
            mediaPlayer.stop();
        }
    }

    @Override
    public void onDestroy() {
        // After the player is stopped and released, the service starts itself again. The new
        // instance's onCreate builds a fresh player, because this one can no longer be used.
        super.onDestroy();
        stopMusic();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        Logger.logObjectPair(TAG, TAG + "guard ---->停止服务");
        //服务销毁后继续启动自己
        startService(new Intent(getApplicationContext(), PlayerMusicService.class));
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is refused, so clients can only start this service.
        return null;
    }
}
