/*
 * Drives the terminal screens through Robolectric against the MerchantPlatform state returned at
 * sign-in, then checks both what the screens show and what the platform's terminal records hold
 * afterwards. Most tests open the list screen first, wait for its rows, and read row views through
 * rowText, whose row index skips the header item. Tests that need a row object get it from
 * firstRow, which opens a list of its own and hands its first adapter entry to other screens under
 * the "data" extra. Checks on terminals go through terminal, which looks each record up again by
 * f41, so a polling wait sees whatever the screens changed.
 */
package com.prisator.merch.ui.main.mine.collection_device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.ListPopupWindow;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.prisator.merch.R;
import com.prisator.merch.TestApp;
import com.prisator.merch.stub.MerchantPlatform;
import com.prisator.merch.stub.PlatformState;
import com.prisator.merch.ui.main.mine.collection_device.device.ApplyRevokeTermActivity;
import com.prisator.merch.ui.main.mine.collection_device.device.CollectionDeviceActivity;
import com.prisator.merch.ui.main.mine.collection_device.device.DeviceDetailActivity;
import com.prisator.merch.ui.main.mine.collection_device.device.ModifyShopNameActivity;
import com.prisator.merch.ui.main.mine.collection_device.detail.CollectionDeviceDetailActivity;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Terminal list, revoke request and its cancelling, detail, shop name and slip copies (J1-J6). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class CollectionDeviceTest {

    /**
     * Platform handle from sign-in; tests seed its terminal list and read its records and request
     * logs.
     */
    private MerchantPlatform platform;

    @Before
    public void signIn() {
        // Runs before each test, so each test starts signed in with the platform state that
        // TestApp.signedIn returns.
        platform = TestApp.signedIn();
    }

    /**
     * Scans the merchant's current terminal list on every call instead of caching a record, so a
     * condition polled by TestApp.await reads the latest fields; an unknown f41 fails the test
     * with an AssertionError carrying that f41.
     */
    private PlatformState.Terminal terminal(String f41) {
        for (PlatformState.Terminal t : platform.state().merchant().terminals) {
            if (t.f41.equals(f41)) {
                return t;
            }
        }
        throw new AssertionError(f41);
    }

    /**
     * The row argument is the terminal's zero-based index; findViewHolderForAdapterPosition gives
     * null for a row not laid out yet, so callers wait for the holders in openList before reading.
     */
    private static TextView rowText(Activity list, int row, int id) {
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        // Position 0 is the header with the counts.
        return rv.findViewHolderForAdapterPosition(row + 1).itemView.findViewById(id);
    }

    private static CollectionDeviceActivity openList() {
        CollectionDeviceActivity list = Robolectric.buildActivity(CollectionDeviceActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        // Four items are the header plus three seeded terminals, and the holder at position 3 is
        // the third terminal's row, so once both hold, rowText can reach rows 0 to 2.
        TestApp.await(() -> rv.getAdapter().getItemCount() == 4 && rv.findViewHolderForAdapterPosition(3) != null);
        return list;
    }

    @Test
    public void listShowsTerminalsAndCounts() {
        CollectionDeviceActivity list = openList();

        // The header counts three terminals in all and two in use; the third row is the one shown
        // as not yet enabled.
        assertTrue(TestApp.visibleTexts(list).contains("全部设备（3）"));
        assertTrue(TestApp.visibleTexts(list).contains("使用中（2）"));
        assertEquals("80000001", rowText(list, 0, R.id.tv_terminal_num).getText().toString());
        assertEquals("QR20230003", rowText(list, 2, R.id.tv_fuselage).getText().toString());
        assertEquals("待启用", rowText(list, 2, R.id.tv_state).getText().toString());
        // The first row's revoke button starts with the apply label, which the revoke test later
        // sees switch to the cancel label and back.
        assertEquals("撤机", rowText(list, 0, R.id.tv_weaning).getText().toString());
    }

    @Test
    public void revokeRequestThenCancelIt() {
        CollectionDeviceActivity list = openList();
        // Its result is ignored; the intent checked next comes from the for-result queue after the
        // click.
        TestApp.nextStarted();
        TestApp.click(rowText(list, 0, R.id.tv_weaning));
        // The revoke button starts the form for a result, so the intent is taken from the
        // for-result queue and is later handed back through receiveResult.
        Intent form = shadowOf(list).getNextStartedActivityForResult().intent;
        ApplyRevokeTermActivity apply = Robolectric.buildActivity(ApplyRevokeTermActivity.class, form).setup().get();
        assertEquals("李明", ((TextView) apply.findViewById(R.id.tv_revoke_person)).getText().toString());
        assertEquals("13800138000", ((TextView) apply.findViewById(R.id.tv_phone)).getText().toString());

        TestApp.click(apply.findViewById(R.id.tv_revoke_reason));
        TestApp.settle(0);
        // The reason list lives in the private reasonPopup field; settle(0) lets the click's
        // posted work run before the field is read, and item 1 is the reason later found in
        // revoke_reason.
        ListPopupWindow reasons = ReflectionHelpers.getField(apply, "reasonPopup");
        reasons.performItemClick(1);
        TestApp.click(apply.findViewById(R.id.btn_ensure));
        // The result code and the terminal record are checked only once the form has finished
        // after its request.
        TestApp.await(apply::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(apply).getResultCode());
        // is_revoke is the string "1" while a request is open and "0" after it is cancelled, as
        // the later wait shows.
        assertEquals("1", terminal("80000001").is_revoke);
        assertEquals("安装他行机器", terminal("80000001").revoke_reason);
        assertEquals("李明", terminal("80000001").apply_person);
        // Robolectric does not pass the form's result back by itself, so it is fed to the list by
        // hand, after which the first row's button shows the cancel label.
        shadowOf(list).receiveResult(form, Activity.RESULT_OK, null);
        assertEquals("取消撤机", rowText(list, 0, R.id.tv_weaning).getText().toString());

        TestApp.click(rowText(list, 0, R.id.tv_weaning));
        // Pressing the button while a request is open asks for confirmation in an AlertDialog, and
        // only its positive button sends the cancel.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        TestApp.click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        // Both the platform record and the row label must change, so the wait holds out for both
        // conditions.
        TestApp.await(() -> "0".equals(terminal("80000001").is_revoke)
                && "撤机".equals(rowText(list, 0, R.id.tv_weaning).getText().toString()));
        assertEquals("取消撤机成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void detailKeepsShopNameAndCopies() {
        CollectionDeviceActivity list = openList();
        // Its result is ignored; the next call returns the detail screen's intent.
        TestApp.nextStarted();
        // tv_setting on the second row, index 1, opens the detail for terminal 80000002.
        TestApp.click(rowText(list, 1, R.id.tv_setting));
        DeviceDetailActivity detail = Robolectric.buildActivity(DeviceDetailActivity.class, TestApp.nextStarted()).setup().get();
        assertEquals("80000002", ((TextView) detail.findViewById(R.id.tv_terminal_num)).getText().toString());
        assertEquals("星河便利店收银二", ((TextView) detail.findViewById(R.id.tv_shop_name)).getText().toString());

        TestApp.click(detail.findViewById(R.id.ll_print_pages));
        Dialog pages = ShadowDialog.getLatestDialog();
        TestApp.click(pages.findViewById(R.id.tv_three_pages));
        // Choosing three pages must set pieces_num on the platform, close the dialog and show 3 on
        // the detail screen.
        TestApp.await(() -> terminal("80000002").pieces_num == 3);
        TestApp.await(() -> !pages.isShowing());
        assertEquals("3", ((TextView) detail.findViewById(R.id.tv_print_pages)).getText().toString());

        TestApp.click(detail.findViewById(R.id.ll_merchant_name));
        // Opening the shop name editor finishes the detail screen at once, so isFinishing holds
        // without waiting.
        assertTrue(detail.isFinishing());
        ModifyShopNameActivity rename = Robolectric.buildActivity(ModifyShopNameActivity.class, TestApp.nextStarted()).setup().get();
        // The editor shows the current name as its hint rather than as text.
        assertEquals("星河便利店收银二", ((EditText) rename.findViewById(R.id.et_shop_name)).getHint().toString());
        ((EditText) rename.findViewById(R.id.et_shop_name)).setText("星河便利店前台");
        TestApp.click(rename.findViewById(R.id.btn_next));
        TestApp.await(rename::isFinishing);
        // The shop name is stored in fp43.
        assertEquals("星河便利店前台", terminal("80000002").fp43);
    }

    @Test
    public void pullingUpAppendsTheNextPage() {
        // Seeds 22 more terminals, numbered 4 to 25, so the merchant has 25 in all; for example i
        // = 7 gives f41 80000007, device_sn SN20230007 and id 107.
        for (int i = 4; i <= 25; i++) {
            PlatformState.Terminal t = new PlatformState.Terminal();
            t.id = 100 + i;
            t.f41 = String.format("800000%02d", i);
            t.device_sn = String.format("SN202300%02d", i);
            t.model = "P2";
            t.status = 1;
            t.is_revoke = "0";
            t.device_type = "01";
            platform.state().merchant().terminals.add(t);
        }
        CollectionDeviceActivity list = Robolectric.buildActivity(CollectionDeviceActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        // The first page holds 20 terminals plus the header, 21 items.
        TestApp.await(() -> rv.getAdapter().getItemCount() == 21);
        assertTrue(TestApp.visibleTexts(list).contains("全部设备（25）"));
        // Two of the three seeded terminals are in use and all 22 added ones count as in use,
        // giving 24.
        assertTrue(TestApp.visibleTexts(list).contains("使用中（24）"));

        SmartRefreshLayout refresh = list.findViewById(R.id.refreshLayout);
        // The load-more listener is read from SmartRefreshLayout's private mLoadMoreListener field
        // and called directly instead of simulating a drag.
        OnLoadMoreListener pullUp = ReflectionHelpers.getField(refresh, "mLoadMoreListener");
        pullUp.onLoadMore(refresh);
        // The second page brings the last five terminals: 21 + 5 = 26 items.
        TestApp.await(() -> rv.getAdapter().getItemCount() == 26);
        java.util.List<PlatformState.Received> asked = platform.state().received("termListRpc");
        // The second page's request carries offset 20, the number of terminals already held.
        assertEquals("20", asked.get(asked.size() - 1).params.get("offset"));
        // getData excludes the header, so index 24 is the 25th terminal.
        assertEquals("80000025", ((com.prisator.merch.adapter.CollectionDeviceAdapter) rv.getAdapter()).getData().get(24).getF41());

        pullUp.onLoadMore(refresh);
        // A third pull is sent at offset 25 and brings no rows; settle(100) gives a late reply
        // time to land before the count is checked again.
        TestApp.await(() -> platform.state().received("termListRpc").size() == asked.size() + 1);
        TestApp.settle(100);
        assertEquals("25", last(platform.state().received("termListRpc")).params.get("offset"));
        assertEquals(26, rv.getAdapter().getItemCount());
    }

    private static PlatformState.Received last(java.util.List<PlatformState.Received> list) {
        return list.get(list.size() - 1);
    }

    @Test
    public void emptyShopNameIsRefused() {
        // No name is typed, so the button is pressed with the field as the screen opened it.
        Intent intent = new Intent().putExtra("data", firstRow());
        ModifyShopNameActivity rename = Robolectric.buildActivity(ModifyShopNameActivity.class, intent).setup().get();
        TestApp.click(rename.findViewById(R.id.btn_next));
        TestApp.await(() -> "商户名称不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(rename.isFinishing());
        // The refusal leaves the screen open and fp43 at the seeded name of the first terminal.
        assertEquals("星河便利店收银一", terminal("80000001").fp43);
    }

    @Test
    public void revokeFormNeedsAReasonAndOtherNeedsText() {
        Intent intent = new Intent().putExtra("data", firstRow());
        ApplyRevokeTermActivity apply = Robolectric.buildActivity(ApplyRevokeTermActivity.class, intent).setup().get();
        TestApp.click(apply.findViewById(R.id.btn_ensure));
        // Pressed with no reason chosen, the form refuses with a toast.
        assertEquals("请选择撤机原因", ShadowToast.getTextOfLatestToast());

        TestApp.click(apply.findViewById(R.id.tv_revoke_reason));
        TestApp.settle(0);
        ListPopupWindow reasons = ReflectionHelpers.getField(apply, "reasonPopup");
        // Item 11 is the choice that needs typed text; with et_other_reason left empty the form
        // refuses again.
        reasons.performItemClick(11);
        TestApp.click(apply.findViewById(R.id.btn_ensure));
        assertEquals("请输入撤机原因", ShadowToast.getTextOfLatestToast());
        // settle(200) gives a stray request time to arrive before checking that applyRevokeTermRpc
        // was never received.
        TestApp.settle(200);
        assertTrue(platform.state().received("applyRevokeTermRpc").isEmpty());

        ((EditText) apply.findViewById(R.id.et_other_reason)).setText("门店搬迁");
        TestApp.click(apply.findViewById(R.id.btn_ensure));
        TestApp.await(apply::isFinishing);
        // With that choice the typed text, not the list item, is stored as revoke_reason.
        assertEquals("门店搬迁", terminal("80000001").revoke_reason);
    }

    @Test
    public void orphanDetailScreenOpens() {
        Intent intent = new Intent().putExtra("data", firstRow());
        // The second detail screen is built straight from an intent carrying a row, without the
        // list starting it.
        CollectionDeviceDetailActivity detail = Robolectric.buildActivity(CollectionDeviceDetailActivity.class, intent).setup().get();
        assertNotNull(detail.findViewById(R.id.item_terminal_num));
        assertTrue(TestApp.visibleTexts(detail).contains("80000001"));
    }

    @Test
    public void detailScreenRefreshAsksForTheMerchantsOwnTerminals() {
        Intent intent = new Intent().putExtra("data", firstRow());
        CollectionDeviceDetailActivity detail = Robolectric.buildActivity(CollectionDeviceDetailActivity.class, intent).setup().get();
        // Requests already received are counted first, so the wait looks for exactly one more.
        int asked = platform.state().received("termListRpc").size();
        detail.onRefresh();
        TestApp.await(() -> platform.state().received("termListRpc").size() == asked + 1);
        // The refresh request must carry the signed-in merchant's merch_no.
        assertEquals(platform.state().merchant().merch_no, last(platform.state().received("termListRpc")).params.get("merch_no"));
    }

    /** The first terminal as the list screen passes it on. */
    private static com.prisator.merch.bean.TermListRpcBean.TermListBean firstRow() {
        // Each call builds a new list screen and waits for its rows before reading the first
        // adapter entry.
        CollectionDeviceActivity list = openList();
        return ((com.prisator.merch.adapter.CollectionDeviceAdapter) ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter()).getData().get(0);
    }
}
