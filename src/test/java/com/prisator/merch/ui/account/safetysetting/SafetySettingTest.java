/*
 * Runs the safety-settings screens end to end under Robolectric against a signed-in platform. Each
 * test types into fields, clicks, waits with TestApp.await for the platform's answer, and then
 * checks the Merchant record the platform changes, together with dialogs, toasts and the next
 * started Intent. Screens reached from a chooser or hub are opened through start, which first
 * asserts that the captured Intent targets the expected class. The first group follows successful
 * changes of the login password, the three withdraw-password routes, the mobile number and logout.
 * The second group feeds wrong, mismatched or late input and checks that the stored values stay as
 * they were.
 */
package com.prisator.merch.ui.account.safetysetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.prisator.merch.R;
import com.prisator.merch.TestApp;
import com.prisator.merch.session.UserSession;
import com.prisator.merch.stub.MerchantPlatform;
import com.prisator.merch.stub.PlatformState;
import com.prisator.merch.ui.login.LoginActivity;
import com.prisator.merch.ui.start.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** Safety settings: login password, the three withdraw-password paths, mobile change, logout. */
@RunWith(RobolectricTestRunner.class)
public class SafetySettingTest {

    /**
     * The mobile the signed-in merchant starts with; SMS codes for first-step checks are looked up
     * under it, and the screens show it with only the first three and last four digits kept.
     */
    private static final String BOUND = "13800138000";

    private MerchantPlatform platform;
    /**
     * The same record the platform updates, so assertions on withdrawPwd, mobile or the password
     * see the platform's own changes.
     */
    private PlatformState.Merchant merchant;

    @Before
    public void signIn() {
        platform = TestApp.signedIn();
        merchant = platform.state().merchant();
    }

    @Test
    public void loginPasswordChangeIsAcceptedByTheNextLoginAndTheOldOneRefused() {
        ModifyLoginPwdActivity screen = Robolectric.buildActivity(ModifyLoginPwdActivity.class).setup().get();
        type(screen, R.id.et_password_old, "Abc12345");
        type(screen, R.id.et_password_new, "Qwe24680");
        type(screen, R.id.et_password_again, "Qwe24680");
        screen.findViewById(R.id.btn_finish).performClick();
        // Success is signalled by a dialog, not by the screen finishing.
        TestApp.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        // The login Intent is expected only after the main looper is advanced three seconds past
        // the dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent login = TestApp.nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(screen.isFinishing());

        // Both attempts reuse the same Intent: the new password must reach the main screen and the
        // old one must not.
        assertTrue(logIn(login, "Qwe24680"));
        assertFalse(logIn(login, "Abc12345"));
    }

    @Test
    public void withdrawPasswordChangedWithTheOldOneIsTheOneCashOutChecks() {
        ModifyCrashPwdActivity chooser = Robolectric.buildActivity(ModifyCrashPwdActivity.class).setup().get();
        chooser.findViewById(R.id.ll_confirm_by_oldpassword).performClick();
        // start consumes the Intent the chooser's click produced.
        OldCrashPwdVerActivity screen = start(OldCrashPwdVerActivity.class);
        type(screen, R.id.et_crash_password_old, "135790");
        type(screen, R.id.et_new_crash_password, "112233");
        type(screen, R.id.et_confirm_crash_password, "112233");
        screen.findViewById(R.id.btn_confirm).performClick();
        TestApp.await(screen::isFinishing);
        // The old password typed above, "135790", is the merchant's starting withdraw password,
        // which the refusal tests expect to remain unchanged.
        assertEquals("112233", merchant.withdrawPwd);
    }

