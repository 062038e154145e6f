// Stand-in for HelloDaemon's AbsWorkService (com.xdandroid:hellodaemon), which is not served by
// Maven Central. Keeps the library's start flow (stop the work when shouldStopService says so,
// otherwise start it unless it is already running); the library's watchdog service and job/alarm
// rescheduling are left out.
package com.xdandroid.hellodaemon;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class AbsWorkService extends Service {

    /** True: stop the work (stopWork); false: make sure it runs (startWork); null: do nothing. */
    public abstract Boolean shouldStopService(Intent intent, int flags, int startId);

    public abstract void startWork(Intent intent, int flags, int startId);

    public abstract void stopWork(Intent intent, int flags, int startId);

    /** True when the work is already running; null counts as not running. */
    public abstract Boolean isWorkRunning(Intent intent, int flags, int startId);

    public abstract IBinder onBind(Intent intent, Void alwaysNull);

    public abstract void onServiceKilled(Intent rootIntent);

    protected int onStart(Intent intent, int flags, int startId) {
        Boolean shouldStopService = shouldStopService(intent, flags, startId);
        if (shouldStopService != null) {
            if (shouldStopService) {
                stopWork(intent, flags, startId);
            } else {
                Boolean workRunning = isWorkRunning(intent, flags, startId);
                if (workRunning == null || !workRunning) {
                    startWork(intent, flags, startId);
                }
            }
        }
        return START_STICKY;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return onStart(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        onStart(intent, 0, 0);
        return onBind(intent, null);
    }

    /**
     * This only hands on to onServiceKilled; HelloDaemon's onEnd also starts the service again.
     */
    protected void onEnd(Intent rootIntent) {
        onServiceKilled(rootIntent);
    }

    /** The user swiped the task away. */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        onEnd(rootIntent);
    }

    @Override
    public void onDestroy() {
        onEnd(null);
    }
}
