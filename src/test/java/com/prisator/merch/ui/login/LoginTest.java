/*
 * Tests the login screen as a merchant meets it after logging out. loggedOut clears the session
 * and empties the stored key values, so each login must first fetch the key. login fills the
 * fields and taps the button, and callers wait for the outcome. The cases are a plain login, a
 * wrong password followed by the image code, empty input refused locally, the loading dialog
 * hidden after a refusal, and the privacy consent dialog. ForgetPwdTest reuses both helpers.
 */
package com.prisator.merch.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisator.merch.R;
import com.prisator.merch.TestApp;
import com.prisator.merch.session.UserSession;
import com.prisator.merch.stub.MerchantPlatform;
import com.prisator.merch.stub.PlatformState;
import com.prisator.merch.ui.main.MainActivity;
import com.prisator.merch.ui.webview.WebviewActivity;
import com.prisator.merch.util.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The login screen against the platform stand-in, as a merchant uses it after logging out. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /** PreferenceUtils keeps the context of the first test's application; give it this one's. */
    @Before
    public void freshPreferences() {
        PreferenceUtils.appContext = RuntimeEnvironment.getApplication();
    }

    /** Keys exchanged and consent given, then logged out: the login screen as the splash opens it. */
    static MerchantPlatform loggedOut() {
        MerchantPlatform platform = TestApp.signedIn();
        // Keeps the platform state but drops the app's login, so the screen opens as it does after
        // logging out.
        UserSession.getInstance().clearLogin();
        // A device that has not fetched the password key yet.
        PreferenceUtils.putString("KEY_RSA", "");
        PreferenceUtils.putString("KEY_RAND_10", "");
        return platform;
    }

    /**
     * A null account leaves the field as the screen filled it; the first test relies on this to
     * find A001 already there.
     */
    static LoginActivity login(String account, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        if (account != null) {
            ((EditText) activity.findViewById(R.id.et_login_account)).setText(account);
        }
        ((EditText) activity.findViewById(R.id.et_login_password)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
        return activity;
    }

    @Test
    public void passwordLoginSavesSessionAndOpensMain() {
        PlatformState state = loggedOut().state();
        LoginActivity activity = login(null, "Abc12345");
        TestApp.await(activity::isFinishing);

        assertEquals("10000000000A001", ((EditText) activity.findViewById(R.id.et_login_account)).getText().toString());
        Intent next = TestApp.nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The saved session token must map to merchant A001 in the platform.
        assertEquals("10000000000A001", state.merchantOfToken(UserSession.getInstance().getToken()).merch_no);
        // Emptied key values force exactly one key fetch before the login.
        assertEquals(1, state.received("getRsa").size());
    }

    @Test
    public void wrongPasswordShowsMessageThenImageCodeWhichLetsTheNextLoginIn() {
        PlatformState state = loggedOut().state();
        LoginActivity activity = login("10000000000A001", "wrong");
        View codeRow = activity.findViewById(R.id.ll_verfication_code);
        // A failed login reveals the image-code row; the wait ends when it becomes visible.
        TestApp.await(() -> codeRow.getVisibility() == View.VISIBLE);

        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertNotNull(((ImageView) activity.findViewById(R.id.iv_imgcode)).getDrawable());
        assertFalse(activity.isFinishing());

        // The next attempt sends the code shown in the picture with its token.
        String code = state.imgCodes.get(UserSession.getInstance().getImgToken());
        ((EditText) activity.findViewById(R.id.et_verficate_code)).setText(code);
        ((EditText) activity.findViewById(R.id.et_login_password)).setText("Abc12345");
        activity.findViewById(R.id.btn_login).performClick();
        TestApp.await(activity::isFinishing);
        assertEquals(MainActivity.class.getName(), TestApp.nextStarted().getComponent().getClassName());
    }

    @Test
    public void emptyFieldsAreRefusedWithoutLoginRequest() {
        PlatformState state = loggedOut().state();
        login("", "Abc12345");
        // An empty account is refused before any request.
        TestApp.await(() -> "请输入账号".equals(ShadowToast.getTextOfLatestToast()));
        // A password of spaces counts as empty.
        LoginActivity activity = login("10000000000A001", "  ");
        TestApp.await(() -> "请输入密码".equals(ShadowToast.getTextOfLatestToast()));

        assertTrue(state.received("login").isEmpty());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void refusedInputAfterTheKeyFetchHidesTheLoading() {
        loggedOut();
        // With the key emptied, the click fetches the key first and shows the loading dialog, so
        // the refusal comes after that fetch.
        LoginActivity activity = login("10000000000A001", "  ");
        TestApp.await(() -> "请输入密码".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Once the image code is asked for, the same with an empty code.
        ((EditText) activity.findViewById(R.id.et_login_password)).setText("wrong");
        TestApp.click(activity.findViewById(R.id.btn_login));
        TestApp.await(() -> activity.findViewById(R.id.ll_verfication_code).getVisibility() == View.VISIBLE);
        // Emptying the key again makes this refusal also follow a key fetch, this time for an
        // empty image code.
        PreferenceUtils.putString("KEY_RSA", "");
        ((EditText) activity.findViewById(R.id.et_login_password)).setText("Abc12345");
        TestApp.click(activity.findViewById(R.id.btn_login));
        TestApp.await(() -> "请输入验证码".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void privacyConsentIsRememberedAndPolicyOpensInWebPage() {
        // Only the platform is set up, with no sign-in, so the consent dialog shows on the
        // screen's creation.
        TestApp.platform();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, dialog.getWindow().getAttributes().width);

        TextView content = dialog.findViewById(R.id.tv_content);
        ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class)[0].onClick(content);
        Intent web = TestApp.nextStarted();
        assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
        WebviewActivity page = Robolectric.buildActivity(WebviewActivity.class, web).setup().get();
        assertEquals("隐私政策", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        // The WebView is the second child of the page's web container.
        WebView webView = (WebView) ((android.view.ViewGroup) page.findViewById(R.id.ll_web)).getChildAt(1);
        assertTrue(shadowOf(webView).getLastLoadedUrl().endsWith(MerchantPlatform.PRIVACY_PATH));

        // Login is held back until consent; confirming stores it for later screens.
        activity.findViewById(R.id.btn_login).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        assertTrue(PreferenceUtils.getBoolean("HAS_SHOW_PROVACY", false));
        Robolectric.buildActivity(LoginActivity.class).setup();
        // A new login screen after consent shows no dialog; the latest one is the earlier dialog,
        // now dismissed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
