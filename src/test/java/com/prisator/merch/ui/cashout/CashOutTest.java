/*
 * Robolectric tests of cash-out: @Before signs in through TestApp and keeps the platform and its
 * merchant, so each test can read the balance and withdrawals the platform has booked. openCashOut
 * and cashOut walk the path from the balance screen through the cash-out screen to the
 * fee-and-password dialog, while the record tests open the record list directly and page, filter
 * or feed it responses. Amounts in the platform state are in fen: 1268050 is shown as ¥12680.50
 * and 30000 as ¥300.00. awaitTicking polls while advancing the looper clock because the refresh
 * layout only settles as looper time passes.
 */
package com.prisator.merch.ui.cashout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.prisator.merch.R;
import com.prisator.merch.TestApp;
import com.prisator.merch.ui.account.AccountScreensTest;
import com.prisator.merch.adapter.CashOutRecordAdapter;
import com.prisator.merch.bean.WithdrawListRpcBean;
import com.prisator.merch.stub.MerchantPlatform;
import com.prisator.merch.stub.PlatformState;
import com.prisator.merch.ui.account.balance.AccountBalanceActivity;
import com.prisator.merch.ui.account.paymentdetails.select.SelectTypeActivity;
import com.prisator.merch.ui.cashout.cashout.CashOutActivity;
import com.prisator.merch.ui.cashout.detail.CashOutDetailActivity;
import com.prisator.merch.ui.cashout.record.CashOutRecordActivity;
import com.prisator.merch.ui.cashout.result.CashOutResultActivity;

import android.support.v7.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/** Cash out from the balance screen, its result, and the records with their detail. */
@RunWith(RobolectricTestRunner.class)
public class CashOutTest {

    /**
     * Set afresh before each test, so changes one test makes to the merchant never carry into
     * another.
     */
    private MerchantPlatform platform;
    private PlatformState.Merchant merchant;

    @Before
    public void signIn() {
        platform = TestApp.signedIn();
        merchant = platform.state().merchant();
    }

    /** The balance screen's cash-out button, up to the cash-out screen with the card loaded. */
    private Activity openCashOut() {
        Activity balance = Robolectric.buildActivity(AccountBalanceActivity.class).setup().get();
        // The balance must have loaded before the cash-out button is pressed, so the cash-out
        // screen opens with it.
        TestApp.await(() -> TestApp.visibleTexts(balance).contains("¥12680.50"));
        // The click starts CashOutActivity; building it from the started intent passes on whatever
        // extras the balance screen added.
        AccountScreensTest.click(balance.findViewById(R.id.tv_cash_out));
        Intent intent = TestApp.nextStarted();
        assertEquals(CashOutActivity.class.getName(), intent.getComponent().getClassName());
        Activity cashOut = Robolectric.buildActivity(CashOutActivity.class, intent).setup().get();
        // The card label is the bank name with the last four digits, and its appearance means the
        // card has loaded.
        TestApp.await(() -> TestApp.visibleTexts(cashOut).contains("中国工商银行(4567)"));
        return cashOut;
    }

