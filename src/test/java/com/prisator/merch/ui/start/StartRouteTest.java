/*
 * Drives the launcher activity under Robolectric through each way out of the start screen, against
 * the platform object from TestApp, whose recorded state the tests inspect afterwards. The launch
 * helper prepares permissions, confirms that the package's launch intent names SplashActivity and
 * brings that activity up. Each test then hands TestApp.await the condition that marks its
 * outcome, and only after that reads TestApp.nextStarted. The UserSession singleton is shared by
 * the app and the tests, so the first-start and refused-key tests blank its keys and token first,
 * while the other two start from TestApp.signedIn.
 */
package com.prisator.merch.ui.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import com.prisator.merch.R;
import com.prisator.merch.TestApp;
import com.prisator.merch.session.UserSession;
import com.prisator.merch.stub.MerchantPlatform;
import com.prisator.merch.stub.PlatformState;
import com.prisator.merch.ui.login.LoginActivity;
import com.prisator.merch.ui.main.MainActivity;
import com.prisator.merch.util.DeviceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The start route: launcher splash, key exchange, token login, and the way back to login. */
@RunWith(RobolectricTestRunner.class)
public class StartRouteTest {

    private SplashActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        // Both storage permissions are granted on the application's shadow before the activity
        // exists, so they are already in place when the splash first runs.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails the test if the manifest's launcher entry stops naming SplashActivity, so every
        // test goes in through the real entry point rather than an arbitrary activity.
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        // setup() takes the activity through create, start, resume and visible, so the splash has
        // begun its work when this returns.
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    /**
     * Empty strings, not null, stand for absent keys and token here; the refused-key test later
     * expects the SDK key to still read as the empty string.
     */
    private static void forgetKeys() {
        UserSession.getInstance().setAppAesKey("");
        UserSession.getInstance().setSdkAesKey("");
        UserSession.getInstance().setToken("");
    }

    @Test
    public void firstStartExchangesKeysAndOpensLogin() {
        MerchantPlatform platform = TestApp.platform();
        forgetKeys();
        SplashActivity splash = launch();
        assertNotNull(splash.findViewById(R.id.guide_viewpager));

        TestApp.await(() -> splash.isFinishing());
        assertEquals(LoginActivity.class.getName(), TestApp.nextStarted().getComponent().getClassName());
        // Key sessions are looked up by device number, so the pair the platform issued for this
        // device must equal the pair the session stored.
        PlatformState.KeySession keys = platform.state().keySessions.get(DeviceInfo.getInstance().getDeviceNo());
        assertEquals(keys.sdkKey, UserSession.getInstance().getSdkAesKey());
        assertEquals(keys.appKey, UserSession.getInstance().getAppAesKey());
    }

    @Test
    public void storedTokenLogsInByTokenAndOpensMain() {
        MerchantPlatform platform = TestApp.signedIn();
        SplashActivity splash = launch();

        TestApp.await(() -> splash.isFinishing());
        assertEquals(MainActivity.class.getName(), TestApp.nextStarted().getComponent().getClassName());
        // Exactly one tokenLogin request reached the platform, so the stored token was sent once
        // and not retried.
        assertEquals(1, platform.state().received("tokenLogin").size());
    }

    @Test
    public void refusedKeyRequestLeavesTheSplashWithItsMessage() {
        MerchantPlatform platform = TestApp.platform();
        forgetKeys();
        // Makes the platform refuse the key exchange, so the splash has to show the refusal
        // message and stay where it is.
        platform.state().keyExchangeOpen = false;
        SplashActivity splash = launch();

        TestApp.await(() -> "密钥服务暂停，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal leaves the splash running, starts no activity and stores no SDK key.
        assertFalse(splash.isFinishing());
        assertNull(TestApp.nextStarted());
        assertEquals("", UserSession.getInstance().getSdkAesKey());
    }

    @Test
    public void expiredTokenReturnsToLoginWithTheSessionCleared() {
        MerchantPlatform platform = TestApp.signedIn();
        // Dropping every token on the platform side makes the token stored by signedIn unknown to
        // it.
        platform.state().tokens.clear();
        launch();

        // Waits for the session token to be blanked, which marks that the rejected token login has
        // been handled before the started intent is read.
        TestApp.await(() -> "".equals(UserSession.getInstance().getToken()));
        Intent login = TestApp.nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login intent must carry FLAG_ACTIVITY_CLEAR_TASK, so the task holding the splash is
        // cleared when login opens.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("", UserSession.getInstance().getUserId());
    }
}
