/*
 * Robolectric tests of the bill list, its preset ranges, the filter screen with its date picker,
 * paging and the detail screen, against the bills seeded in the platform TestApp signs in to. open
 * waits until the first page is loaded; tests then change range, filter or page and compare order
 * ids, day groups and totals with what the platform recorded in its requests. The BillAdapter
 * holds day groups, each with its bills, and orderIds flattens them in display order. clock
 * advances the main looper, and awaitClock does so on every poll of TestApp.await, so
 * pull-to-refresh animations and delayed loads can finish.
 */
package com.prisator.merch.ui.home.bill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.prisator.merch.R;
import com.prisator.merch.TestApp;
import com.prisator.merch.bean.BillDetailResponse;
import com.prisator.merch.bean.BillListResponse;
import com.prisator.merch.stub.MerchantPlatform;
import com.prisator.merch.stub.PlatformState;
import com.prisator.merch.ui.home.bill.detail.BillDetailActivity;
import com.prisator.merch.ui.home.bill.select.SelectBillTypeActivity;
import com.prisator.merch.util.DateUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Bill list, its preset ranges, the filter screen with its date picker, paging and the detail. */
@RunWith(RobolectricTestRunner.class)
public class BillJobsTest {

    private MerchantPlatform platform;

    @Before
    public void signIn() {
        // Each test starts from a fresh sign-in with the seeded bills.
        platform = TestApp.signedIn();
    }

    @Test
    public void listShowsTodaysBillsGroupedByDayWithTotal() {
        BillActivity bills = open();

        // Today's three bills form one day group, listed newest first.
        assertEquals(1, groups(bills).size());
        assertEquals(day(0), groups(bills).get(0).getTransTime());
        assertEquals(ids("202300000003", "202300000002", "202300000001"), orderIds(bills));
        assertEquals("636.50", bills.tvBillAmount.getText().toString());
        assertEquals("3", bills.tvBillAccount.getText().toString());
        assertTrue(TestApp.visibleTexts(bills).contains("共3笔，合计636.50元"));
    }

    @Test
    public void sevenDaysTabShowsOnlyThatRange() {
        BillActivity bills = open();
        // rlChoose2 is the seven-day preset; its seven bills fall on four days.
        click(bills.rlChoose2);
        awaitClock(() -> orderIds(bills).size() == 7);

        assertEquals(ids("202300000003", "202300000002", "202300000001", "202300000005", "202300000004",
                "202300000006", "202300000007"), orderIds(bills));
        assertEquals(4, groups(bills).size());
        // The failed bill is listed but not counted in the range total.
        awaitClock(() -> "6".equals(bills.tvBillAccount.getText().toString()));
        // 1121.40 is the total of the six counted bills.
        assertEquals("1121.40", bills.tvBillAmount.getText().toString());
    }

    @Test
    public void filterScreenChoiceReloadsListWithMatchingRowsOnly() {
        BillActivity bills = open();
        // rlChoose4 opens the filter screen instead of a preset range.
        click(bills.rlChoose4);
        Intent intent = TestApp.nextStarted();
        assertEquals(SelectBillTypeActivity.class.getName(), intent.getComponent().getClassName());
        SelectBillTypeActivity select = Robolectric.buildActivity(SelectBillTypeActivity.class, intent).setup().get();

        // Start time from the picker: its first choice is the earliest allowed, six months back.
        click(select.findViewById(R.id.tv_start_date));
        // The picker's confirm button is found by its tag "submit" in the window's view tree.
        click(select.getWindow().getDecorView().findViewWithTag("submit"));
        // The picker's first choice is the earliest allowed start, six months back.
        assertEquals(DateUtils.formatDayOf(DateUtils.monthsAgoDate(6)),
                ((TextView) select.findViewById(R.id.tv_start_date)).getText().toString());
        click(select.findViewById(R.id.tv_deal_status_fail));
        click(select.findViewById(R.id.tv_ok));
        assertTrue(select.isFinishing());

        // Only the failed bill 202300000005 matches the status filter.
        awaitClock(() -> orderIds(bills).equals(ids("202300000005")));
        PlatformState.Received last = last("tradeBillRpc");
        // The failed status is sent as "3", and with no payment type chosen pay_type is sent
        // empty.
        assertEquals("3", last.params.get("status"));
        assertEquals("", last.params.get("pay_type"));
        // The range label joins start and end day with 至, the end being today.
        assertEquals(DateUtils.formatDayOf(DateUtils.monthsAgoDate(6)) + "至" + day(0), bills.tvTimeRange.getText().toString());
    }