    /** Amount in yuan, submit, and the password typed into the dialog once the fee is known. */
    private void cashOut(Activity cashOut, String yuan, String password) {
        ((EditText) cashOut.findViewById(R.id.edt_cash_out)).setText(yuan);
        // Submitting first asks the platform for the fee; the dialog with the password field ppiv
        // is only shown once the fee is known, hence waiting for both that field and isShowing.
        AccountScreensTest.click(cashOut.findViewById(R.id.tv_submit));
        TestApp.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.ppiv) != null
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The password dialog spans the full window width.
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, dialog.getWindow().getAttributes().width);
        // The fee is shown in yuan with one decimal place.
        assertEquals("手续费：2.0元", ((TextView) dialog.findViewById(R.id.tv_poundage)).getText().toString());
        ((EditText) dialog.findViewById(R.id.ppiv)).setText(password);
    }

    @Test
    public void withdrawAllWithRightPasswordBooksTheBalanceFeeIncludedAndShowsResult() {
        Activity cashOut = openCashOut();
        // The cash-out-all button copies the whole available balance into the amount field.
        AccountScreensTest.click(cashOut.findViewById(R.id.tv_cash_out_all));
        String all = ((EditText) cashOut.findViewById(R.id.edt_cash_out)).getText().toString();
        assertEquals("12680.50", all);
        // 135790 is the password these tests treat as right; the next test uses 111111 as wrong.
        cashOut(cashOut, all, "135790");

        // The cash-out screen finishes on success and starts the result screen.
        TestApp.await(() -> cashOut.isFinishing());
        Intent result = TestApp.nextStarted();
        assertEquals(CashOutResultActivity.class.getName(), result.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(CashOutResultActivity.class, result).setup().get();
        assertTrue(TestApp.visibleTexts(screen).contains("提现申请成功"));
        // The amount appears twice on the result screen.
        assertEquals(2, TestApp.visibleTexts(screen).stream().filter("¥12680.50"::equals).count());
        // The holder's name is masked after its first character, followed by bank and last four
        // digits.
        assertTrue(TestApp.visibleTexts(screen).contains("李** 中国工商银行(4567)"));
        // The fee is taken from the withdrawn amount, so withdrawing everything leaves a balance
        // of exactly zero.
        assertEquals(0, merchant.available_balance);
        // The merchant starts with one withdrawal; the new one makes two.
        assertEquals(2, merchant.withdrawals.size());
    }

    @Test
    public void wrongPasswordShowsPlatformMessageAndBooksNothing() {
        Activity cashOut = openCashOut();
        cashOut(cashOut, "100", "111111");

        // The toast shows the platform's own error text.
        TestApp.await(() -> "提现密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(cashOut.isFinishing());
        // Balance and withdrawals are unchanged after the refusal.
        assertEquals(1268050, merchant.available_balance);
        assertEquals(1, merchant.withdrawals.size());
        // No excuteWithdrawRpc reached the platform, so the password is refused by an earlier
        // request.
        assertTrue(platform.state().received("excuteWithdrawRpc").isEmpty());
    }

    @Test
    public void amountUnderTenYuanIsRefusedBeforeAnyRequest() {
        Activity cashOut = openCashOut();
        ((EditText) cashOut.findViewById(R.id.edt_cash_out)).setText("9.99");
        AccountScreensTest.click(cashOut.findViewById(R.id.tv_submit));
        TestApp.settle(200);

        // The refusal is a message dialog, not a toast, so the dialog's texts are searched.
        Dialog message = ShadowDialog.getLatestDialog();
        assertTrue(message.isShowing());
        assertTrue(texts(message.getWindow().getDecorView()).contains("提现金额不能少于10元"));
        // Not even the fee request is sent.
        assertTrue(platform.state().received("withdrawFeeCaculRpc").isEmpty());
    }

    @Test
    public void recordsListNewWithdrawalAndOpenItsDetail() {
        // A withdrawal stamped now sorts first; 30000 fen is shown as ¥300.00.
        merchant.withdrawals.add(withdrawal("W-NEW", new Date(), 30000));
        ActivityController<CashOutRecordActivity> records = Robolectric.buildActivity(CashOutRecordActivity.class).setup();
        RecyclerView list = records.get().findViewById(R.id.recyclerView);
        TestApp.await(() -> texts(list).contains("¥300.00"));
        assertTrue(texts(list).contains("中国工商银行(4567)"));

        // The first row is the withdrawal just added, and its container opens the detail.
        AccountScreensTest.click(list.getChildAt(0).findViewById(R.id.ll_container));
        Intent intent = TestApp.nextStarted();
        assertEquals(CashOutDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The detail screen gets only the order id and loads the rest itself.
        assertEquals("W-NEW", intent.getStringExtra("order_id"));
        Activity detail = Robolectric.buildActivity(CashOutDetailActivity.class, intent).setup().get();
        TestApp.await(() -> TestApp.visibleTexts(detail).contains("W-NEW"));
        assertTrue(TestApp.visibleTexts(detail).contains("提现已到账"));
        // fee_amt of 200 fen from withdrawal() is shown as ¥2.00.
        assertTrue(TestApp.visibleTexts(detail).contains("¥2.00"));

        // The filter: only "普通到账" (withdraw_type 1), of which there is none.
        AccountScreensTest.click(records.get().findViewById(R.id.tv_choose_3));
        // The filter screen is told which screen opened it through the Type extra.
        Intent select = TestApp.nextStarted();
        assertEquals("CashOutRecordActivity", select.getStringExtra("Type"));
        Activity filter = Robolectric.buildActivity(SelectTypeActivity.class, select).setup().get();
        AccountScreensTest.click(filter.findViewById(R.id.tv_income));
        AccountScreensTest.click(filter.findViewById(R.id.tv_ok));
        // The reload with the chosen type drops the ¥300.00 row, and its request is the last
        // withdrawListRpc received.
        awaitTicking(() -> !texts(list).contains("¥300.00"));
        java.util.List<PlatformState.Received> sent = platform.state().received("withdrawListRpc");
        assertEquals("1", sent.get(sent.size() - 1).params.get("withdraw_type"));

        // Destroying the record screen must unregister it from the default EventBus.
        records.destroy();
        assertFalse(EventBus.getDefault().isRegistered(records.get()));
    }

    /** Rows of two months: each item keeps its own month, and the next page follows all 20 items. */
    @Test
    public void recordPagesSpanMonthsWithoutRepeats() {
        // Starts from an empty list: 15 items today, one minute apart, and 10 items 40 days back,
        // so they fall in two months.
        merchant.withdrawals.clear();
        for (int i = 0; i < 15; i++) {
            merchant.withdrawals.add(withdrawal("W-A" + i, PlatformState.at(0, String.format("00:%02d:00", i)), 1000 + i));
        }
        for (int i = 0; i < 10; i++) {
            merchant.withdrawals.add(withdrawal("W-B" + i, PlatformState.at(-40, String.format("10:%02d:00", i)), 2000 + i));
        }
        // The first six characters of the compact time are year and month, which the response
        // shows as yyyy-MM.
        String oldMonth = PlatformState.compact(PlatformState.at(-40, "10:00:00")).substring(0, 6);
        ActivityController<CashOutRecordActivity> records = Robolectric.buildActivity(CashOutRecordActivity.class).setup();
        CashOutRecordActivity screen = records.get();
        CashOutRecordAdapter adapter = (CashOutRecordAdapter) ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter();
        // Before the tv_choose_1 tab the screen lists 15 items; after it, 20, and loading more
        // must add the remaining 5 without repeats.
        TestApp.await(() -> adapter.getData().size() == 15);

        AccountScreensTest.click(screen.findViewById(R.id.tv_choose_1));
        awaitTicking(() -> adapter.getData().size() == 20);
        ((com.scwang.smart.refresh.layout.SmartRefreshLayout) screen.findViewById(R.id.refreshLayout)).autoLoadMore();
        awaitTicking(() -> adapter.getData().size() > 20);

        Set<String> ids = new HashSet<>();
        for (WithdrawListRpcBean.RowsBean.WithdrawListBean item : adapter.getData()) {
            ids.add(item.getOrder_id());
            // Each item must keep the month of its own row, not the month of the first row of its
            // page.
            String month = item.getOrder_id().startsWith("W-B") ? oldMonth : PlatformState.compact(new Date()).substring(0, 6);
            assertEquals(month.substring(0, 4) + "-" + month.substring(4), item.getTrans_month());
        }
        // 25 items with 25 distinct order ids means no page overlapped the one before it.
        assertEquals(25, adapter.getData().size());
        assertEquals(25, ids.size());
        records.destroy();
    }

    /** A month row without items (withdraw_list null) is skipped, on a refresh as on a next page. */
    @Test
    public void recordRowWithoutItemsIsSkipped() {
        CashOutRecordActivity screen = Robolectric.buildActivity(CashOutRecordActivity.class).setup().get();
        CashOutRecordAdapter adapter = (CashOutRecordAdapter) ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter();
        // The merchant's seeded withdrawal is the only item at first.
        TestApp.await(() -> adapter.getData().size() == 1);
        // The first row has a month but no withdraw_list; the second row holds one item, W-X.
        String page = "{\"rows\":[{\"trans_month\":\"2026-12\"},{\"trans_month\":\"2026-11\",\"trans_num\":1,"
                + "\"trans_amt\":500,\"withdraw_list\":[{\"order_id\":\"W-X\",\"amount\":500,\"bank_name\":\"中国工商银行\"}]}]}";
        // The refresh replaces the list with W-X alone, and the next-page call appends W-X again:
        // 2 items, and 0 from the empty month both times.
        screen.showWithdrawList(true, new com.google.gson.Gson().fromJson(page, WithdrawListRpcBean.class));
        screen.showWithdrawList(false, new com.google.gson.Gson().fromJson(page, WithdrawListRpcBean.class));
        TestApp.settle(100);
        assertEquals(2, adapter.getData().size());
    }

    /** A refused page (here the platform has ended the session) ends the pull-up and pull-down spinners. */
    @Test
    public void refusedRecordPageEndsItsSpinner() {
        CashOutRecordActivity screen = Robolectric.buildActivity(CashOutRecordActivity.class).setup().get();
        SmartRefreshLayout layout = screen.findViewById(R.id.refreshLayout);
        CashOutRecordAdapter adapter = (CashOutRecordAdapter) ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter();
        TestApp.await(() -> adapter.getData().size() == 1);
        // With the platform's tokens cleared, every following request is refused for an ended
        // session.
        platform.state().tokens.clear();
        for (boolean more : new boolean[]{true, false}) {
            // Comparing against the request count before each pull shows a new request was sent
            // for it.
            int sent = platform.state().received("withdrawListRpc").size();
            if (more) layout.autoLoadMore(); else layout.autoRefresh();
            awaitTicking(() -> platform.state().received("withdrawListRpc").size() > sent);
            // RefreshState.None means the pull-up or pull-down has ended in spite of the refusal.
            awaitTicking(() -> layout.getState() == RefreshState.None);
        }
        // A refused page leaves the item already loaded in place.
        assertEquals(1, adapter.getData().size());
    }

    /**
     * Builds a completed, ordinary withdrawal of the given amount in fen with a fixed fee of 200
     * fen, paid at the same time it was made.
     */
    private PlatformState.Withdrawal withdrawal(String orderId, Date time, long fen) {
        PlatformState.Withdrawal w = new PlatformState.Withdrawal();
        w.order_id = orderId;
        w.trans_amt = fen;
        w.fee_amt = 200;
        w.card_no = "6222020200001234567";
        w.bank_name = "中国工商银行";
        w.status_code = "00";
        w.withdraw_type = "0";
        w.trans_time = PlatformState.compact(time);
        w.pay_time = w.trans_time;
        return w;
    }

    /** As TestApp.await, letting the main looper's clock run (the refresh layout animates). */
    private static void awaitTicking(java.util.function.BooleanSupplier condition) {
        // Gives up after 15 seconds of real time; each round advances the looper clock 100 ms and
        // lets background work run for 20 ms.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in time");
            }
            TestApp.settle(20);
        }
    }

    /**
     * Collects the text of every non-empty TextView in the tree, depth first, in view order.
     */
    private static java.util.List<String> texts(android.view.View view) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
