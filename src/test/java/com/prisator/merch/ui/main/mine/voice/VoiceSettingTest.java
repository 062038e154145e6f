/*
 * Tests the voice notice screens against the signed-in platform state: the hub, the per-terminal
 * switch screen it opens for each notice kind, the voice box list and the help screen. Switch
 * screens are opened through open, which waits for three terminal rows, and row switches are read
 * with rowSwitch; changes are checked on the platform's terminal and voice box records. The help
 * test sets the manufacturer and overlay permission through Robolectric shadows before building
 * the screen, since the entries it shows depend on them.
 */
package com.prisator.merch.ui.main.mine.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.prisator.merch.R;
import com.prisator.merch.TestApp;
import com.prisator.merch.stub.MerchantPlatform;
import com.prisator.merch.stub.PlatformState;
import com.prisator.merch.ui.main.mine.voice.box.BoxVoiceListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSettings;

/** Voice settings hub, per-terminal notice switches, voice boxes and the help screen (L1-L5, J7). */
@RunWith(RobolectricTestRunner.class)
public class VoiceSettingTest {

    private MerchantPlatform platform;

    @Before
    public void signIn() {
        platform = TestApp.signedIn();
    }

    private PlatformState.Terminal terminal(String f41) {
        for (PlatformState.Terminal t : platform.state().merchant().terminals) {
            if (t.f41.equals(f41)) {
                return t;
            }
        }
        throw new AssertionError(f41);
    }