    @Test
    public void loadMoreAppendsNextPageAndStopsAtTheEnd() {
        List<PlatformState.Bill> seeded = platform.state().merchant().bills;
        // Adds 23 successful bills today at 07:10 to 07:32, so today holds 26 bills, more than the
        // 20 of the first page.
        for (int i = 0; i < 23; i++) {
            PlatformState.Bill b = new PlatformState.Bill();
            b.order_id = "2023000001" + (10 + i);
            b.trans_time = PlatformState.compact(PlatformState.at(0, "07:" + (10 + i) + ":00"));
            b.amount = 100 + i;
            b.pay_type = "30";
            b.buz_sub_type = "0104";
            b.status = "2";
            b.result = "交易成功";
            seeded.add(b);
        }
        BillActivity bills = open();
        assertEquals(20, orderIds(bills).size());

        // autoLoadMore returns true while a next page may exist.
        assertTrue(bills.refreshLayout.autoLoadMore());
        // The second page adds the other 6 bills to the same day group; the bill at 07:10 comes
        // last.
        awaitClock(() -> orderIds(bills).size() == 26);
        assertEquals(1, groups(bills).size());
        assertEquals("2023000001" + 10, orderIds(bills).get(25));
        // Lets the load-more animation end before the next pull.
        clock(2000);

        assertTrue(bills.refreshLayout.autoLoadMore());
        awaitClock(() -> platform.state().received("tradeBillRpc").size() == 3);
        clock(2000);
        // The first page held 20 bills, and the third request starts at offset 40.
        assertEquals("40", last("tradeBillRpc").params.get("offset"));
        // After a page with no more bills, autoLoadMore refuses to start and the list keeps its 26
        // bills.
        assertFalse("no more pages after the end", bills.refreshLayout.autoLoadMore());
        assertEquals(26, orderIds(bills).size());
    }

    @Test
    public void billRowOpensItsDetail() {
        BillActivity bills = open();
        // Lets the nested lists lay out their rows.
        clock(100);
        RecyclerView days = bills.recyclerView;
        // Each day row holds its own RecyclerView of bills; its first row is today's newest bill,
        // 202300000003.
        RecyclerView rows = days.getChildAt(0).findViewById(R.id.rec_child);
        click(rows.getChildAt(0).findViewById(R.id.ll_container));

        Intent intent = TestApp.nextStarted();
        assertEquals(BillDetailActivity.class.getName(), intent.getComponent().getClassName());
        BillDetailActivity detail = Robolectric.buildActivity(BillDetailActivity.class, intent).setup().get();
        TextView orderNum = detail.findViewById(R.id.tv_order_num);
        awaitClock(() -> "202300000003".equals(orderNum.getText().toString()));
        assertEquals("588.00元", text(detail, R.id.tv_amount_deal));
        assertEquals("交易成功", text(detail, R.id.tv_bill_status));
        assertEquals("内卡借记卡支付", text(detail, R.id.tv_pay_type));
        assertEquals("星河便利店", text(detail, R.id.tv_merchant_name));
        assertEquals("80000001", text(detail, R.id.tv_terminal_num));
        // The detail screen asks the platform for the order it was opened with.
        assertEquals("202300000003", last("tradeDetailRpc").params.get("order_no"));
    }

    @Test
    public void detailFromPushAndFromHomeNewestOrderAndRefusalOfUnknownOrder() {
        // Only the order id is set in the response; the detail screen loads the rest from the
        // platform.
        BillDetailResponse newest = new Gson().fromJson("{\"detail\":{\"order_id\":\"202300000002\"}}", BillDetailResponse.class);
        // startWithDetail needs an activity as context; a bare Activity is enough to start the
        // detail screen.
        BillDetailActivity.startWithDetail(Robolectric.buildActivity(android.app.Activity.class).setup().get(), newest);
        BillDetailActivity home = Robolectric.buildActivity(BillDetailActivity.class, TestApp.nextStarted()).setup().get();
        awaitClock(() -> "36.00元".equals(text(home, R.id.tv_amount_deal)));
        assertEquals("支付宝支付", text(home, R.id.tv_pay_type));

        // Opening with just an order_id extra, as from a push, makes the screen load that order.
        Intent pushed = new Intent().putExtra("order_id", "202300000005");
        BillDetailActivity detail = Robolectric.buildActivity(BillDetailActivity.class,
                pushed.setClassName("com.prisator.merch", BillDetailActivity.class.getName())).setup().get();
        awaitClock(() -> "202300000005".equals(text(detail, R.id.tv_order_num)));
        assertEquals("交易失败", text(detail, R.id.tv_bill_status));
        assertEquals("120.00元", text(detail, R.id.tv_amount_deal));

        // An order id the platform does not know is refused with a toast, and the screen stays
        // empty.
        Intent unknown = new Intent().putExtra("order_id", "999");
        BillDetailActivity none = Robolectric.buildActivity(BillDetailActivity.class,
                unknown.setClassName("com.prisator.merch", BillDetailActivity.class.getName())).setup().get();
        awaitClock(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(none, R.id.tv_order_num));
    }