    @Test
    public void withdrawPasswordResetBySmsToTheBoundPhone() {
        ModifyCrashPwdActivity chooser = Robolectric.buildActivity(ModifyCrashPwdActivity.class).setup().get();
        chooser.findViewById(R.id.ll_confirm_by_phone).performClick();
        VerByPhoneActivity screen = start(VerByPhoneActivity.class);
        assertEquals("138****8000", text(screen, R.id.tv_phonenumber));

        screen.findViewById(R.id.tv_get_versioncode).performClick();
        // The code is generated by the platform, so the test waits until one is recorded for the
        // bound number and then types it.
        TestApp.await(() -> platform.state().lastSmsCode(BOUND) != null);
        type(screen, R.id.et_verficate, platform.state().lastSmsCode(BOUND));
        screen.findViewById(R.id.btn_next).performClick();
        // Step one has passed when the second-step layout becomes visible.
        TestApp.await(() -> screen.findViewById(R.id.ll_second_step).getVisibility() == View.VISIBLE);

        type(screen, R.id.et_new_crash_password, "445566");
        type(screen, R.id.et_confirm_crash_password, "445566");
        screen.findViewById(R.id.btn_confirm).performClick();
        TestApp.await(screen::isFinishing);
        assertEquals("445566", merchant.withdrawPwd);
    }

    @Test
    public void withdrawPasswordResetByNameAndIdNumber() {
        ModifyCrashPwdActivity chooser = Robolectric.buildActivity(ModifyCrashPwdActivity.class).setup().get();
        chooser.findViewById(R.id.ll_confirm_by_idcard).performClick();
        VerByIdActivity screen = start(VerByIdActivity.class);
        type(screen, R.id.et_name, "李明");
        // This number differs from the one refused in
        // idNumberFailingTheCheckIsRefusedBeforeAnyRequest only in its last digit, the one the
        // screen checks.
        type(screen, R.id.et_idcard, "110101199001011237");
        screen.findViewById(R.id.btn_next).performClick();
        TestApp.await(() -> screen.findViewById(R.id.ll_second_step).getVisibility() == View.VISIBLE);

        type(screen, R.id.et_new_crash_password, "778899");
        type(screen, R.id.et_confirm_crash_password, "778899");
        screen.findViewById(R.id.btn_confirm).performClick();
        TestApp.await(screen::isFinishing);
        assertEquals("778899", merchant.withdrawPwd);
    }

