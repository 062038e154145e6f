/*
 * JobService that handles each scheduled run by reporting the job finished with a reschedule
 * request and then starting PushService, as a foreground service on Android 8.0 and later.
 * onStartJob only posts the job parameters to a handler, so this work runs on the main thread
 * after the callback returns.
 */
package com.prisator.merch.guard;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.prisator.merch.service.PushService;
import com.prisator.merch.util.Logger;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class WakeupService extends JobService {

    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            JobParameters params = (JobParameters) message.obj;
            // Passing true for needsReschedule asks the scheduler to run the job again according
            // to its backoff policy.
            jobFinished(params, true);//任务完成，告诉系统可以调度下个任务了
            Intent intent = new Intent(getApplicationContext(), PushService.class);
            Logger.logInfo("guard  --------------一次job");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(intent);
            } else {
                startService(intent);
            }
            return true;
        }
    });

    @Override
    public boolean onStartJob(JobParameters params) {
        Message message = Message.obtain();
        message.obj = params;
        handler.sendMessage(message);
        // Returning true tells the system the job keeps running until the handler calls
        // jobFinished.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Drops any pending message so a stopped job does not start PushService, and returning
        // false requests no reschedule.
        handler.removeCallbacksAndMessages(null);
        return false;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }
}