    @Test
    public void refreshAnsweredWithoutRowsEmptiesTheList() {
        BillActivity bills = open();
        // A response without rows on refresh clears the list instead of keeping old groups.
        bills.showBillList(true, new Gson().fromJson("{}", BillListResponse.class));
        assertTrue(groups(bills).isEmpty());
    }

    @Test
    public void filterRefusesEndBeforeStart() {
        SelectBillTypeActivity select = Robolectric.buildActivity(SelectBillTypeActivity.class).setup().get();
        // The end picker opens at now; the user rolls its year wheel back one year.
        click(select.findViewById(R.id.tv_end_date));
        // The picker opens in the activity's window, so its views are searched from the decor
        // view.
        View decor = select.getWindow().getDecorView();
        // The first WheelView in the tree is taken as the year wheel.
        com.contrarywind.view.WheelView year = firstWheel(decor);
        // One year before now puts the end before the default start.
        year.setCurrentItem(year.getCurrentItem() - 1);
        click(decor.findViewWithTag("submit"));
        click(select.findViewById(R.id.tv_ok));

        // The screen stays open and shows the time error instead of sending the filter.
        assertFalse(select.isFinishing());
        assertEquals(select.getString(R.string.bill_select_time_error), ShadowToast.getTextOfLatestToast());
    }

    // ---- helpers ----

    private BillActivity open() {
        BillActivity bills = Robolectric.buildActivity(BillActivity.class).setup().get();
        // A non-empty group list with a count other than "0" means the first page and its total
        // have both arrived.
        awaitClock(() -> !groups(bills).isEmpty() && !"0".equals(bills.tvBillAccount.getText().toString()));
        return bills;
    }

    private static List<BillListResponse.RowsBean> groups(BillActivity bills) {
        return ((BillAdapter) bills.recyclerView.getAdapter()).getData();
    }

    /**
     * Flattens day groups into one list of order ids in display order.
     */
    private static List<String> orderIds(BillActivity bills) {
        List<String> ids = new ArrayList<>();
        for (BillListResponse.RowsBean row : groups(bills)) {
            for (BillListResponse.RowsBean.ListBean bill : row.getList()) {
                ids.add(bill.getOrder_id());
            }
        }
        return ids;
    }

    /**
     * Builds a list that equals orderIds when it has the same ids in the same order.
     */
    private static List<String> ids(String... ids) {
        List<String> list = new ArrayList<>();
        for (String id : ids) {
            list.add(id);
        }
        return list;
    }

    /**
     * Formats midnight of the day offset days from today the way the list and range label show it.
     */
    private static String day(int offset) {
        return DateUtils.formatDayOf(PlatformState.at(offset, "00:00:00"));
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Fails with the command name when no request was recorded, rather than with an index error.
     */
    private PlatformState.Received last(String command) {
        List<PlatformState.Received> list = platform.state().received(command);
        assertFalse(command + " was not requested", list.isEmpty());
        return list.get(list.size() - 1);
    }

    /**
     * Returns the first WheelView found depth first, or null when there is none.
     */
    private static com.contrarywind.view.WheelView firstWheel(View view) {
        if (view instanceof com.contrarywind.view.WheelView) {
            return (com.contrarywind.view.WheelView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                com.contrarywind.view.WheelView found = firstWheel(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void click(View view) {
        // A missing view fails here with a clear assertion instead of a NullPointerException.
        assertNotNull(view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the screen's delayed work and the pull-to-refresh animations run on the main looper's clock. */
    private static void clock(long millis) {
        // Advances the looper's clock, running every task due within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void awaitClock(BooleanSupplier condition) {
        // Each poll moves the clock 50 ms before checking, so animated and delayed work moves
        // forward while waiting.
        TestApp.await(() -> {
            clock(50);
            return condition.getAsBoolean();
        });
    }
}
