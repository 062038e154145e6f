/*
 * Tests the main screen: home and mine tab contents, the screens their entries open, push
 * parameter uploads, and the app update. Each test starts from a signed-in platform state, and
 * open builds MainActivity then advances the clock 300 ms so the version check runs. Update tests
 * raise the platform's version_code to 2 and set whether installs from unknown sources are
 * allowed. acceptUpdate clicks the dialog's positive button, takes the DownloadService intent and
 * runs that service in the test. nextService drains the started-service queue, so service checks
 * depend on start order.
 */
package com.prisator.merch.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.widget.TextView;

import com.prisator.merch.R;
import com.prisator.merch.TestApp;
import com.prisator.merch.bean.UpdateUserParams;
import com.prisator.merch.guard.GuardService;
import com.prisator.merch.guard.StepService;
import com.prisator.merch.guard.WakeupService;
import com.prisator.merch.service.DownloadService;
import com.prisator.merch.service.PushService;
import com.prisator.merch.stub.MerchantPlatform;
import com.prisator.merch.stub.PlatformState;
import com.prisator.merch.ui.home.bill.BillActivity;
import com.prisator.merch.ui.home.bill.detail.BillDetailActivity;
import com.prisator.merch.ui.home.msg.MsgCenterActivity;
import com.prisator.merch.ui.main.mine.paycode.PayCodeActivity;
import com.prisator.merch.ui.webview.WebviewActivity;
import com.prisator.merch.widget.VersionDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.Map;