    /**
     * The row is the adapter position itself, as this list has no header item, unlike the terminal
     * list.
     */
    private static CheckBox rowSwitch(SelectDeviceActivity screen, int row) {
        RecyclerView rv = screen.findViewById(R.id.rv_device);
        return rv.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.cb_device);
    }

    private static SelectDeviceActivity open(Intent intent) {
        SelectDeviceActivity screen = Robolectric.buildActivity(SelectDeviceActivity.class, intent).setup().get();
        RecyclerView rv = screen.findViewById(R.id.rv_device);
        // Three items and the holder at position 2 mean switches 0 to 2 can all be read.
        TestApp.await(() -> rv.getAdapter().getItemCount() == 3 && rv.findViewHolderForAdapterPosition(2) != null);
        return screen;
    }

    /** The hub, once both its queries have answered. */
    private static VoiceSettingActivity hub() {
        VoiceSettingActivity hub = Robolectric.buildActivity(VoiceSettingActivity.class).setup().get();
        // The wait needs both ll_tip and tv_wechat_noti visible; the started intent read
        // afterwards is ignored, so callers get only the one their own click starts.
        TestApp.await(() -> hub.findViewById(R.id.ll_tip).getVisibility() == View.VISIBLE
                && hub.findViewById(R.id.tv_wechat_noti).getVisibility() == View.VISIBLE);
        TestApp.nextStarted();
        return hub;
    }

    @Test
    public void appVoiceSwitchedOffAndOnIsKept() {
        VoiceSettingActivity hub = hub();
        assertEquals(View.VISIBLE, hub.findViewById(R.id.tv_app_noti).getVisibility());
        assertEquals(View.VISIBLE, hub.findViewById(R.id.tv_box_noti).getVisibility());
        // The app notice entry opens the switch screen titled for app voice notices.
        TestApp.click(hub.findViewById(R.id.tv_app_noti));
        SelectDeviceActivity screen = open(TestApp.nextStarted());
        assertEquals("APP收款语音通知", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        // At first only terminal 80000001 has the app voice switch on.
        assertTrue(rowSwitch(screen, 0).isChecked());
        assertFalse(rowSwitch(screen, 1).isChecked());

        // Unchecking removes the entry 20001 from that terminal's voice_users, and checking again
        // puts it back, while the second terminal's list stays without it.
        TestApp.click(rowSwitch(screen, 0));
        TestApp.await(() -> terminal("80000001").voice_users.isEmpty());
        TestApp.click(rowSwitch(screen, 0));
        TestApp.await(() -> terminal("80000001").voice_users.contains("20001"));
        assertTrue(rowSwitch(screen, 0).isChecked());
        assertFalse(terminal("80000002").voice_users.contains("20001"));
    }

    @Test
    public void allSwitchesEveryTerminal() {
        VoiceSettingActivity hub = hub();
        TestApp.click(hub.findViewById(R.id.tv_wechat_noti));
        SelectDeviceActivity screen = open(TestApp.nextStarted());
        // cb_all starts unchecked.
        CheckBox all = screen.findViewById(R.id.cb_all);
        assertFalse(all.isChecked());

        // Checking cb_all sets push_msg "1" on every terminal; the wait is on the second terminal
        // and the loop then checks them all.
        TestApp.click(all);
        TestApp.await(() -> "1".equals(terminal("80000002").push_msg));
        for (PlatformState.Terminal t : platform.state().merchant().terminals) {
            assertEquals("1", t.push_msg);
        }
        assertTrue(rowSwitch(screen, 1).isChecked());

        // Unchecking cb_all sets "0" everywhere and clears the row switches.
        TestApp.click(all);
        TestApp.await(() -> "0".equals(terminal("80000001").push_msg));
        for (PlatformState.Terminal t : platform.state().merchant().terminals) {
            assertEquals("0", t.push_msg);
        }
        assertFalse(rowSwitch(screen, 2).isChecked());
    }

    @Test
    public void boxBoundToTwoTerminalsIsListedWithThemAndBindsAnother() {
        BoxVoiceListActivity boxes = Robolectric.buildActivity(BoxVoiceListActivity.class).setup().get();
        RecyclerView rv = boxes.findViewById(R.id.rv_box_list);
        // Two boxes are listed, and the first row labels its box by the device number.
        TestApp.await(() -> rv.getAdapter().getItemCount() == 2 && rv.findViewHolderForAdapterPosition(1) != null);
        TextView first = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_box_name);
        assertEquals("设备机身号：BOX20230001", first.getText().toString());
        TestApp.nextStarted();
        TestApp.click(first);
        SelectDeviceActivity screen = open(TestApp.nextStarted());
        // The first box is bound to the first and third terminals, so only their switches are on.
        assertTrue(rowSwitch(screen, 0).isChecked());
        assertFalse(rowSwitch(screen, 1).isChecked());
        assertTrue(rowSwitch(screen, 2).isChecked());

        // Binding the second terminal makes all three checked, so cb_all turns on; the wait also
        // needs exactly two boxBindTermListRpc requests, and the second box stays unbound.
        TestApp.click(rowSwitch(screen, 1));
        TestApp.await(() -> platform.state().merchant().voice_boxes.get(0).terms.contains("80000002"));
        CheckBox all = screen.findViewById(R.id.cb_all);
        TestApp.await(() -> platform.state().received("boxBindTermListRpc").size() == 2 && all.isChecked());
        assertTrue(platform.state().merchant().voice_boxes.get(1).terms.isEmpty());
    }

    @Test
    public void hubHidesWechatAndBoxEntriesWhenTheStandInSaysNo() {
        // observe_status "0" and an empty voice box list are what should hide the tv_wechat_noti
        // and box entries.
        platform.state().merchant().observe_status = "0";
        platform.state().merchant().voice_boxes.clear();
        VoiceSettingActivity hub = Robolectric.buildActivity(VoiceSettingActivity.class).setup().get();
        // The wait covers the visible entries and one queryObserveStatusRpc request; settle(100)
        // then gives the reply time to be applied before the GONE checks.
        TestApp.await(() -> hub.findViewById(R.id.ll_tip).getVisibility() == View.VISIBLE
                && hub.findViewById(R.id.tv_app_noti).getVisibility() == View.VISIBLE
                && platform.state().received("queryObserveStatusRpc").size() == 1);
        TestApp.settle(100);
        assertEquals(View.GONE, hub.findViewById(R.id.tv_wechat_noti).getVisibility());
        assertEquals(View.GONE, hub.findViewById(R.id.tv_box_noti).getVisibility());
    }

    @Test
    public void helpButtonsStartTheirSettingsScreens() {
        ComponentName startup = new ComponentName("com.huawei.systemmanager",
                "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");
        // The startup manager activity is registered with the package manager so the auto-start
        // intent can resolve to that component.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(startup);
        // Overlay permission off and this manufacturer show the auto-start and overlay entries but
        // not the power saving one.
        ShadowSettings.setCanDrawOverlays(false);
        ShadowBuild.setManufacturer("HUAWEI");
        VoiceHelpActivity help = Robolectric.buildActivity(VoiceHelpActivity.class).setup().get();
        assertEquals(View.VISIBLE, help.findViewById(R.id.ll_auto_start).getVisibility());
        assertEquals(View.GONE, help.findViewById(R.id.ll_auto_power_saving).getVisibility());
        assertEquals(View.VISIBLE, help.findViewById(R.id.ll_float).getVisibility());
        TestApp.nextStarted();

        TestApp.click(help.findViewById(R.id.ll_auto_start));
        assertEquals(startup, TestApp.nextStarted().getComponent());

        TestApp.click(help.findViewById(R.id.ll_float));
        // The overlay entry starts the system overlay permission screen for a result with request
        // code 100, naming the app's package in the data URI.
        ShadowActivity.IntentForResult overlay = shadowOf(help).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.intent.getAction());
        assertEquals(Uri.parse("package:com.prisator.merch"), overlay.intent.getData());
        assertEquals(100, overlay.requestCode);

        // With the manufacturer changed, a newly built help screen shows the power saving entry,
        // which opens the maker's hidden-apps screen with the app's package as package_name.
        ShadowBuild.setManufacturer("Xiaomi");
        VoiceHelpActivity xiaomi = Robolectric.buildActivity(VoiceHelpActivity.class).setup().get();
        assertEquals(View.VISIBLE, xiaomi.findViewById(R.id.ll_auto_power_saving).getVisibility());
        TestApp.nextStarted();
        TestApp.click(xiaomi.findViewById(R.id.ll_auto_power_saving));
        Intent powerSaving = TestApp.nextStarted();
        assertEquals("com.miui.powerkeeper.ui.HiddenAppsConfigActivity", powerSaving.getComponent().getClassName());
        assertEquals("com.prisator.merch", powerSaving.getStringExtra("package_name"));
    }
}