    @Test
    public void idNumberFailingTheCheckIsRefusedBeforeAnyRequest() {
        VerByIdActivity screen = Robolectric.buildActivity(VerByIdActivity.class).setup().get();
        type(screen, R.id.et_name, "李明");
        type(screen, R.id.et_idcard, "110101199001011234");
        screen.findViewById(R.id.btn_next).performClick();
        // After the settle, the error dialog is present and no validateIdentity request is
        // recorded, which shows the check runs on the device before any request is sent.
        TestApp.settle(300);

        assertEquals("请输入正确的身份证号!", dialogText(ShadowDialog.getLatestDialog()));
        assertTrue(platform.state().received("validateIdentity").isEmpty());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_second_step).getVisibility());
    }

    @Test
    public void mobileChangeShowsTheNewMaskedNumber() {
        SafetySettingActivity hub = Robolectric.buildActivity(SafetySettingActivity.class).setup().get();
        assertEquals("138****8000", text(hub, R.id.tv_phone));
        hub.findViewById(R.id.ll_modify_phone).performClick();
        ModifyPhoneActivity screen = start(ModifyPhoneActivity.class);

        screen.findViewById(R.id.tv_get_versioncode).performClick();
        TestApp.await(() -> platform.state().lastSmsCode(BOUND) != null);
        type(screen, R.id.et_verficate, platform.state().lastSmsCode(BOUND));
        screen.findViewById(R.id.btn_next).performClick();
        // btn_finish appearing marks the move to the new-number step.
        TestApp.await(() -> screen.findViewById(R.id.btn_finish).getVisibility() == View.VISIBLE);

        type(screen, R.id.et_phonenumber, "13912345678");
        // The second code goes to the new number through tv_new_vercode and is looked up under
        // that number.
        screen.findViewById(R.id.tv_new_vercode).performClick();
        TestApp.await(() -> platform.state().lastSmsCode("13912345678") != null);
        type(screen, R.id.et_verficate, platform.state().lastSmsCode("13912345678"));
        screen.findViewById(R.id.btn_finish).performClick();
        TestApp.await(screen::isFinishing);

        // The hub closes itself, so a new hub is built to see the updated masked number.
        assertTrue(hub.isFinishing());
        assertEquals("13912345678", merchant.mobile);
        SafetySettingActivity again = Robolectric.buildActivity(SafetySettingActivity.class).setup().get();
        assertEquals("139****5678", text(again, R.id.tv_phone));
    }

    @Test
    public void logoutClearsTheTokenSoTheNextStartLandsOnLogin() {
        // Captured before logout so the test can then check that the platform no longer maps it to
        // a merchant.
        String token = UserSession.getInstance().getToken();
        SafetySettingActivity hub = Robolectric.buildActivity(SafetySettingActivity.class).setup().get();
        hub.findViewById(R.id.btn_loginout).performClick();
        TestApp.await(hub::isFinishing);

        Intent login = TestApp.nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("", UserSession.getInstance().getToken());
        assertNull(platform.state().merchantOfToken(token));
        List<PlatformState.Received> params = platform.state().received("updateUserParamsRpc");
        assertEquals("0", params.get(0).params.get("login_status"));
        // The status report with login_status "0" must be recorded before the logout request.
        assertTrue(platform.state().received.indexOf(params.get(0))
                < platform.state().received.indexOf(platform.state().received("logout").get(0)));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The splash starts with storage permissions granted; the await then polls the started
        // Intents until login appears, which shows the cleared token sends the next start there.
        Robolectric.buildActivity(SplashActivity.class).setup();
        TestApp.await(() -> {
            Intent next = TestApp.nextStarted();
            return next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }

    // ---- faults on the paths the jobs rest on ----

    @Test
    public void logoutGoesThroughWhenTheStatusReportIsRefused() {
        // With user_id changed before the hub loads, logout must still finish, clear the token and
        // send exactly one logout request.
        merchant.user_id = "20099";
        SafetySettingActivity hub = Robolectric.buildActivity(SafetySettingActivity.class).setup().get();
        hub.findViewById(R.id.btn_loginout).performClick();
        TestApp.await(hub::isFinishing);
        assertEquals("", UserSession.getInstance().getToken());
        assertEquals(1, platform.state().received("logout").size());
    }

    @Test
    public void idCheckAnsweredAfterTheScreenIsClosedIsDropped() {
        ActivityController<VerByIdActivity> closed = Robolectric.buildActivity(VerByIdActivity.class).setup();
        type(closed.get(), R.id.et_name, "李明");
        type(closed.get(), R.id.et_idcard, "110101199001011237");
        closed.get().findViewById(R.id.btn_next).performClick();
        // The screen is destroyed right after the click, before the identity check answers; the
        // settle lets the answer arrive, and a toast count of zero shows it was ignored.
        closed.pause().stop().destroy();
        TestApp.settle(1500);
        // Neither "验证成功，下一步" nor the error of touching the closed screen's views.
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void wrongOldPasswordsAreRefusedAndNothingChanges() {
        ModifyLoginPwdActivity login = Robolectric.buildActivity(ModifyLoginPwdActivity.class).setup().get();
        type(login, R.id.et_password_old, "Wrong000");
        type(login, R.id.et_password_new, "Qwe24680");
        type(login, R.id.et_password_again, "Qwe24680");
        login.findViewById(R.id.btn_finish).performClick();
        TestApp.await(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The stored login password is still the original and the screen stays open.
        assertTrue(merchant.passwordIs("Abc12345"));
        assertFalse(login.isFinishing());

        OldCrashPwdVerActivity withdraw = Robolectric.buildActivity(OldCrashPwdVerActivity.class).setup().get();
        type(withdraw, R.id.et_crash_password_old, "000000");
        type(withdraw, R.id.et_new_crash_password, "112233");
        type(withdraw, R.id.et_confirm_crash_password, "112233");
        withdraw.findViewById(R.id.btn_confirm).performClick();
        TestApp.await(() -> "原提现密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("135790", merchant.withdrawPwd);
        assertFalse(withdraw.isFinishing());
    }

    @Test
    public void wrongSmsCodeKeepsTheFirstStepAndAResetNeedsACheckFirst() {
        VerByPhoneActivity screen = Robolectric.buildActivity(VerByPhoneActivity.class).setup().get();
        screen.findViewById(R.id.tv_get_versioncode).performClick();
        TestApp.await(() -> platform.state().lastSmsCode(BOUND) != null);
        // Picks a code that cannot equal the one sent: "000000", or "111111" when "000000" happens
        // to be the sent code.
        type(screen, R.id.et_verficate, "000000".equals(platform.state().lastSmsCode(BOUND)) ? "111111" : "000000");
        screen.findViewById(R.id.btn_next).performClick();
        TestApp.await(() -> ShadowToast.showedToast("验证码错误"));
        assertEquals(View.GONE, screen.findViewById(R.id.ll_second_step).getVisibility());

        // The second step's button, reached without a checked code, is refused by the platform.
        type(screen, R.id.et_new_crash_password, "445566");
        type(screen, R.id.et_confirm_crash_password, "445566");
        // Pressed while the second step is still hidden; the refusal must come back and the
        // withdraw password must keep its starting value.
        screen.findViewById(R.id.btn_confirm).performClick();
        TestApp.await(() -> ShadowToast.showedToast("请先验证手机号"));
        assertEquals("135790", merchant.withdrawPwd);
    }

    @Test
    public void newPasswordEntriesThatDifferAreRefusedBeforeAnyRequest() {
        OldCrashPwdVerActivity screen = Robolectric.buildActivity(OldCrashPwdVerActivity.class).setup().get();
        type(screen, R.id.et_crash_password_old, "135790");
        type(screen, R.id.et_new_crash_password, "112233");
        type(screen, R.id.et_confirm_crash_password, "112234");
        screen.findViewById(R.id.btn_confirm).performClick();
        // After the settle, the mismatch toast is shown and no updWithdrawPwdRpc is recorded, so
        // the comparison happens on the device.
        TestApp.settle(200);
        assertEquals("两次输入新密码不一致", ShadowToast.getTextOfLatestToast());
        assertTrue(platform.state().received("updWithdrawPwdRpc").isEmpty());
    }

    // ---- helpers ----

    /** Logs in on the login screen; true when it goes on to the main screen. */
    private boolean logIn(Intent intent, String password) {
        // Built from the supplied Intent, so both attempts start from the Intent the password
        // screen sent.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        type(login, R.id.et_login_account, merchant.login_name);
        type(login, R.id.et_login_password, password);
        // The toast count is taken before the click so the await can tell a new toast (refusal)
        // from the screen finishing (success).
        int toasts = ShadowToast.shownToastCount();
        login.findViewById(R.id.btn_login).performClick();
        TestApp.await(() -> login.isFinishing() || ShadowToast.shownToastCount() > toasts);
        Intent next = TestApp.nextStarted();
        // Success means the next started Intent targets a class ending in ".MainActivity"; no
        // started Intent counts as failure.
        return next != null && next.getComponent().getClassName().endsWith(".MainActivity");
    }

    private static <T extends Activity> T start(Class<T> type) {
        // Fails the test at once when the last click started a different screen than the one
        // requested.
        Intent intent = TestApp.nextStarted();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * setText changes the field directly; any TextWatcher on it still runs, but no key events are
     * sent.
     */
    private static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String dialogText(Dialog dialog) {
        // Expects the dialog's content view to have a TextView as its first child; any other
        // layout fails with a ClassCastException.
        ViewGroup content = dialog.findViewById(android.R.id.content);
        return ((TextView) content.getChildAt(0)).getText().toString();
    }
}
