/*
 * Robolectric tests that sign in through TestApp, drive the settlement-card screens by clicking
 * real views, and then check both what the screens show and what the shared PlatformState recorded
 * or changed. List checks go through rows, which first advances the main looper 50 ms so
 * RecyclerView rows are laid out, and clicks go through tap, which idles the looper afterwards.
 * The add-card test chains activities by hand: it reads the intent a screen started for a result,
 * builds that activity itself, and hands its result intent back with receiveResult.
 * GalleryProvider answers the image lookup that follows the gallery pick, pointing at a JPEG
 * written by cardPhoto.
 */
package com.prisator.merch.ui.account.settlement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisator.merch.R;
import com.prisator.merch.TestApp;
import com.prisator.merch.stub.MerchantPlatform;
import com.prisator.merch.stub.PlatformState;
import com.prisator.merch.ui.account.settlement.add.AddSettleCardActivity;
import com.prisator.merch.ui.account.settlement.apply.ApplyReceiptActivity;
import com.prisator.merch.ui.account.settlement.manager.SettlementMgrActivity;
import com.prisator.merch.ui.account.settlement.query.QueryBankNameActivity;
import com.prisator.merch.ui.account.settlement.result.SettleCardAuditResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** Settlement cards (jobs H1-H5): the manager, adding a card, the audit result, the receipt screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettlementCardsTest {

    @Test
    public void managerListsTheStandInsCards() {
        // The signed-in merchant starts with two cards, so each list test waits for exactly two
        // rows before touching them.
        TestApp.signedIn();
        SettlementMgrActivity activity = Robolectric.buildActivity(SettlementMgrActivity.class).setup().get();
        // rows idles the looper on every poll, so this wait also gives the adapter time to bind
        // the loaded cards.
        TestApp.await(() -> rows(activity).getChildCount() == 2);

        // Each card row shows its bank name and the last four digits of the card number.
        assertTrue(TestApp.visibleTexts(activity).containsAll(java.util.Arrays.asList("中国工商银行", "4567", "中国农业银行", "2468")));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.addCard).getVisibility());
    }

    @Test
    public void upgradingAndDeletingChangeWhatTheStandInLists() {
        PlatformState state = TestApp.signedIn().state();
        SettlementMgrActivity activity = Robolectric.buildActivity(SettlementMgrActivity.class).setup().get();
        TestApp.await(() -> rows(activity).getChildCount() == 2);

        // Upgrading the second card asks for confirmation in a dialog, which confirm answers.
        tap(row(activity, "中国农业银行").findViewById(R.id.jsk_is_update));
        confirm();
        // merchCardListRpc was received once when the screen opened, so a count of 2 means the
        // list was reloaded after the upgrade; the condition also waits for that reload to put the
        // upgraded card in the first row.
        TestApp.await(() -> state.received("merchCardListRpc").size() == 2 && firstRowBank(activity).equals("中国农业银行"));
        // Index 1 in the platform's card list is the 中国农业银行 card, now marked as master.
        assertEquals("1", state.merchant().cards.get(1).isMaster);
        assertEquals(View.VISIBLE, row(activity, "中国农业银行").findViewById(R.id.iv_jsk_main).getVisibility());

        // Deleting also needs confirmation; a third list request then follows the delete.
        tap(row(activity, "中国工商银行").findViewById(R.id.jsk_is_delete));
        confirm();
        TestApp.await(() -> state.received("merchCardListRpc").size() == 3 && rows(activity).getChildCount() == 1);
        // The platform's own list has lost the card, not just the screen.
        assertEquals(1, state.merchant().cards.size());
        assertEquals("中国农业银行", firstRowBank(activity));
    }

    @Test
    public void addingACardEndsOnTheAuditResultAndTheCardIsUnderReview() throws Exception {
        PlatformState state = TestApp.signedIn().state();
        // GraphicsMode NATIVE lets cardPhoto write real JPEG bytes that the screen can later
        // decode.
        File photo = cardPhoto();
        Robolectric.buildContentProvider(GalleryProvider.class).create("media");
        // path is static, so setting it after the provider is created still reaches the instance
        // Robolectric built.
        GalleryProvider.path = photo.getAbsolutePath();
        // Reading the picked photo's file path needs this permission on the app.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        AddSettleCardActivity add = Robolectric.buildActivity(AddSettleCardActivity.class).setup().get();
        // The account name is filled from the platform; waiting for it means the screen has
        // finished loading before input.
        TestApp.await(() -> text(add, R.id.tv_account_name).equals("李明"));
        ((EditText) add.findViewById(R.id.et_card_no)).setText("6217000010001234");

        // Tapping the bank field starts QueryBankNameActivity for a result; its intent is taken to
        // build that screen.
        tap(add.findViewById(R.id.tv_bank_name));
        Intent query = shadowOf(add).getNextStartedActivityForResult().intent;
        QueryBankNameActivity bankScreen = Robolectric.buildActivity(QueryBankNameActivity.class, query).setup().get();
        ((EditText) bankScreen.findViewById(R.id.ed_main_bank)).setText("中国建设银行");
        ((EditText) bankScreen.findViewById(R.id.ed_branch_bank)).setText("建国路");
        // The search sends the main bank and branch text; the platform answers with one branch
        // row.
        tap(bankScreen.findViewById(R.id.btn_check));
        TestApp.await(() -> rows(bankScreen).getChildCount() == 1);
        // Picking the row sets the result and finishes the query screen.
        tap(rows(bankScreen).getChildAt(0));
        assertTrue(bankScreen.isFinishing());
        // The two activities were built separately, so the result is delivered to the add screen
        // by hand.
        shadowOf(add).receiveResult(query, Activity.RESULT_OK, shadowOf(bankScreen).getResultIntent());
        // The field now shows the full branch name from the chosen row, not the typed text.
        assertEquals("中国建设银行北京建国路支行", text(add, R.id.tv_bank_name));

        ImageView cardPic = add.findViewById(R.id.iv_card_pic);
        // The placeholder drawable is kept so the wait below can see it replaced.
        Drawable camera = cardPic.getDrawable();
        tap(cardPic);
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // GalleryProvider ignores the URI, so any media id returns the single row whose _data is
        // the photo.
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        // One uploaded picture in the platform and a new drawable on the view mean both the upload
        // and the preview are done.
        TestApp.await(() -> state.pictures.size() == 1 && cardPic.getDrawable() != camera);

        // The add screen finishes after submitting and starts the audit result screen.
        tap(add.findViewById(R.id.btn_submit));
        TestApp.await(add::isFinishing);
        assertEquals(SettleCardAuditResultActivity.class.getName(), TestApp.nextStarted().getComponent().getClassName());
        // The new card is third in the platform's list, after the two cards the merchant started
        // with.
        PlatformState.Card card = state.merchant().cards.get(2);
        assertEquals("6217000010001234", card.cardno);
        // isCheck "1" marks a card under review; the manager shows it as 审核中 below.
        assertEquals("1", card.isCheck);
        // The union bank number comes from the branch chosen on the query screen.
        assertEquals("105100000001", card.unionBankNo);
        // The card keeps the key of the uploaded picture as its url.
        assertTrue(state.pictures.containsKey(card.url));

        // A fresh manager screen reloads the list, now with three cards.
        SettlementMgrActivity manager = Robolectric.buildActivity(SettlementMgrActivity.class).setup().get();
        TestApp.await(() -> rows(manager).getChildCount() == 3);
        assertEquals(View.VISIBLE, row(manager, "中国建设银行").findViewById(R.id.tv_jsk_state).getVisibility());
        assertEquals("审核中", text(row(manager, "中国建设银行"), R.id.tv_jsk_state));
    }

    @Test
    public void missingCardNumberIsRefused() {
        PlatformState state = TestApp.signedIn().state();
        AddSettleCardActivity add = Robolectric.buildActivity(AddSettleCardActivity.class).setup().get();
        TestApp.await(() -> text(add, R.id.tv_account_name).equals("李明"));

        // Submitting with an empty card number must stop in the screen itself.
        tap(add.findViewById(R.id.btn_submit));
        // settle gives any request a chance to arrive, so the empty check below is meaningful.
        TestApp.settle(200);
        assertEquals("请输入银行卡号", ShadowToast.getTextOfLatestToast());
        // No merchCardAddRpc reached the platform, so the refusal happens before any request.
        assertTrue(state.received("merchCardAddRpc").isEmpty());
        assertTrue(!add.isFinishing());
    }

    @Test
    public void addingIsBlockedWhileACardIsUnderReview() {
        PlatformState state = TestApp.signedIn().state();
        // Marking the second card as under review before the screen opens makes the add button
        // refuse.
        state.merchant().cards.get(1).isCheck = "1";
        SettlementMgrActivity activity = Robolectric.buildActivity(SettlementMgrActivity.class).setup().get();
        TestApp.await(() -> rows(activity).getChildCount() == 2);

        tap(activity.findViewById(R.id.addCard));
        assertEquals("结算卡正在审核中，请耐心等待", ShadowToast.getTextOfLatestToast());
        // The refusal shows a toast and starts no screen.
        assertNull(TestApp.nextStarted());
    }

    @Test
    public void auditResultButtonsAndReceiptScreenOpen() {
        TestApp.signedIn();
        SettleCardAuditResultActivity result = Robolectric.buildActivity(SettleCardAuditResultActivity.class).setup().get();
        // The add button on the audit result screen opens the add-card screen again.
        tap(result.findViewById(R.id.addCard));
        assertEquals(AddSettleCardActivity.class.getName(), TestApp.nextStarted().getComponent().getClassName());
        // The return-home link only finishes this screen.
        tap(result.findViewById(R.id.tv_return_home));
        assertTrue(result.isFinishing());

        // ApplyReceiptActivity.start takes any activity as its context and starts the receipt
        // screen.
        ApplyReceiptActivity.start(result);
        Intent intent = TestApp.nextStarted();
        ApplyReceiptActivity receipt = Robolectric.buildActivity(ApplyReceiptActivity.class, intent).setup().get();
        assertTrue(TestApp.visibleTexts(receipt).contains("申请结算账户"));
    }

    // ---- helpers ----

    /** The screen's list, laid out so its rows exist. */
    private static RecyclerView rows(Activity activity) {
        // Advancing the looper lets a pending layout pass create the rows before the list is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return activity.findViewById(R.id.recyclerView);
    }

    /**
     * Clicks and lets the main looper run, so ButterKnife's debounce (one static flag, set again by
     * a posted task) is open for the next click.
     */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Searches the laid-out rows for the one whose bank name matches; failing with the bank name
     * makes a missing row easy to spot.
     */
    private static View row(Activity activity, String bankName) {
        RecyclerView list = rows(activity);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (bankName.equals(text(row, R.id.jsk_bank_name))) {
                return row;
            }
        }
        throw new AssertionError("no row of " + bankName);
    }

    /**
     * Returns "" for an empty list so await conditions can call equals on it without an index
     * error.
     */
    private static String firstRowBank(Activity activity) {
        RecyclerView list = rows(activity);
        return list.getChildCount() == 0 ? "" : text(list.getChildAt(0), R.id.jsk_bank_name);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Presses 确定 in the confirmation dialog shown last. */
    private static void confirm() {
        // getLatestDialog is the last dialog created, which is the confirmation the previous tap
        // opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // A null from click means no button with the text 确定 was found in the dialog.
        assertNotNull(click(dialog.getWindow().getDecorView(), "确定"));
    }

    /**
     * Searches the view tree depth first and taps the first Button whose text matches exactly;
     * returns null when none does.
     */
    private static View click(View view, String text) {
        if (view instanceof Button && text.equals(((Button) view).getText().toString())) {
            tap(view);
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View hit = click(((ViewGroup) view).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    /** A photo of a card in the gallery: a real JPEG file. */
    private static File cardPhoto() throws Exception {
        // A 1200×760 solid colour bitmap, compressed as JPEG at quality 90, gives the screen a
        // decodable image of card size.
        Bitmap bitmap = Bitmap.createBitmap(1200, 760, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(30, 90, 160));
        File file = File.createTempFile("card", ".jpg");
        // The file is removed when the JVM exits.
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** The gallery's media store as the app queries it: one image row whose _data is the photo. */
    public static class GalleryProvider extends ContentProvider {
        /**
         * Shared between the test and the provider instance: the test sets it, and every query
         * returns it.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Projection, selection and sort are ignored; every query yields one row with only the
            // _data column.
            MatrixCursor cursor = new MatrixCursor(new String[] {"_data"});
            cursor.addRow(new Object[] {path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI is reported as a JPEG image.
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The screens only read the gallery, so insert, delete and update do nothing.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
