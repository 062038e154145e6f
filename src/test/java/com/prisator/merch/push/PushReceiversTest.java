package com.prisator.merch.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.os.Looper;

import com.huawei.hms.support.api.push.PushReceiver;
import com.prisator.merch.TestApp;
import com.prisator.merch.application.PrisaTorApplication;
import com.prisator.merch.stub.PlatformState;
import com.prisator.merch.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;

/** The vendor push receivers: the push id reaches the app and, through the main screen, the platform. */
@RunWith(RobolectricTestRunner.class)
public class PushReceiversTest {

    @Test
    public void miPushRegistrationIdReachesThePlatform() {
        PlatformState state = TestApp.signedIn().state();
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "Xiaomi");
        // What the application does at start on a Xiaomi phone: register with MiPush.
        PushManager.init();
        // The registration result is posted to the main looper, so the looper is run before
        // pushToken is read.
        shadowOf(Looper.getMainLooper()).idle();
        String regId = app().pushToken;
        assertFalse(regId.isEmpty());

        // The main screen is opened after the token exists, so the token it reports is the one
        // just checked.
        ActivityController<MainActivity> main = openMain();
        Map<String, String> push = awaitPushParams(state);
        assertEquals("xiaomi", push.get("param_type"));
        assertEquals(regId, push.get("param_value"));
        main.destroy();
    }

    @Test
    public void hmsTokenReachesThePlatform() {
        PlatformState state = TestApp.signedIn().state();
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "HUAWEI");
        ActivityController<MainActivity> main = openMain();

        // The token goes as UTF-8 bytes in the device_token extra, and the package is set so the
        // broadcast is delivered to the app's own receiver.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(PushReceiver.ACTION_REGISTRATION)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra("device_token", "hms-token-1".getBytes(StandardCharsets.UTF_8)));
        Map<String, String> push = awaitPushParams(state);
        assertEquals("huawei", push.get("param_type"));
        assertEquals("hms-token-1", push.get("param_value"));
        assertEquals("hms-token-1", app().pushToken);
        main.destroy();
    }

    private static PrisaTorApplication app() {
        return (PrisaTorApplication) RuntimeEnvironment.getApplication();
    }

    private static ActivityController<MainActivity> openMain() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Advancing the main looper clock by 300 ms runs the work the screen posts with a delay
        // after setup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return main;
    }

    private static Map<String, String> awaitPushParams(PlatformState state) {
        String merchNo = state.merchant().merch_no;
        // The platform writes pushParams from its own thread, so every read locks on the state
        // object; an entry with an empty value does not count as arrived.
        TestApp.await(() -> {
            synchronized (state) {
                Map<String, String> p = state.pushParams.get(merchNo);
                return p != null && !"".equals(p.get("param_value"));
            }
        });
        // The map is read again under the lock once the wait has ended.
        synchronized (state) {
            return state.pushParams.get(merchNo);
        }
    }
}
