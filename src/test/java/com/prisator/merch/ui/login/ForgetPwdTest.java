/*
 * Walks the forgotten-password flow screen by screen: ForgetPwdActivity asks for an SMS code and
 * checks it, then either SingleMerPwdActivity opens directly (one merchant on the phone) or
 * ChooseMerActivity comes first (several). Each next screen is built from the intent that
 * TestApp.nextStarted returns, and the SMS code is read back from the platform state rather than
 * typed from a fixed value. The new password is proved by logging in through LoginTest.login, and
 * by the merchant record in the state. The static helpers are package-visible.
 */
package com.prisator.merch.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.prisator.merch.R;
import com.google.gson.Gson;
import com.prisator.merch.TestApp;
import com.prisator.merch.bean.UsersBean;
import com.prisator.merch.session.UserSession;
import com.prisator.merch.stub.PlatformState;
import com.prisator.merch.ui.main.MainActivity;
import com.prisator.merch.util.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Forgotten password from the login screen: SMS code, merchant, new password, later login. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPwdTest {

    @Before
    public void freshPreferences() {
        // Points preference storage at this test's application before each test.
        PreferenceUtils.appContext = RuntimeEnvironment.getApplication();
    }

    /** Asks for the SMS code, types what the platform sent (or the given code) and goes on. */
    static ForgetPwdActivity verify(PlatformState state, String mobile, String code) {
        // Types the phone and taps get-code, then enters the code and taps next; callers wait for
        // the outcome themselves, since the click only starts it.
        ForgetPwdActivity activity = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_phonenumber)).setText(mobile);
        activity.findViewById(R.id.tv_get_verficatecode).performClick();
        // The code's answer keeps the phone the user list is asked for; wait for it as a user would.
        TestApp.await(() -> state.lastSmsCode(mobile) != null && mobile.equals(UserSession.getInstance().getPhone()));
        ((EditText) activity.findViewById(R.id.et_verficate)).setText(code != null ? code : state.lastSmsCode(mobile));
        // Returns without waiting; on success the activity finishes and the next screen's intent
        // is queued.
        activity.findViewById(R.id.btn_next).performClick();
        return activity;
    }

    static void setPasswordThenLogin(Intent toPassword, String merchNo, String password) {
        // Checks the intent targets the set-password screen before building it from that intent.
        assertEquals(SingleMerPwdActivity.class.getName(), toPassword.getComponent().getClassName());
        SingleMerPwdActivity activity = Robolectric.buildActivity(SingleMerPwdActivity.class, toPassword).setup().get();
        // The merchant number shown comes from the intent, so this also checks which merchant was
        // chosen.
        assertEquals(merchNo, ((TextView) activity.findViewById(R.id.tv_merchant_num)).getText().toString());
        ((EditText) activity.findViewById(R.id.et_password_new)).setText(password);
        ((EditText) activity.findViewById(R.id.et_password_ensure)).setText(password);
        activity.findViewById(R.id.btn_ensure).performClick();
        // On success the screen finishes; the toast is checked only after that.
        TestApp.await(activity::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());

        // Logging in with the new password shows the platform took it; a wrong one would keep the
        // login screen open.
        LoginActivity login = LoginTest.login(merchNo, password);
        TestApp.await(login::isFinishing);
        assertEquals(MainActivity.class.getName(), TestApp.nextStarted().getComponent().getClassName());
    }

    @Test
    public void phoneWithOneMerchantSetsItsPassword() {
        PlatformState state = LoginTest.loggedOut().state();
        // Moving A002 to another phone leaves A001 as the only merchant on 13800138000, so the
        // chooser is skipped.
        state.merchant("10000000000A002").mobile = "13900139000";
        ForgetPwdActivity activity = verify(state, "13800138000", null);
        TestApp.await(activity::isFinishing);

        setPasswordThenLogin(TestApp.nextStarted(), "10000000000A001", "New12345");
        assertTrue(state.merchant("10000000000A001").passwordIs("New12345"));
    }

    @Test
    public void phoneWithSeveralMerchantsChoosesOne() {
        PlatformState state = LoginTest.loggedOut().state();
        // Both merchants share this phone here, so the chooser opens with two rows.
        ForgetPwdActivity activity = verify(state, "13800138000", null);
        TestApp.await(activity::isFinishing);

        Intent toChoose = TestApp.nextStarted();
        assertEquals(ChooseMerActivity.class.getName(), toChoose.getComponent().getClassName());
        ChooseMerActivity choose = Robolectric.buildActivity(ChooseMerActivity.class, toChoose).setup().get();
        RecyclerView list = choose.findViewById(R.id.merchant_recyclerview);
        TestApp.await(() -> list.getChildCount() == 2);
        // Row 1 is the second store, A002, which is then selected and confirmed.
        assertEquals("星河便利店二店", ((TextView) list.getChildAt(1).findViewById(R.id.tv_merch_name)).getText().toString());
        list.getChildAt(1).performClick();
        choose.findViewById(R.id.btn_confirm).performClick();

        setPasswordThenLogin(TestApp.nextStarted(), "10000000000A002", "New67890");
        // Only the chosen merchant changes; A001 keeps its old password.
        assertTrue(state.merchant("10000000000A001").passwordIs("Abc12345"));
    }

    @Test
    public void invalidPhoneAfterTheKeyFetchHidesTheLoading() {
        LoginTest.loggedOut();
        ForgetPwdActivity activity = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_phonenumber)).setText("1380013");
        activity.findViewById(R.id.tv_get_verficatecode).performClick();
        TestApp.await(() -> "手机号不合法".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void wrongCodeUnknownPhoneAndMismatchedPasswordsAreRefused() {
        PlatformState state = LoginTest.loggedOut().state();
        // The given code replaces the one sent, so verification fails and no user list is
        // requested.
        ForgetPwdActivity activity = verify(state, "13800138000", "000000x");
        TestApp.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertTrue(state.received("getUserListByMobileRpc").isEmpty());

        // A phone no merchant uses stays on the screen with a notice.
        ForgetPwdActivity unknown = verify(state, "13700137000", null);
        TestApp.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "手机号无对应商户".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        assertFalse(unknown.isFinishing());

        // Two different passwords never reach the platform.
        Intent toPassword = new Intent(RuntimeEnvironment.getApplication(), SingleMerPwdActivity.class)
                .putExtra("user", new Gson().fromJson("{\"merch_no\":\"10000000000A001\"}", UsersBean.UserBean.class));
        SingleMerPwdActivity setPassword = Robolectric.buildActivity(SingleMerPwdActivity.class, toPassword).setup().get();
        ((EditText) setPassword.findViewById(R.id.et_password_new)).setText("New12345");
        ((EditText) setPassword.findViewById(R.id.et_password_ensure)).setText("New12345 ");
        setPassword.findViewById(R.id.btn_ensure).performClick();
        // Gives any request time to be sent, so the empty forgetPwdRpc log below means none was.
        TestApp.settle(300);
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
        assertFalse(setPassword.isFinishing());
        assertTrue(state.received("forgetPwdRpc").isEmpty());
    }
}
