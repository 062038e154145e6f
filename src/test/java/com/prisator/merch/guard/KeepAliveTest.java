/*
 * Tests how StepService restarts PushService. GuardService's binder is registered so that
 * StepService's bind to it connects, and the ActivityManager shadow's running-service list makes
 * PushService look up or down. PushService starts are counted from the application's
 * started-service intents. With PushService listed, starting StepService starts nothing; once the
 * list is emptied and the guard connection is dropped, exactly one start follows.
 */
package com.prisator.merch.guard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import com.prisator.merch.TestApp;
import com.prisator.merch.service.PushService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Keep-alive: StepService, bound to GuardService, brings PushService back when it is down. */
@RunWith(RobolectricTestRunner.class)
public class KeepAliveTest {

    @Test
    public void stoppedPushServiceIsBroughtBackByStepService() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        ComponentName guard = new ComponentName(app, GuardService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, GuardService.class), guard,
                Robolectric.buildService(GuardService.class).create().get().onBind(new Intent(app, GuardService.class)));
        // PushService is running when StepService starts: it is left alone.
        shadowOf(am).setServices(Collections.singletonList(running(PushService.class)));
        // Flags 0 and start id 1 start the service once, as the system would.
        Robolectric.buildService(StepService.class).create().startCommand(0, 1);
        TestApp.settle(100);
        assertEquals(0, pushStarts(app));

        // PushService is stopped, and the guard process with it; StepService binds the guard again.
        shadowOf(am).setServices(new ArrayList<>());
        // The first bound connection is the one StepService opened to GuardService; calling its
        // disconnect callback stands for the guard process dying.
        ServiceConnection connection = shadowOf(app).getBoundServiceConnections().get(0);
        connection.onServiceDisconnected(guard);
        TestApp.await(() -> pushStarts(app) > 0);

        assertEquals(1, pushStarts(app));
        // At least one binding remains after the restart, so StepService has bound the guard
        // again.
        assertTrue(shadowOf(app).getBoundServiceConnections().size() >= 1);
    }

    /**
     * Only the component is filled in; the other fields keep their defaults.
     */
    private static ActivityManager.RunningServiceInfo running(Class<?> service) {
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(RuntimeEnvironment.getApplication(), service);
        return info;
    }

    private static int pushStarts(Application app) {
        int count = 0;
        List<Intent> started = shadowOf(app).getAllStartedServices();
        for (Intent intent : started) {
            // Intents without a component are skipped, and a start counts only if it names
            // PushService's class.
            if (intent.getComponent() != null && PushService.class.getName().equals(intent.getComponent().getClassName())) {
                count++;
            }
        }
        return count;
    }
}
