/*
 * Process-wide singleton that launches SinglePixelActivity in a new task and can later finish
 * whichever Activity was last passed to setActivity. It holds that Activity only through a weak
 * reference, so the Activity can still be garbage-collected.
 */
package com.prisator.merch.guard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.lang.ref.WeakReference;

public class GuardManager {
    private static final String TAG = GuardManager.class.getSimpleName();

    private static GuardManager instance;
    private Context context;
    private WeakReference<Activity> activityRef;

    private GuardManager(Context context) {
        this.context = context;
    }

    /**
     * The instance is created on the first call, and later calls return it and ignore their
     * context argument.
     */
    public static GuardManager getInstance(Context context) {
        if (instance == null) {
            instance = new GuardManager(context);
        }
        return instance;
    }

    //保存当前Activity
    public void setActivity(Activity activity) {
        // This replaces any earlier reference, so finishSinglePixelActivity acts only on the most
        // recent Activity.
        activityRef = new WeakReference<Activity>(activity);
    }


    //开启SinglePixelActivity
    public void startSinglePixelActivity() {
        Intent intent = new Intent(context, SinglePixelActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is needed because the stored context may not be an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    //finish SinglePixelActivity
    public void finishSinglePixelActivity() {
        if (activityRef != null) {
            Activity activity = activityRef.get();
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
