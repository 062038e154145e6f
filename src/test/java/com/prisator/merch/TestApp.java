package com.prisator.merch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.prisator.merch.bean.LoginResponse;
import com.prisator.merch.session.UserSession;
import com.prisator.merch.stub.Crypto;
import com.prisator.merch.stub.LoginCommands;
import com.prisator.merch.stub.MerchantPlatform;
import com.prisator.merch.stub.PlatformState;
import com.prisator.merch.util.DeviceInfo;
import com.prisator.merch.util.PreferenceUtils;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Test helper: runs the platform stand-in with fresh data, points the app at it, signs the app in
 * as the stand-in's merchant, and waits for the app's background requests to land on screen.
 */
public final class TestApp {

    private TestApp() {
    }

    /** The running stand-in with fresh data; the app's endpoint settings point at it. */
    public static MerchantPlatform platform() {
        // Static state the app keeps across Robolectric's per-test applications: the preference
        // context and ButterKnife's click debounce (re-enabled by a task a test may not have run).
        PreferenceUtils.appContext = RuntimeEnvironment.getApplication();
        try {
            java.lang.reflect.Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            // The field is static, hence the null receiver.
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        try {
            MerchantPlatform platform = MerchantPlatform.shared();
            // The data is reset before pointing the app at the platform, so every test starts from
            // the same state.
            platform.reset();
            platform.pointApp();
            return platform;
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** As platform(), with the device keys exchanged and the merchant logged in, as after login. */
    public static MerchantPlatform signedIn() {
        MerchantPlatform platform = platform();
        PlatformState state = platform.state();
        PlatformState.KeySession keys = state.openKeySession(DeviceInfo.getInstance().getDeviceNo());
        UserSession.getInstance().setAppAesKey(keys.appKey);
        UserSession.getInstance().setSdkAesKey(keys.sdkKey);
        PlatformState.Merchant merchant = state.merchant();
        String answer = LoginCommands.loginAnswer(merchant, state.issueToken(merchant)).toString();
        UserSession.getInstance().saveLogin(new Gson().fromJson(answer, LoginResponse.class));
        // The password key and number that login fetched with getRsa; password screens use them.
        String num = "4815162342";
        // The number is registered as issued so the platform accepts it later, as if getRsa had
        // returned it.
        state.issuedNums.add(num);
        PreferenceUtils.putString("KEY_RSA", Crypto.publicKeyBase64(state.passwordKeys));
        PreferenceUtils.putString("KEY_RAND_10", num);
        return platform;
    }

    /** Runs the main looper until the condition holds (background requests post back to it). */
    public static void await(BooleanSupplier condition) {
        // After 30 s the test fails with AssertionError instead of hanging.
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            // Posted results are run before the condition is read.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in time");
            }
            try {
                // The sleep lets background threads make progress between runs of the looper.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Runs the main looper for the given time, letting background work finish. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // The final run handles work posted during the last sleep, so settle(0) still runs the
        // looper once.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap; ButterKnife ignores a tap that comes before the main looper has run after the last one. */
    public static void click(View view) {
        // Running the looper before and after the click keeps ButterKnife from swallowing this tap
        // or the next.
        settle(0);
        view.performClick();
        settle(0);
    }

    /** The next activity the app started, or null. */
    public static Intent nextStarted() {
        Application app = RuntimeEnvironment.getApplication();
        // Each started intent is returned only once; a later call gives the one after it, or null.
        return shadowOf(app).getNextStartedActivity();
    }

    /** The texts of the visible TextViews (buttons included) of an activity's window. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not visible is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