/** The main screen: the home and mine tabs, the push parameters, and the app update. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MerchantPlatform platform;
    private PlatformState state;
    private Application app;

    @Before
    public void signIn() {
        platform = TestApp.signedIn();
        // Tests change this state to shape what the platform answers and read its logs afterwards.
        state = platform.state();
        app = RuntimeEnvironment.getApplication();
    }

    private MainActivity open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // onResume checks the version 300 ms later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return main;
    }

    /** Clicks and lets the click's posted work run (dialog buttons and the click debouncer post). */
    private static void click(android.view.View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static VersionDialog versionDialog(MainActivity main) {
        // Finds the update dialog among the fragments; null when none is shown.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof VersionDialog) {
                return (VersionDialog) f;
            }
        }
        return null;
    }

    private Intent nextService(Class<?> service) {
        Intent intent;
        // Each intent read is consumed, including skipped ones; the call returns null once the
        // queue is empty.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (intent.getComponent().getClassName().equals(service.getName())) {
                return intent;
            }
        }
        return null;
    }

    /** Accepts the update dialog and runs the download service the app starts. */
    private void acceptUpdate(MainActivity main) {
        TestApp.await(() -> versionDialog(main) != null);
        // Clicking the positive button makes the app start DownloadService, which is taken from
        // the queue next.
        click(((AlertDialog) versionDialog(main).getDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        Intent download = nextService(DownloadService.class);
        assertNotNull(download);
        // FileProvider keeps the folders of the first test's application; each test has its own.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        // Runs the service's create and start callbacks in the test, which performs the download.
        Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1);
    }

    @Test
    public void opensOnHomeWithTheDayTotalAndUnreadCount() {
        MainActivity main = open();
        // Waits for both the unread count and the day total, since they come by separate requests.
        TestApp.await(() -> "2".equals(text(main, R.id.tv_msg_count)) && "636.50".equals(text(main, R.id.tv_day_amount)));
        assertEquals("共3笔", text(main, R.id.tv_day_count));
        // The newest bill and the advert come by requests of their own.
        TestApp.await(() -> TestApp.visibleTexts(main).contains("588.00元"));
        TestApp.await(() -> TestApp.visibleTexts(main).contains(state.main.advert));
    }

    @Test
    public void mineTabShowsTheMerchantAndBalanceRefreshedOnResume() {
        // The controller is kept so the activity can be paused and resumed later.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        click(main.findViewById(R.id.rb_mine));
        TestApp.await(() -> "12880.50元".equals(text(main, R.id.tv_balance)));
        assertEquals("李明", text(main, R.id.tv_name));
        assertEquals("星河便利店", text(main, R.id.shop_name));
        // The phone is shown masked, keeping its first three and last four digits.
        assertEquals("138****8000", text(main, R.id.tv_login_account));

        // The balance is held in cents: 1288050 − 80050 = 1208000, shown as 12080.00元 after the
        // refresh on resume.
        state.merchant().available_balance -= 80050;
        controller.pause().resume();
        TestApp.await(() -> "12080.00元".equals(text(main, R.id.tv_balance)));
    }

    @Test
    public void newerVersionShowsTheDialogAndDownloadsTheApk() {
        // Version 2 is above the version_code of 1 the app sends, as sameVersionShowsNothing
        // checks.
        state.main.version_code = 2;
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        acceptUpdate(open());
        Intent[] install = new Intent[1];
        // The one-slot array carries the intent out of the lambda.
        TestApp.await(() -> (install[0] = TestApp.nextStarted()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("com.prisator.merch.fileprovider", install[0].getData().getAuthority());
        File apk = new File(app.getExternalFilesDir(null), "merch-account.apk");
        // The downloaded file must be exactly as long as the platform's apk.
        assertEquals(state.main.apk_size, apk.length());
    }

    @Test
    public void missingApkFileIsReportedAndNothingInstalled() {
        state.main.version_code = 2;
        // A size of 0 makes the download report the file missing instead of installing.
        state.main.apk_size = 0;
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        acceptUpdate(open());
        TestApp.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("服务器端文件不存在，下载失败！", ShadowToast.getTextOfLatestToast());
        assertNull(TestApp.nextStarted());
    }

    @Test
    public void sameVersionShowsNothing() {
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        MainActivity main = open();
        TestApp.await(() -> !state.received("version").isEmpty());
        // Gives any delayed dialog or start time to happen before asserting there is none.
        TestApp.settle(300);
        assertEquals("1", state.received("version").get(0).params.get("version_code"));
        assertNull(versionDialog(main));
        assertNull(TestApp.nextStarted());
    }

    @Test
    public void newerVersionWithoutInstallPermissionAsksForItFirst() {
        state.main.version_code = 2;
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(false);
        MainActivity main = open();
        TestApp.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("请开启星河钱包安装未知来源权限", ShadowToast.getTextOfLatestToast());
        // Without install permission, the app opens the unknown-sources settings instead of the
        // dialog.
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, shadowOf(main).getNextStartedActivity().getAction());
        assertNull(versionDialog(main));
    }

    @Test
    public void declinedInstallPermissionIsNotAskedForAgainOnReturn() {
        state.main.version_code = 2;
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(false);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        TestApp.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, shadowOf(controller.get()).getNextStartedActivity().getAction());

        // Returning from settings runs a second version check, and with permission still denied,
        // no new settings screen opens.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        TestApp.await(() -> state.received("version").size() == 2);
        TestApp.settle(1000);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void installPermissionMissingAtTheDownloadsEndOpensTheInstallerAfterTheSettings() {
        state.main.version_code = 2;
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        MainActivity main = open();
        // The user takes the permission back while the dialog shows.
        TestApp.await(() -> versionDialog(main) != null);
        // Permission is taken back after the dialog shows, so the lack is found only when the
        // download ends.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(false);
        acceptUpdate(main);
        Intent[] settings = new Intent[1];
        TestApp.await(() -> (settings[0] = TestApp.nextStarted()) != null);
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings[0].getAction());
        // The installer lies under the settings screen and shows when the user comes back.
        Intent install = TestApp.nextStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("com.prisator.merch.fileprovider", install.getData().getAuthority());
    }

    @Test
    public void startsTheGuardServicesAndTheWakeupJob() {
        open();
        // Order matters: nextService drops every intent it passes over, so these must follow the
        // start order.
        assertNotNull(nextService(PushService.class));
        assertNotNull(nextService(StepService.class));
        assertNotNull(nextService(GuardService.class));
        JobScheduler scheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // The wake-up job uses id 1 and must be periodic.
        JobInfo job = scheduler.getPendingJob(1);
        assertEquals(WakeupService.class.getName(), job.getService().getClassName());
        assertTrue(job.isPeriodic());
    }

    @Test
    public void pushParametersEventReachesThePlatformAsLoggedIn() {
        open();
        // Posting the event makes the app upload the push parameters while logged in, so
        // login_status is "1".
        EventBus.getDefault().post(new UpdateUserParams("xiaomi", "push-id-1"));
        TestApp.await(() -> state.pushParams.containsKey(state.merchant().merch_no));
        Map<String, String> push = state.pushParams.get(state.merchant().merch_no);
        assertEquals("xiaomi", push.get("param_type"));
        assertEquals("push-id-1", push.get("param_value"));
        assertEquals("1", push.get("login_status"));
    }

    @Test
    public void failedUploadAtLogoutIsRetriedAsLoggedOut() {
        // This test expects the uploads to fail and be sent again; it waits for at least six and
        // checks every one.
        state.merchant().user_id = "another-user";
        // No view is passed and false marks the user as logged out, so each request carries
        // login_status "0".
        new MainPresenter(app, null).updateUserParams(new UpdateUserParams("xiaomi", "push-id-2"), false);
        TestApp.await(() -> state.received("updateUserParamsRpc").size() >= 6);
        for (PlatformState.Received sent : state.received("updateUserParamsRpc")) {
            assertEquals("0", sent.params.get("login_status"));
        }
    }

    @Test
    public void homeEntriesOpenTheirScreensAndBackKeepsTheApp() {
        MainActivity main = open();
        TestApp.await(() -> "2".equals(text(main, R.id.tv_msg_count)) && "588.00元".equals(text(main, R.id.tv_order_amount)));
        click(main.findViewById(R.id.ll_day_bill));
        assertEquals(BillActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(main.findViewById(R.id.rl_msg));
        Intent msg = shadowOf(main).getNextStartedActivity();
        assertEquals(MsgCenterActivity.class.getName(), msg.getComponent().getClassName());
        // The home screen's unread count, 2, is handed to the message centre as an extra.
        assertEquals(2, msg.getIntExtra("un_read_count", -1));
        click(main.findViewById(R.id.ll_new_order));
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(BillDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertNotNull(detail.getSerializableExtra("detail"));

        // Back on the main screen leaves the activity running.
        main.onBackPressed();
        assertFalse(main.isFinishing());
    }

    @Test
    public void mineEntriesOpenTheirScreensAndCopyTheMerchantNumber() {
        MainActivity main = open();
        click(main.findViewById(R.id.rb_mine));
        android.widget.GridView grid = main.findViewById(R.id.module3_gv);
        // The mine grid has four entries: item 0 opens the pay code screen, item 3 a web page.
        TestApp.await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 4);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        assertEquals(PayCodeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        grid.performItemClick(grid.getAdapter().getView(3, null, grid), 3, 3);
        assertEquals(WebviewActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        click(main.findViewById(R.id.btn_copy));
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts the merchant's login name on the clipboard.
        assertEquals(state.merchant().login_name, clipboard.getText().toString());
    }
}
